package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class DescPanelHideListener implements android.view.View.OnClickListener {
                        final player activity;

                        DescPanelHideListener(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Hides jianjielayout with a 200 ms fade, while the show in DescPanelShowListener
                            // takes 300 ms. showjianjie is cleared to match.
                            player.showjianjie = false;
                            AnimationUtils.fadeOutSlideDown(player.jianjielayout, 200L, true);
                        }
                    }
