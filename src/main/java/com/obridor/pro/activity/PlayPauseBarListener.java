package com.obridor.pro.activity;

import android.view.View;

                    class PlayPauseBarListener implements android.view.View.OnClickListener {
                        final player activity;

                        PlayPauseBarListener(player activity) {
                            this.activity = activity;
                        }
                        public void onClick(View v) {
                            // setplayercode receives the new value while playercode still holds
                            // the old one, because the field updates only after the call returns.
                            // PlayPauseCenterListener is identical.
                            if (activity.playercode){
                                activity.setplayercode(false);
                                activity.playercode = false;
                            }else {
                                activity.setplayercode(true);
                                activity.playercode = true;
                            }
                        }
                    }
