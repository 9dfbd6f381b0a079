package com.obridor.pro.activity;

import android.view.View;

                    class player$57 implements android.view.View.OnClickListener {
                        final player activity;

                        player$57(player activity) {
                            this.activity = activity;
                        }
                        public void onClick(View v) {
                            // Duplicate of player$56 for another control. Keep the two in step,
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
