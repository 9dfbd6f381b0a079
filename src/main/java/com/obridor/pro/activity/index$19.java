package com.obridor.pro.activity;

import okhttp3.Request;

/**
 * Starts the tab chain: getHome first, then getsort from its callback, so the two requests never
 * run at once.
 */
class index$19 implements Runnable {
    final index activity;

    index$19(final index activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Request request = new Request.Builder().get().url(main.API + "api.php?type=getHome").build();
        index.client.newCall(request).enqueue(new index$19$1(this));
    }
}
