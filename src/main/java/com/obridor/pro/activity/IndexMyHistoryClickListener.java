package com.obridor.pro.activity;

import android.content.Intent;
import android.view.View;

/**
 * Has the same target as IndexHeaderHistoryClickListener, so both entry points lead to history.
 */
class IndexMyHistoryClickListener implements View.OnClickListener {
    final index activity;

    IndexMyHistoryClickListener(index activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it=new Intent(activity,histroy.class);
        activity.startActivity(it);
    }
}
