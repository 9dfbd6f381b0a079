/*
 * Requests type=getFxText from main.API through index.client and leaves the asynchronous reply to
 * FxTextCallback, which is given this task.
 */
package com.obridor.pro.activity;

import okhttp3.Request;

class FxTextTask implements Runnable {
    final index activity;

    FxTextTask(index activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Request getfxtext = new Request.Builder().get().url(main.API + "api.php?type=getFxText").build();
        index.client.newCall(getfxtext).enqueue(new FxTextCallback(this));
    }
}
