/*
 * Pull-to-refresh reloads page 1 in replace mode and resets commentbottom and commentpage, so
 * later load-more gestures page onward from 2 again.
 */
package com.obridor.pro.activity;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class CommentRefreshListener implements OnRefreshListener {
  final Context context;

  CommentRefreshListener(Context context) {
    this.context = context;
  }

  public void onRefresh(RefreshLayout layout) {
    player.commentbottom = false; // 重置评论到底部标识
    player.getComment(this.context, "1", false); // 调用静态方法加载第一页评论
    player.commentpage = "1"; // 重置评论页码
  }
}
