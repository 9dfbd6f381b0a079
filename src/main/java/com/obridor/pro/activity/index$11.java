package com.obridor.pro.activity;

import android.content.Intent;
import android.view.View;

/**
 * Has the same target as index$10, so both entry points lead to history.
 */
class index$11 implements View.OnClickListener {
    final index activity;

    index$11(index activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it=new Intent(activity,histroy.class);
        activity.startActivity(it);
    }
}
