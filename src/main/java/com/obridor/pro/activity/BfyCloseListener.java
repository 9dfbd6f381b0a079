/*
 * Hides bfylayout on a click: showhy is cleared on the held player, then the panel fades and
 * slides down over 200 ms.
 */
package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class BfyCloseListener implements android.view.View.OnClickListener {
                        /**
                         * Must be the same player instance BfyShowListener sets showhy on, or the
                         * flag and panel drift apart.
                         */
                        final player activity;

                        BfyCloseListener(player activity) {
                            this.activity = activity;
                        }
                        public void onClick(View v) {
                            // Hides bfylayout, like BfyBackdropListener. showhy is cleared so the flag keeps
                            // matching the panel.
                            activity.showhy = false;
                            AnimationUtils.fadeOutSlideDown(player.bfylayout,200L,true);
                        }
                    }
