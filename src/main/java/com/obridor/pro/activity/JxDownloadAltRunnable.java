/*
 * Only enqueues a GET, so it returns at once on the thread that calls it. The reply arrives on an
 * OkHttp thread, where the url field of the JSON decides between queuing a download and showing an
 * error toast. All UI work and the DownVod call are posted to player.handler. The query reads
 * player.vod_id when run executes, not when the runnable is built.
 */
package com.obridor.pro.activity;

import android.content.Context;
import android.net.Uri;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

                    /**
                     * Resolves vodurl through the same jx endpoint as JxPlayRunnable, but hands the
                     * result to index.DownVod instead of playing it. The request replaces
                     * player.call as well.
                     */
                    class JxDownloadAltRunnable implements Runnable {
                        final String vodurl;
                        final Context context;
                        final String vod_name;
                        final String jname;

                        JxDownloadAltRunnable(String vodurl, Context context, String vod_name, String jname) {
                            this.vodurl = vodurl;
                            this.context = context;
                            this.vod_name = vod_name;
                            this.jname = jname;
                        }

                        public void run() {
                            Request.Builder builder = new Request.Builder();
                            // Uri.encode keeps the url a single query value: a vodurl of a&b=c is
                            // sent as a%26b%3Dc, so its own & and = do not split the query.
                            Request request = builder.get().url(main.API + "api.php?type=jx&vodurl=" + Uri.encode(this.vodurl) + "&vodid=" + player.vod_id).build();
                            // Assigned before enqueue, so player.call refers to the most recent
                            // request started by any of these jx runnables.
                            player.call = player.client.newCall(request);
                            player.call.enqueue(new Callback() {
                                // A network failure shows the same toast as an unresolved url.
                                public void onFailure(Call call, IOException e) {
                                    // onFailure does not check isCanceled, so a cancelled request
                                    // also reaches this toast. The catch below routes malformed
                                    // bodies here as well.
                                    player.handler.post(() -> {
                                        Toasty.error(context, "解析失败！无法下载！", 0, true).show();
                                    });
                                }

                                public void onResponse(Call call, Response response) throws IOException {
                                    try {
                                        JSONObject object = new JSONObject(response.body().string());
                                        // Any non-empty value is accepted here, including one that
                                        // contains null as text. JxPlayRunnable and
                                        // JxDownloadRunnable reject that case.
                                        String url = object.optString("url");
                                        // optString yields "" rather than null when the key is missing
                                        if (!url.isEmpty()) {
                                            // The toast and DownVod run together on
                                            // player.handler. vod_name and jname come from this
                                            // runnable's fields, and url is the resolved link
                                            // rather than vodurl.
                                            player.handler.post(() -> {
                                                Toasty.success(context, "已添加至下载队列...", 0, true).show();
                                                index.DownVod(vod_name, jname, url);
                                            });
                                        } else {
                                            player.handler.post(() -> {
                                                Toasty.error(context, "解析失败！无法下载！", 0, true).show();
                                            });
                                        }

                                    } catch (JSONException e) {
                                        // A body that is not a JSON object fails as the network does.
                                        onFailure(call, new IOException(e));
                                    }
                                }
                            });
                        }
                    }
