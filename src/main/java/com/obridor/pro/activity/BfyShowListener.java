package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class BfyShowListener implements android.view.View.OnClickListener {
                        final player activity;

                        BfyShowListener(player activity) {
                            this.activity = activity;
                        }
                        public void onClick(View v) {
                            // Shows bfylayout over 200 ms. showhy is set first and is cleared by
                            // both BfyCloseListener and BfyBackdropListener.
                            activity.showhy = true;
                            AnimationUtils.fadeInSlideUp(player.bfylayout,200L,true);
                        }
                    }
