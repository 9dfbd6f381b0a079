package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class player$59 implements android.view.View.OnClickListener {
                        final player activity;

                        player$59(player activity) {
                            this.activity = activity;
                        }
                        public void onClick(View v) {
                            // Second close path, identical to player$58. showbeisu must be cleared
                            // here too.
                            AnimationUtils.fadeOut(player.beisulayout,400L,true);
                            player.showbeisu = false;
                        }
                    }
