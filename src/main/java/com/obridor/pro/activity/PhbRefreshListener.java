/*
 * Ends a ranking page's pull-to-refresh 1500 ms after it starts, without loading any data. The
 * delay is posted to index.handler on the main looper. The layout that is finished is the one
 * given to the constructor, not the RefreshLayout argument passed to onRefresh.
 */
package com.obridor.pro.activity;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class PhbRefreshListener implements OnRefreshListener {
    final PhbPageChangeCallback pageCallback;
    final SmartRefreshLayout refreshLayout;

    PhbRefreshListener(PhbPageChangeCallback pageCallback, SmartRefreshLayout refreshLayout) {
        this.pageCallback = pageCallback;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        index.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
            }
        }, 1500);
    }
}
