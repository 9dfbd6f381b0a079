/*
 * Reloads one schedule day on pull-to-refresh by calling getWeekVods with the page position it was
 * made for and that page's weekids entry.
 */
package com.obridor.pro.activity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class ZqbRefreshListener implements OnRefreshListener {
    final int position;
    final SmartRefreshLayout smartLayout;
    final ZqbPageChangeCallback listener;

    ZqbRefreshListener(final ZqbPageChangeCallback listener, final int position, final SmartRefreshLayout smartLayout) {
        this.listener = listener;
        this.position = position;
        this.smartLayout = smartLayout;
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // The position is fixed at creation, so each page's listener reloads only its own day.
        this.listener.callback.loader.activity.getWeekVods(this.position, this.listener.callback.loader.activity.weekids[this.position], this.smartLayout);
    }
}
