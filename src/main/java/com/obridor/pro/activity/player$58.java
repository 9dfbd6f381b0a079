package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class player$58 implements android.view.View.OnClickListener {
                        final player activity;

                        player$58(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Closes beisulayout over 400 ms. Resetting showbeisu lets player$55
                            // open it again on the next tap.
                            AnimationUtils.fadeOut(player.beisulayout,400L,true);
                            player.showbeisu = false;
                        }
                    }
