/*
 * Starts the tab setup chain by requesting type=getHome from main.API on index.client, with
 * SortHomeCallback receiving this task.
 */
package com.obridor.pro.activity;

import okhttp3.Request;

class SortHomeTask implements Runnable {
    final index activity;

    SortHomeTask(final index activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Request request = new Request.Builder().get().url(main.API + "api.php?type=getHome").build();
        index.client.newCall(request).enqueue(new SortHomeCallback(this));
    }
}
