package com.obridor.pro.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the history screen. IndexMyHistoryClickListener opens the same screen from another view.
 */
class IndexHeaderHistoryClickListener implements View.OnClickListener {
    final index activity;

    IndexHeaderHistoryClickListener(index activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it =new Intent(activity,histroy.class);
        activity.startActivity(it);
    }
}
