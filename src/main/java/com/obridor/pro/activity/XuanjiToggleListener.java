package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class XuanjiToggleListener implements android.view.View.OnClickListener {
                        final player activity;

                        XuanjiToggleListener(player activity) {
                            this.activity = activity;
                        }
                        public void onClick(View v) {
                            // showxuanji decides the direction, so it must match the panel's
                            // visibility. XuanjiBackdropListener clears it when the panel is closed from
                            // elsewhere.
                            if (player.showxuanji){
                                AnimationUtils.fadeOut(player.xuanjilayout,400L,true);
                                player.showxuanji = false;
                            }else {
                                AnimationUtils.fadeIn(player.xuanjilayout,400L,true);
                                player.showxuanji = true;
                            }
                        }
                    }
