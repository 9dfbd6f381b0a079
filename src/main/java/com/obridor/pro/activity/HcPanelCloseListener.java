/*
 * Hides hclayout with AnimationUtils.fadeOutSlideDown over 300 ms and records the panel as hidden
 * in player.showhclayout.
 */
package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class HcPanelCloseListener implements android.view.View.OnClickListener {
                        final player activity;

                        HcPanelCloseListener(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Hides hclayout over 300 ms, like HcPanelOutsideListener. showhclayout follows so
                            // the flag mirrors visibility.
                            AnimationUtils.fadeOutSlideDown(player.hclayout, 300L, true);
                            // showhclayout is static and is written by three listeners: this one,
                            // HcPanelOutsideListener and HcPanelShowListener.
                            player.showhclayout = false;
                        }
                    }
