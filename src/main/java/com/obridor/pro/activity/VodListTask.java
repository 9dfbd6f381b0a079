/*
 * Requests the first page of videos for one list position and hands the reply to VodListCallback.
 * The task also carries the refresh layout and RecyclerView that the callback updates.
 */
package com.obridor.pro.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.Request;

class VodListTask implements Runnable {

    final VodSorter sorter;

    final int position;

    final SmartRefreshLayout smartlayout;

    final RecyclerView recyclerView;

    VodListTask(VodSorter sorter, int position, SmartRefreshLayout smartlayout, RecyclerView recyclerView) {
        this.sorter = sorter;
        this.position = position;
        this.smartlayout = smartlayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        // position indexes three parallel static arrays on index and must be in range for each;
        // e.g. position 2 sends type_ids[2], checkTagText[2] and checkYearText[2]. page is fixed
        // at 1, so each run reloads from the start.
        Request request = new Request.Builder()
                .get()
                .url(main.API + "api.php?type=getvod&type_id=" + index.type_ids[position] + "&tag=" + index.checkTagText[position] + "&year=" + index.checkYearText[position] + "&page=1")
                .build();
        index.client.newCall(request).enqueue(new VodListCallback(this));
    }
}
