/*
 * Handles the reply to the announcement request. It parses the JSON body and stores the two switch
 * values and the two texts in static fields of index. When the home switch contains "ok", it shows
 * the home text in a dialog on the UI thread. The activity and context come from the AntCheckTask
 * that created it.
 */
package com.obridor.pro.activity;

import com.obridor.pro.tool.MaterialDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AntCheckCallback implements Callback {

    final AntCheckTask task;

    AntCheckCallback(AntCheckTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // string() reads and consumes the whole body, so it can be read only once; an
            // IOException while reading is thrown out of onResponse.
            JSONObject jsonObject = new JSONObject(response.body().string());
            //主页公告
            index.ANT_HOME_SWITCH = jsonObject.optString("home_switch");
            //播放页公告
            index.ANT_PLAYER_SWITCH = jsonObject.optString("player_switch");
            index.ANT_HOME_TEXT = jsonObject.optString("home");
            index.ANT_PLAYER_TEXT = jsonObject.optString("player");
            // optString gives an empty string for a missing key, so no dialog appears then; any
            // value containing "ok", such as "ok" or "ok1", shows it.
            if (index.ANT_HOME_SWITCH.contains("ok")) {
                // OkHttp runs this callback off the main thread, so the dialog is built and shown
                // through runOnUiThread.
                task.activity.runOnUiThread(() -> {
                    final MaterialDialog mMaterialDialog = new MaterialDialog(task.context);
                    mMaterialDialog.setMessage(index.ANT_HOME_TEXT)
                            .setButton1("关闭", v -> mMaterialDialog.dismiss())
                            .show();
                });
            }
        } catch (JSONException e) {
            // Malformed JSON takes the failure path.
            onFailure(call, new IOException(e));
        }
    }
}
