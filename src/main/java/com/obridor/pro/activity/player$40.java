package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class player$40 implements android.view.View.OnClickListener {
                        final player activity;

                        player$40(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Hides hclayout over 300 ms, like player$42. showhclayout follows so
                            // the flag mirrors visibility.
                            AnimationUtils.fadeOutSlideDown(player.hclayout, 300L, true);
                            player.showhclayout = false;
                        }
                    }
