/*
 * Builds a form POST to API + "api.php?type=sendDm" with the vod id, the user id, the text and the
 * current size, color, position and playback time, then enqueues it with a DmSendCallback.
 * DmSendListener posts it on player.handler. The callback runs later on an OkHttp thread and
 * reaches the input field and activity through this object's fields.
 */
package com.obridor.pro.activity;

import static com.obridor.pro.activity.main.API;
import static com.obridor.pro.activity.player.call;
import static com.obridor.pro.activity.player.checkColor;
import static com.obridor.pro.activity.player.client;
import static com.obridor.pro.activity.player.colorsize;
import static com.obridor.pro.activity.player.dmposition;
import static com.obridor.pro.activity.player.exoPlayer;
import static com.obridor.pro.activity.player.vod_id;

import android.widget.EditText;

import okhttp3.FormBody;
import okhttp3.Request;

class DmSendRunnable implements Runnable {
    final DmSendListener sendListener;
    final String dmText;
    final EditText dmTextEdit;
    DmSendRunnable(DmSendListener dmSendListener, String inputText, EditText text) {
        this.sendListener=dmSendListener;
        this.dmText=inputText;
        this.dmTextEdit=text;
    }

    public void run() {
        // Every value is read at build time, so "time" is the playback position in ms at the
        // moment of sending, not at the click.
        FormBody formBody = new FormBody.Builder()
                .add("vodId", vod_id)
                .add("user", index.USER_ID)
                .add("text", dmText)
                .add("size", String.valueOf(colorsize))
                .add("color", checkColor)
                .add("position", dmposition)
                .add("time", String.valueOf(exoPlayer.getCurrentPosition()))
                .build();
        Request request = new Request.Builder().post(formBody).url(API + "api.php?type=sendDm").build();
        // The new call is stored in the shared player.call, so it replaces whatever call was held
        // there before.
        call = client.newCall(request);
        call.enqueue(new DmSendCallback(this));
    }
}
