/*
 * Sends a GET with type=getFx to main.API on index.client. The reply goes to FxCallback, which
 * receives this task and through it the index activity.
 */
package com.obridor.pro.activity;

import okhttp3.Request;

class FxConfigTask implements Runnable {
    final index activity;

    FxConfigTask(index activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Request getfx = new Request.Builder().get().url(main.API + "api.php?type=getFx").build();
        index.client.newCall(getfx).enqueue(new FxCallback(this));
    }
}
