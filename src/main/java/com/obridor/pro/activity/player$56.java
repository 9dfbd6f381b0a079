package com.obridor.pro.activity;

import android.view.View;

                    class player$56 implements android.view.View.OnClickListener {
                        final player activity;

                        player$56(player activity) {
                            this.activity = activity;
                        }
                        public void onClick(View v) {
                            // setplayercode receives the new value while playercode still holds
                            // the old one, because the field updates only after the call returns.
                            // player$57 is identical.
                            if (activity.playercode){
                                activity.setplayercode(false);
                                activity.playercode = false;
                            }else {
                                activity.setplayercode(true);
                                activity.playercode = true;
                            }
                        }
                    }
