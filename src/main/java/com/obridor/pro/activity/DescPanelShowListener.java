package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class DescPanelShowListener implements android.view.View.OnClickListener {
                        final player activity;

                        DescPanelShowListener(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Shows jianjielayout over 300 ms. showjianjie must flip with it,
                            // because DescPanelHideListener resets it on hide.
                            AnimationUtils.fadeInSlideUp(player.jianjielayout, 300L, true);
                            player.showjianjie = true;
                        }
                    }
