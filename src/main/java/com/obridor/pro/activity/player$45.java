package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.ProgressDialogUtil;

                    class player$45 implements android.view.View.OnClickListener {
                        final player activity;

                        player$45(player activity) {
                            this.activity = activity;
                        }

                        /**
                         * The progress dialog opens before the request is posted. Only
                         * player$45$1$1 dismisses it, on both success and failure.
                         */
                        public void onClick(View v) {
                            ProgressDialogUtil progressDialogUtil = new ProgressDialogUtil();
                            ProgressDialogUtil.showProgress(activity, "正在提交催更...");
                            player.handler.post(new player$45$1(this, progressDialogUtil));
                        }
                    }
