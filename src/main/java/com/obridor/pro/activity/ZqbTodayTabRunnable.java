/*
 * Selects the tab at the activity's seltab once the matching fragment in index.zqbList has a view,
 * and polls every 500 ms through index.handler until then.
 */
package com.obridor.pro.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

class ZqbTodayTabRunnable implements Runnable {
    final TabLayout tabLayout;
    final ZqbCallback callback;

    ZqbTodayTabRunnable(final ZqbCallback callback, final TabLayout tabLayout) {
        this.callback = callback;
        this.tabLayout = tabLayout;
    }

    @Override
    public void run() {
        final View view = index.zqbList.get(this.callback.loader.activity.seltab).getView();
        if (view != null) {
            // Clears any pending repost of this runnable, so the selection runs only once.
            index.handler.removeCallbacksAndMessages(this);
            index.handler.removeCallbacks(this);
            this.tabLayout.getTabAt(this.callback.loader.activity.seltab).select();
        } else {
            // The fragment view is not created yet; retry later
            index.handler.postDelayed(this, 500L);
        }
        index.log(String.valueOf(view));
    }
}
