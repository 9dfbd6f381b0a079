/*
 * Builds the getvod request for the next page of one category tab and enqueues it with
 * SortLoadMoreCallback. The filters come from index's static per-tab arrays, indexed by
 * pagerPosition: type id, tag, year and page.
 */
package com.obridor.pro.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.Request;

class SortLoadMoreTask
implements Runnable {
    final index this$0;
    final int val$pagerPosition;
    final RecyclerView val$vodList;
    final SmartRefreshLayout val$smartRefreshLayout;

    SortLoadMoreTask(index activity, int pagerPosition, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        this.this$0 = activity;
        this.val$pagerPosition = pagerPosition;
        this.val$vodList = recyclerView;
        this.val$smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    public void run() {
        // index.page must already hold the wanted page for this position, since this task reads it
        // but does not change it.
        Request request = new Request.Builder().get().url(main.API + "api.php?type=getvod&type_id=" + index.type_ids[this.val$pagerPosition] + "&tag=" + index.checkTagText[this.val$pagerPosition] + "&year=" + index.checkYearText[this.val$pagerPosition] + "&page=" + index.page[this.val$pagerPosition]).build();
        index.client.newCall(request).enqueue(new SortLoadMoreCallback(this));
    }
}
