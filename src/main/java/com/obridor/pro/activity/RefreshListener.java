/*
 * Forwards a pull-to-refresh gesture to sorter.this$0.sortRefVod, with the position and layout
 * fixed at construction. One handler can then serve several lists and know which one to reload.
 */
package com.obridor.pro.activity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final VodSorter sorter;

    final int position;

    final SmartRefreshLayout smartlayout;

    RefreshListener(VodSorter sorter, int position, SmartRefreshLayout smartlayout) {
        this.sorter = sorter;
        this.position = position;
        this.smartlayout = smartlayout;
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        sorter.this$0.sortRefVod(position, smartlayout);
    }
}
