package com.obridor.pro.activity;

import okhttp3.Request;

/**
 * Fetches the share tab config. FxCallback decides whether the tab appears.
 */
class index$14 implements Runnable {
    final index activity;

    index$14(index activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Request getfx = new Request.Builder().get().url(main.API + "api.php?type=getFx").build();
        index.client.newCall(getfx).enqueue(new FxCallback(this));
    }
}
