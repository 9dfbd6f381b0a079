/*
 * Handles the reply to a SortLoadMoreTask request. It parses the "list" array into list_vod items
 * on the OkHttp thread, then on the UI thread appends them to the adapter already set on the
 * task's RecyclerView and ends the load-more state. Each path, including a missing list and a JSON
 * error, ends with finishLoadMore, so the layout does not stay loading.
 */
package com.obridor.pro.activity;

import android.widget.Toast;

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

class SortLoadMoreCallback
implements Callback {
    /**
     * The task that sent the request; it supplies the activity, the RecyclerView and the refresh
     * layout used below.
     */
    final SortLoadMoreTask this$1;

    SortLoadMoreCallback(SortLoadMoreTask task) {
        this.this$1 = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp reports failures off the main thread, so the toast is posted to the UI thread.
        // The end of the load goes with it.
        this.this$1.this$0.runOnUiThread(() -> {
            this.this$1.val$smartRefreshLayout.finishLoadMore();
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
                    // Each element is read as a string and parsed again; optString returns an
                    // empty string for a missing key, so items with absent fields are kept with
                    // empty text.
                    JSONObject vod = new JSONObject(array.optString(i));
                    list_vod list_vod = new list_vod(vod.optString("vod_name"), vod.optString("vod_pic"), vod.optString("vod_remarks"), vod.optString("vod_id"));
                    listVods.add(list_vod);
                }
                this.this$1.this$0.runOnUiThread(() -> {
                    // 追加下一页数据
                    vodadapter vodadapter = (vodadapter) this.this$1.val$vodList.getAdapter();
                    vodadapter.getListVods().addAll(listVods);
                    vodadapter.notifyDataSetChanged();
                    this.this$1.val$smartRefreshLayout.finishLoadMore();
                });
            } else {
                // A reply without a "list" array ends the load with no toast and no change to the
                // list.
                this.this$1.this$0.runOnUiThread(() -> this.this$1.val$smartRefreshLayout.finishLoadMore());
            }
        } catch (JSONException jSONException) {
            // Malformed JSON goes through onFailure, so the user sees the same toast as for a
            // network failure.
            onFailure(call, new IOException(jSONException));
        }
    }
}
