package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class BeisuBackdropListener implements android.view.View.OnClickListener {
                        final player activity;

                        BeisuBackdropListener(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Closes beisulayout over 400 ms. Resetting showbeisu lets BeisuToggleListener
                            // open it again on the next tap.
                            AnimationUtils.fadeOut(player.beisulayout,400L,true);
                            player.showbeisu = false;
                        }
                    }
