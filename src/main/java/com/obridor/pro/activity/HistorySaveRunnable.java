/*
 * Writes a history record for the current title through player.storageUtils, then reposts itself
 * on player.handler, forming a 5000 ms loop.
 */
package com.obridor.pro.activity;

class HistorySaveRunnable
implements Runnable {
    final player this$0;

    HistorySaveRunnable(player this$0) {
        this.this$0 = this$0;
    }

    // Saves the playback history every 5 seconds
    @Override
    public void run() {
        if (player.exoPlayer != null) {
            index.log(String.valueOf(player.xjposition));
            // Example: pic p.jpg, name N, jname E1, xjposition 2, position 61000 ms and vod_id 7
            // give img(p.jpg)name(N)jname(E1)position(2)playertime(61000)vod_id(7).
            String writeString = "img(" + player.vod_pic + ")" + "name(" + player.vod_name + ")" + "jname(" + player.jname + ")" + "position(" + String.valueOf(player.xjposition) + ")" + "playertime(" + player.exoPlayer.getCurrentPosition() + ")" + "vod_id(" + player.vod_id + ")";
            player.storageUtils.writeFile("ls/" + player.vod_name + ".txt", writeString);
        }
        // Reposted even while exoPlayer is null, so the loop keeps ticking before a player exists.
        player.handler.postDelayed(this, 5000L);
    }
}
