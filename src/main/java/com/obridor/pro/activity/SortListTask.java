/*
 * Requests the category list from the getsort endpoint on the shared client and hands the
 * asynchronous reply to SortListCallback, built with this task.
 */
package com.obridor.pro.activity;

import okhttp3.Request;

class SortListTask implements Runnable {
    final SortHomeCallback callback;

    SortListTask(final SortHomeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        final Request request = new Request.Builder().get().url(main.API + "api.php?type=getsort").build();
        index.client.newCall(request).enqueue(new SortListCallback(this));
    }
}
