/*
 * Starts search from the stored index instance with an explicit intent and no extras.
 */
package com.obridor.pro.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the search screen from the home activity.
 */
class IndexSearchClickListener implements View.OnClickListener {
    final index activity;

    IndexSearchClickListener(index activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, search.class);
        activity.startActivity(it);
    }
}
