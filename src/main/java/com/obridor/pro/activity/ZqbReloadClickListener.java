/*
 * Retries loading one schedule day when its reload view is tapped, using the same getWeekVods call
 * as the first load.
 */
package com.obridor.pro.activity;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

class ZqbReloadClickListener implements View.OnClickListener {
    final ZqbPageChangeCallback listener;
    final SmartRefreshLayout zqbSmart;
    final int position;

    ZqbReloadClickListener(ZqbPageChangeCallback listener, SmartRefreshLayout zqbSmart, int position) {
        this.listener = listener;
        this.zqbSmart = zqbSmart;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The refresh layout is made visible again before the fetch starts.
        zqbSmart.setVisibility(View.VISIBLE);
        // 要在此Activity中调用的方法
        listener.callback.loader.activity.getWeekVods(position, listener.callback.loader.activity.weekids[position], zqbSmart);
    }
}
