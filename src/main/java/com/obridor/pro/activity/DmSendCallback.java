/*
 * Handles the OkHttp reply to the request that DmSendRunnable enqueues. A network failure shows an
 * error toast. A successful reply clears the input, hides dmlayouta, shows the server's body text
 * as a toast and adds the sent text to danmview at exoPlayer's current position. It uses the size,
 * color and position that the picker listeners left in player's statics, and it reaches the
 * activity and context through runnable.sendListener.
 */
package com.obridor.pro.activity;

import static com.obridor.pro.activity.player.checkColor;
import static com.obridor.pro.activity.player.colorsize;
import static com.obridor.pro.activity.player.danmview;
import static com.obridor.pro.activity.player.dmlayouta;
import static com.obridor.pro.activity.player.dmposition;
import static com.obridor.pro.activity.player.exoPlayer;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.Toast;

import com.obridor.pro.tool.AnimationUtils;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DmSendCallback implements Callback {
    final DmSendRunnable runnable;

    DmSendCallback(DmSendRunnable dmSendRunnable) {
        this.runnable=dmSendRunnable;
    }

    /**
     * Called on an OkHttp thread, so the toast goes through runOnUiThread. onResponse also routes
     * error statuses here; the exception's message is not shown.
     */
    public void onFailure(Call call, IOException iOException) {
        Context context1 = this.runnable.sendListener.context;

        this.runnable.sendListener.owner.runOnUiThread(() -> {
            Toasty.error(context1, "发送失败！检查网络是否链接", Toast.LENGTH_SHORT, true).show();
        });
    }

    /**
     * OkHttp calls this for any HTTP response, error status codes included. An error status fails
     * as the network does; any other reply clears the input, closes the panel and shows the body
     * as a success toast.
     */
    public void onResponse(Call call, Response response) throws IOException {
        EditText editText = this.runnable.dmTextEdit;
        Context context1 = this.runnable.sendListener.context;
        String text=this.runnable.dmText;
        // The body is read here, on the OkHttp thread, and can be read only once.
        String body = response.body().string();
        if (!response.isSuccessful()) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        // Views change only on the UI thread; the body and text are captured before this point so
        // the lambda needs nothing from the response.
        this.runnable.sendListener.owner.runOnUiThread(() -> {
            editText.setText("");
            // showdm is cleared together with the hide, as DmHideListener does, so the flag keeps
            // matching the view.
            AnimationUtils.fadeOutSlideDown(dmlayouta,300, true);this.runnable.sendListener.owner.showdm=false;
            Toasty.success(context1,body, Toast.LENGTH_SHORT, true).show();
            // Tested in the order auto, top, center, bottom with contains(); the time passed is
            // exoPlayer.getCurrentPosition(), and a dmposition matching none of these adds
            // nothing.
            if(dmposition.contains("auto")){
                danmview.addDanmu(text, colorsize, Color.parseColor(checkColor), 3, 0,exoPlayer.getCurrentPosition());
            }else if(dmposition.contains("top")){
                danmview.addDanmu(text, colorsize, Color.parseColor(checkColor), 0, 1,exoPlayer.getCurrentPosition());
            }else if(dmposition.contains("center")){
                danmview.addDanmu(text, colorsize, Color.parseColor(checkColor), 1, 3,exoPlayer.getCurrentPosition());
            }else if(dmposition.contains("bottom")){
                danmview.addDanmu(text, colorsize, Color.parseColor(checkColor), 2, 2,exoPlayer.getCurrentPosition());
            }
        });
    }
}
