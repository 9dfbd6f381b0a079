/*
 * Handles the reply to a SortRefreshTask request for page 1 of a category. Items from the "list"
 * array are parsed on the OkHttp thread. Then, on the UI thread, a new vodadapter replaces the
 * RecyclerView's adapter, dropping earlier pages, and a three-column GridLayoutManager is set.
 * Each path, including errors, ends the pull-to-refresh state.
 */
package com.obridor.pro.activity;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obridor.pro.adapter.vodadapter;
import com.obridor.pro.list.list_vod;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SortRefreshCallback
implements Callback {
    final SortRefreshTask this$1;

    SortRefreshCallback(SortRefreshTask task) {
        this.this$1 = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp reports failures off the main thread, so the toast is posted to the UI thread.
        // The end of the refresh goes with it.
        this.this$1.this$0.runOnUiThread(() -> {
            this.this$1.val$smartRefreshLayout.finishRefresh();
            Toasty.error(this.this$1.this$0, "当前分类视频加载失败！", Toast.LENGTH_SHORT, true).show();
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject result = new JSONObject(response.body().string());
            JSONArray array = result.optJSONArray("list");
            if (array != null) {
                List<list_vod> listVods = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    // optString returns an empty string for a missing key, so items with absent
                    // fields are kept with empty text.
                    JSONObject vod = new JSONObject(array.optString(i));
                    list_vod list_vod = new list_vod(vod.optString("vod_name"), vod.optString("vod_pic"), vod.optString("vod_remarks"), vod.optString("vod_id"));
                    listVods.add(list_vod);
                }
                this.this$1.this$0.runOnUiThread(() -> {
                    // This fresh adapter is the one SortLoadMoreCallback later casts and appends
                    // to.
                    vodadapter vodadapter = new vodadapter(this.this$1.this$0, listVods, -1, -2);
                    this.this$1.val$vodList.setAdapter(vodadapter);
                    this.this$1.val$vodList.setLayoutManager(new GridLayoutManager(this.this$1.this$0, 3));
                    this.this$1.val$smartRefreshLayout.finishRefresh();
                });
            } else {
                // Without a "list" array the current adapter is left as it is, and only the
                // refresh ends.
                this.this$1.this$0.runOnUiThread(() -> this.this$1.val$smartRefreshLayout.finishRefresh());
            }
        } catch (JSONException jSONException) {
            // JSON errors reuse onFailure for both the toast and finishRefresh.
            onFailure(call, new IOException(jSONException));
        }
    }
}
