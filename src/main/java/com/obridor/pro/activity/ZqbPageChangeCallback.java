/*
 * Loads a schedule day lazily. The first time a page is selected, its fragment's views are tinted
 * with the app color, reload-click and pull-to-refresh handlers are attached, and getWeekVods
 * fetches that day using weekids. weekview records which pages are set up, so later selections of
 * the same page do nothing.
 */
package com.obridor.pro.activity;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.obridor.pro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

class ZqbPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    final ZqbCallback callback;

    ZqbPageChangeCallback(final ZqbCallback callback) {
        this.callback = callback;
    }

    public void onPageSelected(final int position) {
        super.onPageSelected(position);
        // A null entry means the page has not been set up yet; the setup stores "ok" at its end.
        if (this.callback.loader.activity.weekview[position] == null) {
            final SmartRefreshLayout smartLayout = (SmartRefreshLayout) index.zqbList.get(position).getView().findViewById(R.id.zqbsmart);
            final ImageView zqbimg = (ImageView) index.zqbList.get(position).getView().findViewById(R.id.zqbimg);
            final TextView zqbtext = (TextView) index.zqbList.get(position).getView().findViewById(R.id.zqbtext);
            final LinearLayout refweekvod = (LinearLayout) index.zqbList.get(position).getView().findViewById(R.id.refweekvod);
            zqbimg.setColorFilter(Color.parseColor(main.Appcolor));
            zqbtext.setTextColor(Color.parseColor(main.Appcolor));
            refweekvod.setOnClickListener(new ZqbReloadClickListener(this, smartLayout, position));
            // The refresh listener is attached after autoRefresh, while the first load is started
            // by the direct getWeekVods call below.
            smartLayout.autoRefresh();
            smartLayout.setOnRefreshListener(new ZqbRefreshListener(this, position, smartLayout));
            this.callback.loader.activity.getWeekVods(position, this.callback.loader.activity.weekids[position], smartLayout);
            this.callback.loader.activity.weekview[position] = "ok";
        }
    }
}
