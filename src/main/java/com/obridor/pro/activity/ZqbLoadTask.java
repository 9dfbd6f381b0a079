/*
 * Asks the getWeekVod endpoint whether the schedule should appear and hands the reply to
 * ZqbCallback, which builds the schedule tabs.
 */
package com.obridor.pro.activity;

import okhttp3.Request;

class ZqbLoadTask implements Runnable {
    final index activity;

    ZqbLoadTask(final index activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Request request = new Request.Builder().get().url(main.API + "api.php?type=getWeekVod&wekid=1").build();
        index.client.newCall(request).enqueue(new ZqbCallback(this));
    }
}
