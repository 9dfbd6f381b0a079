/*
 * Builds each schedule tab as a TextView labelled with the zqbs entry at its position. Tab 0 gets
 * the selected size and color, and the others get the unselected ones.
 */
package com.obridor.pro.activity;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

class ZqbTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    final ZqbCallback callback;
    final String[] zqbs;

    ZqbTabConfigurator(ZqbCallback callback, String[] zqbs) {
        this.callback = callback;
        this.zqbs = zqbs;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Tab 0 is styled as selected when it is created, whatever seltab holds.
        if (position == 0) {
            // 设置选中TabTA
            TextView tabTextView = new TextView(callback.loader.activity);
            // zqbs needs an entry for each position the pager creates; ZqbCallback passes seven
            // labels for seven pages.
            tabTextView.setText(zqbs[position]);
            tabTextView.setTextSize(index.SELECTED_TEXT_SIZE);
            tabTextView.setTextColor(callback.loader.activity.selectedColor); // 设置其他选中颜色
            tab.setCustomView(tabTextView);
        } else
            // 设置未选中TABTA
        {
            TextView tabTextView1 = new TextView(callback.loader.activity);
            tabTextView1.setText(zqbs[position]);
            tabTextView1.setTextSize(index.UNSELECTED_TEXT_SIZE);
            tabTextView1.setTextColor(callback.loader.activity.unselectedColor); // 设置其他未选中颜色
            tab.setCustomView(tabTextView1);
        }
    }
}
