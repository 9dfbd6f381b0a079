/*
 * Requests type=getPhb from main.API on index.client and hands the reply to PhbCallback. The pager
 * and tab are kept on this task so the callback, which receives the task, can reach them.
 */
package com.obridor.pro.activity;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import okhttp3.Request;

class PhbLoadTask implements Runnable {
    final index activity;
    final ViewPager2 phbPager;
    final TabLayout phbTab;

    PhbLoadTask(index activity, ViewPager2 phbPager, TabLayout phbTab) {
        this.activity = activity;
        this.phbPager = phbPager;
        this.phbTab = phbTab;
    }

    @Override
    public void run() {
        Request getphb = new Request.Builder().get().url(main.API + "api.php?type=getPhb").build();
        index.client.newCall(getphb).enqueue(new PhbCallback(this));
    }
}
