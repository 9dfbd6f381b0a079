/*
 * Moves to the next episode in player.vod_player_xj, or shows an error toast when the last one is
 * playing.
 */
package com.obridor.pro.activity;

import android.view.View;

import es.dmoral.toasty.Toasty;

                    class XjNextListener implements android.view.View.OnClickListener {
                        final player activity;

                        XjNextListener(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            index.log(String.valueOf(player.xjposition+" or "+player.vod_player_xj.size()));
                            // xjposition is zero-based, so size()-1 is the last episode: with 5
                            // episodes, position 4 stops here and position 3 moves on to 4.
                            if (player.xjposition == player.vod_player_xj.size()-1) {
                                // 0 is Toast.LENGTH_SHORT.
                                Toasty.error(activity, "没有下一集了哦！", 0, true).show();
                            } else {
                                ++player.xjposition;
                                // The index is raised first because setJXplayer is given the entry
                                // at the new position.
                                player.setJXplayer(player.vod_player_xj.get(player.xjposition), activity, 0L);
                            }

                        }
                    }
