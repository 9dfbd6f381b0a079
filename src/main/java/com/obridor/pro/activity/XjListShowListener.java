/*
 * Opens the xjlayout panel on click; XjListCloseListener and XjListOutsideListener hide it again
 * with the matching slide-down.
 */
package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class XjListShowListener implements android.view.View.OnClickListener {
                        final player activity;

                        XjListShowListener(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Shows xjlayout over 300 ms. showxjlayout is kept equal to the
                            // panel's visibility.
                            AnimationUtils.fadeInSlideUp(player.xjlayout, 300L, true);
                            // Both hide listeners set this flag back to false, so it stays true
                            // only while the panel is open.
                            player.showxjlayout = true;
                        }
                    }
