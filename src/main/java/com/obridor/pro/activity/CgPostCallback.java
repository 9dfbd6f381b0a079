package com.obridor.pro.activity;

import com.obridor.pro.tool.ProgressDialogUtil;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

                        /**
                         * Reports the postCg outcome. Both callbacks run on an OkHttp thread, so
                         * the toast and the dismissal of the progress dialog opened in CgClickListener
                         * go through runOnUiThread.
                         */
                        class CgPostCallback implements Callback {
                            final CgPostRunnable task;

                            CgPostCallback(CgPostRunnable task) {
                                this.task = task;
                            }

                            public void onFailure(Call call, IOException e) {
                                task.clickListener.activity.runOnUiThread(() -> {
                                    Toasty.error(task.clickListener.activity, "催更失败！网络链接失败！", 0, true).show();
                                    ProgressDialogUtil.dismissProgress();
                                });
                            }

                            public void onResponse(Call call, Response response) throws IOException {
                                // Any HTTP response reaches here whatever its status code; an
                                // error status fails as the network does. The body is not read.
                                response.close();
                                if (!response.isSuccessful()) {
                                    onFailure(call, new IOException("HTTP " + response.code()));
                                    return;
                                }
                                task.clickListener.activity.runOnUiThread(() -> {
                                    Toasty.success(task.clickListener.activity, "催更成功！", 0, true).show();
                                    ProgressDialogUtil.dismissProgress();
                                });
                            }
                        }
