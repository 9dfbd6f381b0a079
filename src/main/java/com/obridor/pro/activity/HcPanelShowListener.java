/*
 * Reveals hclayout with AnimationUtils.fadeInSlideUp over 300 ms and marks it shown in
 * player.showhclayout.
 */
package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class HcPanelShowListener implements android.view.View.OnClickListener {
                        final player activity;

                        HcPanelShowListener(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Shows hclayout, the counterpart of HcPanelCloseListener and HcPanelOutsideListener.
                            // showhclayout is set true to match.
                            AnimationUtils.fadeInSlideUp(player.hclayout, 300L, true);
                            // The same 300 ms duration and true flag are passed here as in the two
                            // hide listeners, so showing and hiding are symmetric.
                            player.showhclayout = true;
                        }
                    }
