/*
 * Handles the reply to VodListTask's first-page request. It parses the list array into list_vod
 * items and then, on the UI thread, ends the refresh and installs a new vodadapter in a
 * three-column grid. Failures, including malformed JSON, end the refresh and show an error toast.
 */
package com.obridor.pro.activity;

import android.view.ViewGroup;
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

class VodListCallback implements Callback {

    final VodListTask task;

    VodListCallback(VodListTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // This runs on OkHttp's thread and also from the catch below, so UI work goes through
        // runOnUiThread; finishRefresh here stops the refresh indicator on failure as well.
        task.sorter.this$0.runOnUiThread(() -> {
            task.smartlayout.finishRefresh();
            Toasty.error(task.sorter.this$0, "当前分类视频加载失败！", Toast.LENGTH_SHORT, true).show();
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            // A missing or empty list leaves the current adapter in place and only ends the refresh.
            if (jsonArray != null && jsonArray.length() > 0) {
                List<list_vod> list_vods = new ArrayList<>();
                for (int k = 0; k < jsonArray.length(); k++) {
                    // optString(k) gives each element's text, which is parsed again; an element
                    // that is not a JSON object throws JSONException and sends the whole page to
                    // onFailure. Missing fields become empty strings.
                    JSONObject tmp = new JSONObject(jsonArray.optString(k));
                    list_vods.add(new list_vod(tmp.optString("vod_name"), tmp.optString("vod_pic"), tmp.optString("vod_remarks"), tmp.optString("vod_id")));
                }
                // The list is replaced wholesale rather than appended; for example, 7 items fill
                // three grid rows of 3, 3 and 1.
                task.sorter.this$0.runOnUiThread(() -> {
                    task.smartlayout.finishRefresh();
                    vodadapter adapter = new vodadapter(task.sorter.this$0, list_vods, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    task.recyclerView.setAdapter(adapter);
                    task.recyclerView.setLayoutManager(new GridLayoutManager(task.sorter.this$0, 3));
                    // Attached on every successful load and bound to this callback.
                    task.recyclerView.addOnScrollListener(new VodScrollListener(this));
                });
            } else {
                task.sorter.this$0.runOnUiThread(() -> task.smartlayout.finishRefresh());
            }
        } catch (JSONException e) {
            onFailure(call, new IOException(e));
        }
    }
}
