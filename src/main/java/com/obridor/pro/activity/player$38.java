package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class player$38 implements android.view.View.OnClickListener {
                        final player activity;

                        player$38(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Hides xjlayout, with the same effect as player$39. showxjlayout must
                            // drop to false along with it.
                            AnimationUtils.fadeOutSlideDown(player.xjlayout, 300L, true);
                            player.showxjlayout = false;
                        }
                    }
