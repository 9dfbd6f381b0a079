/*
 * Requests page 1 of one category tab with that tab's current type, tag and year filters from
 * index's static arrays, and enqueues it with SortRefreshCallback, which rebuilds the list.
 */
package com.obridor.pro.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.Request;

class SortRefreshTask
implements Runnable {
    final index this$0;
    final int val$pagerPosition;
    final RecyclerView val$vodList;
    final SmartRefreshLayout val$smartRefreshLayout;

    SortRefreshTask(index activity, int pagerPosition, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        this.this$0 = activity;
        this.val$pagerPosition = pagerPosition;
        this.val$vodList = recyclerView;
        this.val$smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    public void run() {
        // The page is fixed at 1 here, unlike SortLoadMoreTask, which reads index.page for the
        // same position.
        Request request = new Request.Builder().get().url(main.API + "api.php?type=getvod&type_id=" + index.type_ids[this.val$pagerPosition] + "&tag=" + index.checkTagText[this.val$pagerPosition] + "&year=" + index.checkYearText[this.val$pagerPosition] + "&page=1").build();
        index.client.newCall(request).enqueue(new SortRefreshCallback(this));
    }
}
