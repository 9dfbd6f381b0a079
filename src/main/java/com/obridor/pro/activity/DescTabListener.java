package com.obridor.pro.activity;

import android.graphics.Color;
import android.view.View;

                    class DescTabListener implements android.view.View.OnClickListener {
                        final player activity;

                        DescTabListener(player activity) {
                            this.activity = activity;
                        }

                        /**
                         * Selects the description tab: qhjj gets the 16sp dark style, the comment
                         * tab gets 14sp grey, and only voddesclt stays visible. This mirrors
                         * CommentTabListener.
                         */
                        public void onClick(View v) {
                            player.qhjj.setTextColor(Color.parseColor("#2c2c2c"));
                            player.qhjj.setTextSize(16.0F);
                            player.commentcountView.setTextColor(Color.parseColor("#9e9e9e"));
                            player.commentcountView.setTextSize(14.0F);
                            player.sendcommentposilayout.setVisibility(View.GONE);
                            player.voddesclt.setVisibility(View.VISIBLE);
                            player.commentlayoutt.setVisibility(View.GONE);
                        }
                    }
