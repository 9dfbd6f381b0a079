/*
 * Closes the speed panel beisulayout on a click by fading it out over 400 ms and clearing the
 * static player.showbeisu flag, so that BeisuToggleListener's next tap fades the panel in rather
 * than out.
 */
package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class BeisuCloseListener implements android.view.View.OnClickListener {
                        final player activity;

                        BeisuCloseListener(player activity) {
                            this.activity = activity;
                        }
                        public void onClick(View v) {
                            // Second close path, identical to BeisuBackdropListener. showbeisu must be cleared
                            // here too.
                            AnimationUtils.fadeOut(player.beisulayout,400L,true);
                            player.showbeisu = false;
                        }
                    }
