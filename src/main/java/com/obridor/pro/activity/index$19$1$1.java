package com.obridor.pro.activity;

import okhttp3.Request;

/**
 * Requests type=getsort; its callback adds one tab per returned category.
 */
class index$19$1$1 implements Runnable {
    final index$19$1 callback;

    index$19$1$1(final index$19$1 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        final Request request = new Request.Builder().get().url(main.API + "api.php?type=getsort").build();
        index.client.newCall(request).enqueue(new index$19$1$1$1(this));
    }
}
