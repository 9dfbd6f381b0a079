/*
 * Resolves vodUrl to a download link through the api.php jx request, which is stored in
 * player.call. When the reply carries a usable url, the link is queued with index.DownVod. Network
 * and parse failures share one toast, and a missing or rejected url gets a second one. All UI work
 * is posted to player.handler.
 */
package com.obridor.pro.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class JxDownloadRunnable implements Runnable {
    // 透传变量
    final String vodUrl;
    final Context context;
    final String vodName;
    final String jname;

    /**
     * 构造函数：传递解析相关参数
     */
    JxDownloadRunnable(String vodUrl, Context context, String vodName, String jname) {
        this.vodUrl = vodUrl;
        this.context = context;
        this.vodName = vodName;
        this.jname = jname;
    }

    @Override
    public void run() {
        // 构建获取直链的请求（传递视频URL和ID，用于后端解析下载直链）
        Request request = (new Request.Builder()).get()
                .url(main.API + "api.php?type=jx&vodurl=" + Uri.encode(vodUrl) + "&vodid=" + player.vod_id).build();

        // 构建异步Call（存入player.call）
        player.call = player.client.newCall(request);

        // 异步执行网络请求，处理解析结果
        player.call.enqueue(new Callback() {
            // 请求失败（网络异常）
            @Override
            public void onFailure(Call call, IOException e) {
                Handler handler = player.handler;
                // Toasty duration 0 is Toast.LENGTH_SHORT, and the final true shows the error
                // icon.
                handler.post(() ->
                        Toasty.error(context, "解析接口异常，请重试！", 0, true).show());
            }

            // 请求成功（解析接口返回）
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // 解析返回结果，获取视频下载直链
                    JSONObject json = new JSONObject(response.body().string());
                    String finalUrl = json.optString("url");

                    if (finalUrl != null && !finalUrl.isEmpty() && !finalUrl.contains("null")) {
                        // 解析成功：提示用户+调用index.DownVod加入下载队列
                        player.handler.post(() -> {
                            Toasty.success(context, "已添加至下载队列...", 0, true).show();
                            // vodName and jname come from the constructor. finalUrl is the
                            // resolved link, not the original vodUrl.
                            index.DownVod(vodName, jname, finalUrl);
                        });
                    } else {
                        // 解析失败：返回空的直链或"null"
                        player.handler.post(() ->
                                Toasty.error(context, "解析视频失败，请重试！", 0, true).show());
                    }
                } catch (JSONException e) {
                    // A body that is not JSON fails as the network does.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }
}
