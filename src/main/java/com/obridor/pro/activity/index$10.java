package com.obridor.pro.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the history screen. index$11 opens the same screen from another view.
 */
class index$10 implements View.OnClickListener {
    final index activity;

    index$10(index activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it =new Intent(activity,histroy.class);
        activity.startActivity(it);
    }
}
