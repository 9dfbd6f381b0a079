package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class player$42 implements android.view.View.OnClickListener {
                        final player activity;

                        player$42(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Same hide as player$40 from a second view. Both clear showhclayout
                            // so the flag stays accurate.
                            AnimationUtils.fadeOutSlideDown(player.hclayout, 300L, true);
                            player.showhclayout = false;
                        }
                    }
