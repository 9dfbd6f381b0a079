/*
 * Gives each ranking tab a custom TextView when TabLayoutMediator builds the tabs. Position 0
 * starts in the selected style, 19 sp in selectedColor, because the pager opens on the first page.
 * Every other position gets 16 sp in unselectedColor. Titles come from phbnames by position, so
 * that list needs one entry for each adapter page.
 */
package com.obridor.pro.activity;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

class PhbTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Used only to reach the activity, which provides the TextView context and both colors.
     */
    final PhbCallback callback;
    final List phbnames;

    PhbTabConfigurator(PhbCallback callback, List phbnames) {
        this.callback = callback;
        this.phbnames = phbnames;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        if (position == 0) {
            // 设置选中TabTA
            TextView tabTextView = new TextView(callback.loader.activity);
            tabTextView.setText((CharSequence) phbnames.get(position));
            tabTextView.setTextSize(index.SELECTED_TEXT_SIZE);
            tabTextView.setTextColor(callback.loader.activity.selectedColor); // 设置其他选中颜色
            tab.setCustomView(tabTextView);
        } else
            // 设置未选中TABTA
        {
            TextView tabTextView1 = new TextView(callback.loader.activity);
            tabTextView1.setText((CharSequence) phbnames.get(position));
            tabTextView1.setTextSize(index.UNSELECTED_TEXT_SIZE);
            tabTextView1.setTextColor(callback.loader.activity.unselectedColor); // 设置其他未选中颜色
            tab.setCustomView(tabTextView1);
        }
    }
}
