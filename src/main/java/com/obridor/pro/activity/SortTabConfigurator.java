/*
 * Gives each category tab a centered TextView with the activity's sortnames entry at the tab's
 * position, in the unselected size and color; SortTabSelectedListener restyles tabs as they are
 * chosen.
 */
package com.obridor.pro.activity;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

class SortTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    final SortListCallback owner;

    SortTabConfigurator(final SortListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigureTab(@NonNull final TabLayout.Tab tab, final int position) {
        // The activity is reached through the chain SortListCallback, task, callback, starter.
        final TextView textView = new TextView(this.owner.task.callback.starter.activity);
        textView.setText((CharSequence) this.owner.task.callback.starter.activity.sortnames.get(position));
        textView.setTextSize(index.UNSELECTED_TEXT_SIZE);
        // 17 is Gravity.CENTER, centering the label both ways.
        textView.setGravity(17);
        textView.setTextColor(this.owner.task.callback.starter.activity.unselectedColor);
        tab.setCustomView(textView);
    }
}
