package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class player$41 implements android.view.View.OnClickListener {
                        final player activity;

                        player$41(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Shows hclayout, the counterpart of player$40 and player$42.
                            // showhclayout is set true to match.
                            AnimationUtils.fadeInSlideUp(player.hclayout, 300L, true);
                            player.showhclayout = true;
                        }
                    }
