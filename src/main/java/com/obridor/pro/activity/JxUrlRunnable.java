/*
 * Asks the API's jx endpoint to resolve a source URL for vod_id and plays the result. run only
 * builds and enqueues the request. Replies arrive on an OkHttp thread, and every view or player
 * change is posted to player.handler. Every outcome hides jxlayout. A resolved URL is stored in
 * player.VodUrl and loaded into exoPlayer, resuming at lsTime; a failure shows an error toast
 * instead.
 */
package com.obridor.pro.activity;

import static com.obridor.pro.activity.main.API;
import static com.obridor.pro.activity.player.VodUrl;
import static com.obridor.pro.activity.player.call;
import static com.obridor.pro.activity.player.client;
import static com.obridor.pro.activity.player.exoPlayer;
import static com.obridor.pro.activity.player.handler;
import static com.obridor.pro.activity.player.jxlayout;
import static com.obridor.pro.activity.player.vod_id;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.MediaItem;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class JxUrlRunnable implements Runnable {
    final String vodUrl;
    /**
     * Position in ms to resume at after loading; 0 starts the new item from its beginning.
     */
    final long lsTime;
    final Context context;
    JxUrlRunnable(String mVideoUrl, long lstime, Context context) {
        this.vodUrl=mVideoUrl;
        this.lsTime=lstime;
        this.context=context;
    }

    public void run() {
        // Uri.encode escapes the source URL so that its own ? and & characters stay inside the
        // vodurl parameter.
        Request request = new Request.Builder().get().url(API + "api.php?type=jx&vodurl=" + Uri.encode(vodUrl) + "&vodid=" + vod_id).build();
        call = client.newCall(request);
        call.enqueue(new Callback() {
            // A network failure hides jxlayout and shows the same toast as an unresolved url.
            public void onFailure(Call call, IOException iOException) {
                handler.post(() -> {
                    jxlayout.setVisibility(View.GONE);
                    Toasty.error(context,"解析视频失败，请重试！", Toast.LENGTH_SHORT,true).show();
                });
            }

            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A body that is not a JSON object throws JSONException, which is passed to
                    // onFailure and gives the same toast as a network error.
                    String jsUrl = new JSONObject(response.body().string()).optString("url");
                    // Any URL is used unless it is empty (a missing "url" field) or contains the
                    // text "null".
                    if (!jsUrl.isEmpty() && !jsUrl.contains("null")) {
                        // Set on the OkHttp thread before the post, so VodUrl already holds the
                        // new URL before the player switches to it.
                        VodUrl=jsUrl;
                        handler.post(() -> {
                            jxlayout.setVisibility(View.GONE);
                            // seekTo comes after setMediaItem, which resets the position; e.g.
                            // lsTime 90000 resumes the new item at 1:30.
                            exoPlayer.pause();
                            MediaItem mediaItem = MediaItem.fromUri(jsUrl);
                            exoPlayer.setMediaItem(mediaItem);
                            exoPlayer.prepare();
                            if (lsTime != 0L) {
                                exoPlayer.seekTo(lsTime);
                            }
                            exoPlayer.play();
                        });
                    } else {
                        handler.post(() -> {
                            jxlayout.setVisibility(View.GONE);
                            Toasty.error(context,"解析视频失败，请重试！", Toast.LENGTH_SHORT,true).show();
                        });
                    }
                }catch (JSONException e){
                    onFailure(call, new IOException(e));
                }
            }
        });
    }
}
