/*
 * Handles the getHome reply. The parsed object is kept in sorthome, and a sort page and the
 * home_title name are appended as the first tab. SortListTask is then posted to fetch the
 * categories. Any failure fades out realtimeblurview and shows an error toast on the UI thread.
 */
package com.obridor.pro.activity;

import androidx.annotation.NonNull;

import com.obridor.pro.fragment.sort;
import com.obridor.pro.tool.AnimationUtils;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SortHomeCallback implements Callback {
    final SortHomeTask starter;

    SortHomeCallback(final SortHomeTask starter) {
        this.starter = starter;
    }

    public void onFailure(@NonNull final Call call, @NonNull final IOException ex) {
        // onFailure runs on OkHttp's thread, so the 300 ms blur fade and the toast go through
        // runOnUiThread.
        this.starter.activity.runOnUiThread(() -> {
            AnimationUtils.fadeOut(this.starter.activity.realtimeblurview, 300L, true);
            Toasty.error(this.starter.activity, "获取分类失败！离线下载视频可正常观看", 0, true).show();
        });
    }

    public void onResponse(@NonNull final Call call, @NonNull final Response response) throws IOException {
        try {
            this.starter.activity.sorthome = new JSONObject(response.body().string());
            index.sortList.add(new sort());
            this.starter.activity.sortnames.add(this.starter.activity.sorthome.optString("home_title"));
            // SortListTask is posted only after the home entry is added, so the home page holds
            // slot 0 of sortList and sortnames when the categories are appended.
            index.handler.post(new SortListTask(this));
        } catch (JSONException e) {
            // A parse error is shown as a toast and then takes the failure path.
            this.starter.activity.runOnUiThread(() -> Toasty.error(this.starter.activity, e.getMessage(), 0, true).show());
            onFailure(call, new IOException(e));
        }
    }
}
