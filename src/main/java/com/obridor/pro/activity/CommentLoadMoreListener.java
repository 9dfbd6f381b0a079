/*
 * Load-more fetches the next comment page in append mode, or only stops the spinner once
 * commentbottom marks the end.
 */
package com.obridor.pro.activity;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class CommentLoadMoreListener implements OnLoadMoreListener {
      final Context context;

      CommentLoadMoreListener(Context context) {
          this.context = context;
      }

      public void onLoadMore(RefreshLayout layout) {
          if (!player.commentbottom) {
              // commentpage is held as text, so it is parsed, incremented and stored back before
              // the request, e.g. "3" becomes "4".
              String nextPage = String.valueOf(Integer.parseInt(player.commentpage) + 1);
              player.commentpage = nextPage;
              player.getComment(this.context, nextPage, true);
          } else {
              player.smartcomment.finishLoadMore();
          }
      }
}
