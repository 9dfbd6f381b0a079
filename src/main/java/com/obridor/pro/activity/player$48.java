package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class player$48 implements android.view.View.OnClickListener {
                        final player activity;

                        player$48(player activity) {
                            this.activity = activity;
                        }
                        public void onClick(View v) {
                            // Shows bfylayout over 200 ms. showhy is set first and is cleared by
                            // both player$49 and player$50.
                            activity.showhy = true;
                            AnimationUtils.fadeInSlideUp(player.bfylayout,200L,true);
                        }
                    }
