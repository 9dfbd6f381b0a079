/*
 * Toggles play and pause from a second control by flipping the player activity's playercode flag
 * and passing the new value to setplayercode.
 */
package com.obridor.pro.activity;

import android.view.View;

                    class PlayPauseCenterListener implements android.view.View.OnClickListener {
                        /**
                         * The activity whose playercode flag is read and written on each click;
                         * the listener keeps no state of its own.
                         */
                        final player activity;

                        PlayPauseCenterListener(player activity) {
                            this.activity = activity;
                        }
                        public void onClick(View v) {
                            // Duplicate of PlayPauseBarListener for another control. Keep the two in step,
                            // including setting the field after setplayercode.
                            if (activity.playercode){
                                activity.setplayercode(false);
                                activity.playercode = false;
                            }else {
                                activity.setplayercode(true);
                                activity.playercode = true;
                            }
                        }
                    }
