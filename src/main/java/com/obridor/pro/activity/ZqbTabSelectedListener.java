/*
 * Styles the week-day tabs of a TabLayout. On selection or unselection, the tab's custom view is
 * replaced by a new TextView showing zqbs at the tab's position, sized and coloured from the
 * activity reached through callback.loader. Its text size is then animated between the two index
 * constants. zqbs needs a label for every tab position.
 */
package com.obridor.pro.activity;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

class ZqbTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final String[] zqbs;
    final ZqbCallback callback;

    ZqbTabSelectedListener(final ZqbCallback callback, final String[] zqbs) {
        this.callback = callback;
        this.zqbs = zqbs;
    }

    public void onTabSelected(final TabLayout.Tab tab) {
        final TextView textView = new TextView(this.callback.loader.activity);
        textView.setText(this.zqbs[tab.getPosition()]);
        textView.setTextSize(index.SELECTED_TEXT_SIZE);
        textView.setTextColor(this.callback.loader.activity.selectedColor);
        tab.setCustomView(textView);
        // The animation starts from the unselected size, so the new label grows from the look it
        // had before.
        this.callback.loader.activity.animateTextSize(textView, index.UNSELECTED_TEXT_SIZE, index.SELECTED_TEXT_SIZE);
    }

    public void onTabUnselected(final TabLayout.Tab tab) {
        final TextView textView = new TextView(this.callback.loader.activity);
        textView.setText(this.zqbs[tab.getPosition()]);
        textView.setTextSize(index.UNSELECTED_TEXT_SIZE);
        textView.setTextColor(this.callback.loader.activity.unselectedColor);
        tab.setCustomView(textView);
        this.callback.loader.activity.animateTextSize(textView, index.SELECTED_TEXT_SIZE, index.UNSELECTED_TEXT_SIZE);
    }

    /**
     * Reselecting keeps the current custom view, with no new TextView and no animation.
     */
    public void onTabReselected(final TabLayout.Tab tab) {
    }
}
