package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class XuanjiBackdropListener implements android.view.View.OnClickListener {
                        final player activity;

                        XuanjiBackdropListener(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Closes xuanjilayout with a 400 ms fade and clears showxuanji, so
                            // XuanjiToggleListener opens it on the next tap.
                            AnimationUtils.fadeOut(player.xuanjilayout,400L,true);
                            player.showxuanji = false;
                        }
                    }
