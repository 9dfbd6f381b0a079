package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class HcPanelOutsideListener implements android.view.View.OnClickListener {
                        final player activity;

                        HcPanelOutsideListener(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Same hide as HcPanelCloseListener from a second view. Both clear showhclayout
                            // so the flag stays accurate.
                            AnimationUtils.fadeOutSlideDown(player.hclayout, 300L, true);
                            player.showhclayout = false;
                        }
                    }
