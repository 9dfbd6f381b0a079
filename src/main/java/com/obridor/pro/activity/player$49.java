package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class player$49 implements android.view.View.OnClickListener {
                        final player activity;

                        player$49(player activity) {
                            this.activity = activity;
                        }
                        public void onClick(View v) {
                            // Hides bfylayout, like player$50. showhy is cleared so the flag keeps
                            // matching the panel.
                            activity.showhy = false;
                            AnimationUtils.fadeOutSlideDown(player.bfylayout,200L,true);
                        }
                    }
