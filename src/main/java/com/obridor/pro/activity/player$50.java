package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class player$50 implements android.view.View.OnClickListener {
                        final player activity;

                        player$50(player activity) {
                            this.activity = activity;
                        }
                        public void onClick(View v) {
                            // Second hide path for bfylayout, identical to player$49. Both must
                            // reset showhy.
                            activity.showhy = false;
                            AnimationUtils.fadeOutSlideDown(player.bfylayout,200L,true);
                        }
                    }
