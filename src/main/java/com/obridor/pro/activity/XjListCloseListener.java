package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

                    class XjListCloseListener implements android.view.View.OnClickListener {
                        final player activity;

                        XjListCloseListener(player activity) {
                            this.activity = activity;
                        }

                        public void onClick(View v) {
                            // Hides xjlayout, with the same effect as XjListOutsideListener. showxjlayout must
                            // drop to false along with it.
                            AnimationUtils.fadeOutSlideDown(player.xjlayout, 300L, true);
                            player.showxjlayout = false;
                        }
                    }
