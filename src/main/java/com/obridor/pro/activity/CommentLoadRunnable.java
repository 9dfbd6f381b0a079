/*
 * Fetches one page of comments for player.vod_id and renders it into player.commentlists. The GET
 * runs asynchronously on OkHttp, and its callback parses the JSON off the main thread into
 * player.comments. It then posts the list update through player.handler, either replacing the list
 * or appending to the one the current adapter holds. An empty or missing list sets commentbottom
 * so CommentLoadMoreListener stops paging, and the counts field updates the comment tab label.
 */
package com.obridor.pro.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obridor.pro.adapter.commentadapter;
import com.obridor.pro.list.list_comment;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentLoadRunnable implements Runnable {
    final String commentpage;

    final Context context;

    /**
     * True appends to the adapter's existing comments (load-more); false replaces them (refresh or
     * first load).
     */
    final boolean append;

    /**
     * 构造函数 给实例变量赋值（页码，上下文，加载模式）
     */
    CommentLoadRunnable(String commentpage, Context context, boolean append) {
        this.commentpage = commentpage;
        this.context = context;
        this.append = append;
    }

    @Override
    public void run() {
        // 构建请求
        Request request = (new Request.Builder()).get().url(main.API + "api.php?type=getComment&page=" + commentpage + "&vod_id=" + player.vod_id).build();

        // 异步请求，处理响应回调
        player.client.newCall(request).enqueue(new Callback() {
            // Posted through player.handler because OkHttp runs this callback on its own thread;
            // both spinners are stopped since either gesture may have started the load.
            @Override
            public void onFailure(Call call, IOException e) {
                // 切换到主线程更新UI-结束刷新+提示错误
                player.handler.post(() -> {
                    player.smartcomment.finishLoadMore();
                    player.smartcomment.finishRefresh();
                    Toasty.error(context, "评论获取失败！", 0, true).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status reaches here, and the body is parsed as JSON whatever the status
                // code.
                try {
                    // 解析接口返回的评论数据（JSON）
                    JSONObject json = new JSONObject(response.body().string());
                    JSONArray list = json.optJSONArray("list");
                    index.log(String.valueOf(json));
                    // A missing or empty list is read as the end of the comments, even on a page-1
                    // refresh.
                    if (list != null && list.length() > 0) {
                        player.comments = new ArrayList<>();
                        for (int i = 0; i < list.length(); ++i) {
                            // Each element is turned to text and parsed again, so an element that
                            // isn't JSON-object text throws JSONException and the whole page takes
                            // the failure path.
                            JSONObject item = new JSONObject(list.optString(i));
                            JSONObject userInfo = new JSONObject(item.optString("user_info"));
                            // 获取子评论列表
                            JSONArray sublist = item.optJSONArray("sublist");
                            // sublist is null when the item has none, and it is passed on as is.
                            player.comments.add(new list_comment(userInfo.optString("icon"), userInfo.optString("name"), item.optString("text"), item.optString("addtime"), item.optString("id"), sublist));
                        }
                        player.handler.post(() -> {
                            // The new page is added onto the list the current adapter already
                            // holds, e.g. 10 shown plus 10 fetched gives 20, and that combined
                            // list becomes player.comments.
                            if (append) {
                                // 列表中已有数据，取出来，数据重新组合
                                List<list_comment> oldComments = ((commentadapter) player.commentlists.getAdapter()).getComments();
                                oldComments.addAll(player.comments);
                                player.comments = oldComments;
                            }
                            player.smartcomment.finishLoadMore();
                            player.smartcomment.finishRefresh();

                            // 初始化适配器并绑定列表
                            commentadapter adapter = new commentadapter(context, player.comments);
                            // A fresh adapter and layout manager are set on every load instead of
                            // notifying the old adapter.
                            player.commentlists.setAdapter(adapter);
                            player.commentlists.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        });
                    } else {
                        player.handler.post(() -> {
                            // 标记已加载全部评论（避免重复加载）
                            player.commentbottom = true;
                            player.smartcomment.finishRefresh();
                            player.smartcomment.finishLoadMore();
                        });
                    }
                    // 更新「已评论数量」TextView的文本
                    player.commentcountView.post(() -> player.commentcountView.setText("评论(" + json.optString("counts") + ")"));
                } catch (JSONException e) {
                    // Malformed JSON fails as the network does: the spinners finish and the count
                    // is not updated.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }
}
