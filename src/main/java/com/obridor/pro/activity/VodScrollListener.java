/*
 * Scroll listener that VodListCallback attaches after each successful load. It keeps that callback
 * and leaves scroll-state changes to the base RecyclerView.OnScrollListener.
 */
package com.obridor.pro.activity;

import androidx.recyclerview.widget.RecyclerView;

class VodScrollListener extends RecyclerView.OnScrollListener {

    final VodListCallback callback;

    VodScrollListener(VodListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
