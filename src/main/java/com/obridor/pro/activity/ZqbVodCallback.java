/*
 * Handles the reply to the week-day vod request from ZqbVodTask. The reply's "list" array becomes
 * list_vod items, which are shown on the UI thread in a three-column grid in task.zqbrec, and the
 * refresh on task.smartRefreshLayout is finished. A network or JSON failure shows an error toast
 * and hides the refresh layout. An empty or missing list hides it after one second.
 */
package com.obridor.pro.activity;

import android.view.View;

import androidx.annotation.NonNull;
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

// 实现 Callback 接口以处理网络请求的结果
class ZqbVodCallback implements Callback {
    final ZqbVodTask task; // 保存对父任务对象的引用

    ZqbVodCallback(final ZqbVodTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(@NonNull final Call call, @NonNull final IOException ex) {
        // 请求失败时在 UI 线程上运行以下代码块
        this.task.activity.runOnUiThread(() -> {
            // 显示加载失败的 Toast 提示
            Toasty.error(this.task.activity, "加载失败！", 0, true).show();
            // 完成刷新操作
            this.task.smartRefreshLayout.finishRefresh();
            // 隐藏智能刷新布局
            this.task.smartRefreshLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void onResponse(@NonNull final Call call, @NonNull final Response response) throws IOException {
        // An unreadable reply takes the failure path.
        try {
            // 解析响应数据为 JSON 对象
            final JSONArray info = new JSONObject(response.body().string()).optJSONArray("list");

            // optJSONArray gives null when "list" is absent or is not an array, so both cases take
            // the empty branch.
            if (info != null && info.length() > 0) {
                // 创建用于存储视频数据的列表
                final List<list_vod> vodList = new ArrayList<>();

                // 遍历 JSON 数据数组
                for (int i = 0; i < info.length(); ++i) {
                    // Each element is parsed again from its string form. An element that is not an
                    // object throws JSONException, and the whole reply then goes to onFailure.
                    final JSONObject jsonObject = new JSONObject(info.optString(i));
                    // A missing key gives an empty string from optString, so vodadapter hides the
                    // remarks label for that vod.
                    vodList.add(new list_vod(
                            jsonObject.optString("vod_name"),
                            jsonObject.optString("vod_pic"),
                            jsonObject.optString("vod_remarks"),
                            jsonObject.optString("vod_id")
                    ));
                }

                // 请求成功时在 UI 线程上运行以下代码块
                this.task.activity.runOnUiThread(() -> {
                    // 设置视频列表的适配器
                    final vodadapter vodadapter = new vodadapter(this.task.activity, vodList, -1, -2);
                    this.task.zqbrec.setAdapter(vodadapter);

                    // 设置三列的 GridLayoutManager 为布局管理器
                    this.task.zqbrec.setLayoutManager(new GridLayoutManager(this.task.activity, 3));

                    // 完成刷新操作
                    this.task.smartRefreshLayout.finishRefresh();
                });
            } else {
                // 如果没有数据，延迟一秒后隐藏智能刷新布局
                this.task.activity.runOnUiThread(() -> index.handler.postDelayed(() -> this.task.smartRefreshLayout.setVisibility(View.GONE), 1000L));
            }
        } catch (JSONException e) {
            // 处理 JSON 解析异常
            onFailure(call, new IOException(e));
        }
    }
}
