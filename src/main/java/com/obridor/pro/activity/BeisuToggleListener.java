package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class BeisuToggleListener implements android.view.View.OnClickListener {
                        final player activity;

                        BeisuToggleListener(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // showbeisu decides whether beisulayout fades in or out. BeisuBackdropListener and
                            // BeisuCloseListener clear it on their close paths so this toggle stays
                            // correct.
                            if (player.showbeisu){
                                AnimationUtils.fadeOut(player.beisulayout,400L,true);
                                player.showbeisu = false;
                            }else {
                                AnimationUtils.fadeIn(player.beisulayout,400L,true);
                                player.showbeisu = true;
                            }
                        }
                    }
