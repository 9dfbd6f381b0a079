/*
 * Starts the request for one week day's vods. run builds a GET to main.API with weekID as the
 * wekid parameter and enqueues it on index.client. A ZqbVodCallback gets the reply and reads this
 * task's activity and views.
 */
package com.obridor.pro.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.Request;

class ZqbVodTask implements Runnable {
    final String weekID;
    final SmartRefreshLayout smartRefreshLayout;
    final RecyclerView zqbrec;
    final index activity;

    ZqbVodTask(final index activity, final String weekID, final SmartRefreshLayout smartRefreshLayout, final RecyclerView zqbrec) {
        this.activity = activity;
        this.weekID = weekID;
        this.smartRefreshLayout = smartRefreshLayout;
        this.zqbrec = zqbrec;

    }

    @Override
    public void run() {
        final Request request = new Request.Builder().get().url(main.API + "api.php?type=getWeekVod&wekid=" + this.weekID).build();
        index.client.newCall(request).enqueue(new ZqbVodCallback(this));
    }
}
