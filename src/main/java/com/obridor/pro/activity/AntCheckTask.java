/*
 * Builds a GET request for the announcement endpoint under main.API and enqueues it on the shared
 * index.client. run() therefore returns at once, and AntCheckCallback handles the reply on an
 * OkHttp thread.
 */
package com.obridor.pro.activity;

import android.content.Context;

import okhttp3.Request;

class AntCheckTask implements Runnable {

    final index activity;

    final Context context;

    AntCheckTask(index activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        //获取公告
        Request request = new Request.Builder()
                .get()
                .url(main.API + "api.php?type=getAnt")
                .build();
        index.client.newCall(request).enqueue(new AntCheckCallback(this));
    }
}
