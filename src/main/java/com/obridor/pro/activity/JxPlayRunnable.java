/*
 * Resolves vodurl through the api.php jx request and plays the returned link in player.exoPlayer,
 * seeking to lstime when it is non-zero. The request is stored in player.call, and a callback
 * whose call was cancelled does nothing. On success player.VodUrl is replaced and the media item
 * is swapped on player.handler. Every outcome that reaches the UI hides jxlayout.
 */
package com.obridor.pro.activity;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.MediaItem;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

                            class JxPlayRunnable implements Runnable {
                                final String vodurl;
                                final Context context;
                                /**
                                 * Playback offset in milliseconds for exoPlayer.seekTo. A value of
                                 * 0 starts the new item from the beginning without seeking.
                                 */
                                final long lstime;

                                JxPlayRunnable(String vodurl, Context context, long lstime) {
                                    this.vodurl = vodurl;
                                    this.context = context;
                                    this.lstime = lstime;
                                }

                                public void run() {
                                    Request.Builder builder = new Request.Builder();
                                    Request request = builder.get().url(main.API + "api.php?type=jx&vodurl=" + Uri.encode(this.vodurl) + "&vodid=" + player.vod_id).build();
                                    // Overwrites player.call, so cancelling player.call stops only
                                    // the newest jx request, not one started earlier.
                                    player.call = player.client.newCall(request);
                                    player.call.enqueue(new Callback() {
                                        public void onFailure(Call call, IOException e) {
                                            // A call the closed screen stopped shows nothing.
                                            if (call.isCanceled()) return;
                                            // Reached on network errors and, through the catch
                                            // below, on a body that is not a JSON object.
                                            player.handler.post(() -> {
                                                player.jxlayout.setVisibility(View.GONE);
                                                Toasty.error(context, "解析接口异常，请重试！", 0, true).show();
                                            });
                                        }

                                        public void onResponse(Call call, Response response) throws IOException {
                                            try {
                                                String url = (new JSONObject(response.body().string())).optString("url");
                                                // An empty url, or one containing the text "null"
                                                // anywhere, takes the failure branch below.
                                                if (!url.isEmpty() && !url.contains("null")) {
                                                    // Set on the OkHttp thread before the post, so
                                                    // VodUrl changes before the player switches to the
                                                    // new link.
                                                    player.VodUrl = url;
                                                    player.handler.post(() -> {
                                                        player.jxlayout.setVisibility(View.GONE);
                                                        // Pausing first stops the old item. setMediaItem
                                                        // then replaces it, prepare loads the new url, and
                                                        // the seek is applied after prepare. Example: lstime
                                                        // 90000 resumes at 1:30.
                                                        player.exoPlayer.pause();
                                                        MediaItem mediaItem = MediaItem.fromUri(url);
                                                        player.exoPlayer.setMediaItem(mediaItem);
                                                        player.exoPlayer.prepare();
                                                        if (lstime != 0L) {
                                                            player.exoPlayer.seekTo(lstime);
                                                        }

                                                        // Playback is started explicitly here.
                                                        // PlayerStateListener also calls play when the
                                                        // player reports ready.
                                                        player.exoPlayer.play();
                                                    });
                                                } else {
                                                    player.handler.post(() -> {
                                                        player.jxlayout.setVisibility(View.GONE);
                                                        Toasty.error(context, "解析视频失败，请重试！", 0, true).show();
                                                    });
                                                }

                                            } catch (JSONException e) {
                                                // A malformed body hides jxlayout and shows the
                                                // interface error toast, the same as a network
                                                // failure, unless the call was cancelled.
                                                onFailure(call, new IOException(e));
                                            }
                                        }
                                    });
                                }
                            }
