/*
 * Restyles ranking tabs as the selection moves. Each callback swaps in a new TextView titled from
 * phbnames at the tab's position and sets the matching color. It then animates the size through
 * the activity's animateTextSize. The tab losing selection shrinks from 19 to 16 sp, and the tab
 * gaining it grows from 16 to 19 sp over 150 ms. Reselecting the current tab changes nothing.
 */
package com.obridor.pro.activity;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

class PhbTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final PhbCallback callback;
    final List phbnames;

    PhbTabSelectedListener(PhbCallback callback, List phbnames) {
        this.callback = callback;
        this.phbnames = phbnames;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // 设置选中Tab
        TextView tabTextView = new TextView(callback.loader.activity);
        tabTextView.setText((CharSequence) phbnames.get(tab.getPosition()));
        tabTextView.setTextSize(index.SELECTED_TEXT_SIZE);
        tabTextView.setTextColor(callback.loader.activity.selectedColor); // 选中Tab的文字颜色
        // A new view replaces the old one each time, so an animator still running on a discarded
        // view only changes that discarded view.
        tab.setCustomView(tabTextView);
        // 添加动画效果
        callback.loader.activity.animateTextSize(tabTextView, index.UNSELECTED_TEXT_SIZE, index.SELECTED_TEXT_SIZE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // 取消选中Tab
        TextView tabTextView = new TextView(callback.loader.activity);
        tabTextView.setText((CharSequence) phbnames.get(tab.getPosition()));
        // The size is set to the end value first; the animator then restarts at 19 sp, so the
        // shrink is still visible.
        tabTextView.setTextSize(index.UNSELECTED_TEXT_SIZE);
        tabTextView.setTextColor(callback.loader.activity.unselectedColor); // 未选中Tab的文字颜色
        tab.setCustomView(tabTextView);
        // 添加动画效果
        callback.loader.activity.animateTextSize(tabTextView, index.SELECTED_TEXT_SIZE, index.UNSELECTED_TEXT_SIZE);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // 当已经选中的Tab被重新选中时触发，可根据需求处理
    }
}
