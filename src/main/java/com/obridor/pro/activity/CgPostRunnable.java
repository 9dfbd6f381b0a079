/*
 * Sends a postCg request for the current title when CgClickListener posts this runnable to
 * player.handler. run builds a one-field form from player.vod_name and enqueues the POST, so the
 * handler thread never waits on the network. CgPostCallback then reports the outcome through
 * clickListener.activity.
 */
package com.obridor.pro.activity;

import com.obridor.pro.tool.ProgressDialogUtil;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

                            /**
                             * Posts vod_name as a form field to the postCg endpoint. enqueue
                             * returns at once, and the result arrives in CgPostCallback, which also
                             * closes the progress dialog.
                             */
                            class CgPostRunnable implements Runnable {
                                /**
                                 * Gives CgPostCallback its route back to the activity for the
                                 * toasts and runOnUiThread.
                                 */
                                final CgClickListener clickListener;
                                final ProgressDialogUtil progressDialogUtil;

                                CgPostRunnable(CgClickListener clickListener, ProgressDialogUtil progressDialogUtil) {
                                    this.clickListener = clickListener;
                                    this.progressDialogUtil = progressDialogUtil;
                                }

                                public void run() {
                                    RequestBody formBody;
                                    Request request;
                                    FormBody.Builder builder2 = new FormBody.Builder();
                                    formBody = builder2.add("vod_name", player.vod_name).build();
                                    Request.Builder builder = new Request.Builder();
                                    request = builder.post(formBody).url(main.API + "api.php?type=postCg").build();
                                    // The call is kept in player.call, replacing whatever call
                                    // that field held before.
                                    player.call = player.client.newCall(request);
                                    player.call.enqueue(new CgPostCallback(this));
                                }
                            }
