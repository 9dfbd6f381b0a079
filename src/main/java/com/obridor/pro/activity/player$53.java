package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class player$53 implements android.view.View.OnClickListener {
                        final player activity;

                        player$53(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Closes xuanjilayout with a 400 ms fade and clears showxuanji, so
                            // player$54 opens it on the next tap.
                            AnimationUtils.fadeOut(player.xuanjilayout,400L,true);
                            player.showxuanji = false;
                        }
                    }
