package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.ProgressDialogUtil;

                    class CgClickListener implements android.view.View.OnClickListener {
                        final player activity;

                        CgClickListener(player activity) {
                            this.activity = activity;
                        }

                        /**
                         * The progress dialog opens before the request is posted. Only
                         * CgPostCallback dismisses it, on both success and failure.
                         */
                        public void onClick(View v) {
                            ProgressDialogUtil progressDialogUtil = new ProgressDialogUtil();
                            ProgressDialogUtil.showProgress(activity, "正在提交催更...");
                            player.handler.post(new CgPostRunnable(this, progressDialogUtil));
                        }
                    }
