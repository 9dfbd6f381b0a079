package com.obridor.pro.activity;

import android.graphics.Color;
import android.view.View;

                    class CommentTabListener implements android.view.View.OnClickListener {
                        final player activity;

                        CommentTabListener(player activity) {
                            this.activity = activity;
                        }

                        /**
                         * Selects the comment tab, mirroring DescTabListener. The comment count takes
                         * the 16sp dark style, and the comment list and its input bar become
                         * visible.
                         */
                        public void onClick(View v) {
                            player.commentcountView.setTextColor(Color.parseColor("#2c2c2c"));
                            player.commentcountView.setTextSize(16.0F);
                            player.qhjj.setTextColor(Color.parseColor("#9e9e9e"));
                            player.qhjj.setTextSize(14.0F);
                            player.sendcommentposilayout.setVisibility(View.VISIBLE);
                            player.voddesclt.setVisibility(View.GONE);
                            player.commentlayoutt.setVisibility(View.VISIBLE);
                        }
                    }
