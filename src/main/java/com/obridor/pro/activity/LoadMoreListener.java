/*
 * Forwards a load-more gesture from a SmartRefreshLayout to sorter.this$0.sortLoadBottomVod, with
 * the position and layout fixed at construction. One handler can then tell which list and layout
 * the gesture came from.
 */
package com.obridor.pro.activity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {

    final VodSorter sorter;

    final int position;

    final SmartRefreshLayout smartlayout;

    LoadMoreListener(VodSorter sorter, int position, SmartRefreshLayout smartlayout) {
        this.sorter = sorter;
        this.position = position;
        this.smartlayout = smartlayout;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        sorter.this$0.sortLoadBottomVod(position, smartlayout);
    }
}
