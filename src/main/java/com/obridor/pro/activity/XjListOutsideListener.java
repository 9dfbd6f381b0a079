package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class XjListOutsideListener implements android.view.View.OnClickListener {
                        final player activity;

                        XjListOutsideListener(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Same hide as XjListCloseListener from another view. Clearing showxjlayout
                            // keeps the flag matched to the panel.
                            AnimationUtils.fadeOutSlideDown(player.xjlayout, 300L, true);
                            player.showxjlayout = false;
                        }
                    }
