/*
 * Hides the bfylayout panel on a click: the showhy flag is cleared first, then the panel fades out
 * while sliding down over 200 ms, the same duration BfyShowListener uses to open it.
 */
package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class BfyBackdropListener implements android.view.View.OnClickListener {
                        /**
                         * showhy is an instance field reached through this player, while bfylayout
                         * is static on player.
                         */
                        final player activity;

                        BfyBackdropListener(player activity) {
                            this.activity = activity;
                        }
                        public void onClick(View v) {
                            // Second hide path for bfylayout, identical to BfyCloseListener. Both must
                            // reset showhy.
                            activity.showhy = false;
                            AnimationUtils.fadeOutSlideDown(player.bfylayout,200L,true);
                        }
                    }
