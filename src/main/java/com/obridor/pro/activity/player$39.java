package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class player$39 implements android.view.View.OnClickListener {
                        final player activity;

                        player$39(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Same hide as player$38 from another view. Clearing showxjlayout
                            // keeps the flag matched to the panel.
                            AnimationUtils.fadeOutSlideDown(player.xjlayout, 300L, true);
                            player.showxjlayout = false;
                        }
                    }
