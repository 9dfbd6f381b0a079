/*
 * Handles the category list reply. Each entry of list fills type_info and index.type_ids from slot
 * 1 and adds a sort page and its type_name. The UI thread then installs the adapter on sortpager,
 * links sorttab through TabLayoutMediator and selects tab 0. The activity is reached through the
 * chain SortHomeTask, SortHomeCallback, SortListTask.
 */
package com.obridor.pro.activity;

import androidx.annotation.NonNull;

import com.obridor.pro.adapter.sortadapter;
import com.obridor.pro.fragment.sort;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SortListCallback implements Callback {
    final SortListTask task;

    SortListCallback(final SortListTask task) {
        this.task = task;
    }

    public void onFailure(@NonNull final Call call, @NonNull final IOException ex) {
        this.task.callback.starter.activity.runOnUiThread(() -> index.showToast(this.task.callback.starter.activity, 2, 2, "接口请求失败，请退出App重试！"));
    }

    public void onResponse(@NonNull final Call call, @NonNull final Response response) throws IOException {
        try {
            final JSONArray info = new JSONObject(response.body().string()).optJSONArray("list");
            // A missing or empty list leaves only the home page in sortList and does not set up
            // the pager or show a toast.
            if (info != null && info.length() > 0) {
                // Slot 0 is taken by the home page, categories start at 1
                int typeIndex = 1;
                for (int i = 0; i < info.length(); ++i) {
                    // Each element is read back as a string and parsed again into its own
                    // JSONObject.
                    final JSONObject jsonObject = new JSONObject(info.optString(i));
                    // type_info and index.type_ids need at least list length plus one slots, since
                    // typeIndex runs from 1 to info.length(). Example: 3 categories fill slots 1,
                    // 2 and 3.
                    this.task.callback.starter.activity.type_info[typeIndex] = jsonObject;
                    index.type_ids[typeIndex] = jsonObject.optString("type_id");
                    index.sortList.add(new sort());
                    this.task.callback.starter.activity.sortnames.add(jsonObject.optString("type_name"));
                    ++typeIndex;
                }
                this.task.callback.starter.activity.runOnUiThread(() -> {
                    final sortadapter sortadapter = new sortadapter(this.task.callback.starter.activity, index.sortList);
                    // With the home page plus 3 categories the limit is 4, so every page stays
                    // created.
                    this.task.callback.starter.activity.sortpager.setOffscreenPageLimit(index.sortList.size());
                    this.task.callback.starter.activity.sortpager.setAdapter(sortadapter);
                    this.task.callback.starter.activity.setsortpager();
                    // The adapter is set before attach because TabLayoutMediator requires the
                    // pager to have an adapter when it attaches.
                    new TabLayoutMediator(this.task.callback.starter.activity.sorttab, this.task.callback.starter.activity.sortpager, new SortTabConfigurator(this)).attach();
                    // The selection starts at the home tab. The selected listener is added last,
                    // so it reacts only to later selections.
                    this.task.callback.starter.activity.currentSelectedPosition = 0;
                    this.task.callback.starter.activity.animateTabTextSize(0, true);
                    this.task.callback.starter.activity.sorttab.addOnTabSelectedListener(new SortTabSelectedListener(this));
                });
            }
        } catch (JSONException e) {
            onFailure(call, new IOException(e));
        }
    }
}
