/*
 * Keeps the activity's currentSelectedPosition on the chosen category tab and animates text size,
 * shrinking the old tab and growing the new one.
 */
package com.obridor.pro.activity;

import com.google.android.material.tabs.TabLayout;

class SortTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final SortListCallback owner;

    SortTabSelectedListener(final SortListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // -1 means nothing has been selected yet, so the first selection has no previous tab to
        // shrink.
        if (this.owner.task.callback.starter.activity.currentSelectedPosition != -1) {
            this.owner.task.callback.starter.activity.animateTabTextSize(this.owner.task.callback.starter.activity.currentSelectedPosition, false);
        }
        // The position is stored before the grow call, which reads it back from the field.
        this.owner.task.callback.starter.activity.currentSelectedPosition = tab.getPosition();
        this.owner.task.callback.starter.activity.animateTabTextSize(this.owner.task.callback.starter.activity.currentSelectedPosition, true);
    }

    /**
     * Unselection needs no work here, because onTabSelected shrinks the old tab through the stored
     * position.
     */
    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }
}
