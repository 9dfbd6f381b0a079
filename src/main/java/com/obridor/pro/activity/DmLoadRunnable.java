/*
 * Polls until player.vodplayercode is true, then adds each entry of a JSON array to danmview.
 * While the flag is false, run re-posts itself on player.handler every 500 ms. Once the flag is
 * true, it loads the array a single time and removes any pending copy of itself, so the polling
 * stops.
 */
package com.obridor.pro.activity;

import static com.obridor.pro.activity.index.log;
import static com.obridor.pro.activity.player.danmview;
import static com.obridor.pro.activity.player.handler;
import static com.obridor.pro.activity.player.vodplayercode;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DmLoadRunnable implements Runnable {
    final JSONArray dms;
    DmLoadRunnable(JSONArray dmlist){
        this.dms=dmlist;
    }
    public void run() {
        if (vodplayercode) {
            if (dms != null && dms.length() > 0) {
                for (int i = 0; i < dms.length(); i++) {
                    try {
                        // Each element is read as a string and parsed again, so nested objects and
                        // JSON text both work; an element that fails to parse ends the loop
                        // through the RuntimeException below.
                        JSONObject dm = new JSONObject(dms.optString(i));
                        // dm_time is an offset from the moment of loading, e.g. 3000 gives a time
                        // 3000 ms after this run; a missing field gives 0.
                        long mtime = System.currentTimeMillis() + dm.optLong("dm_time");
                        // The positions map to the pairs top (0,1), center (1,3), bottom (2,2) and
                        // auto (3,0), the same pairs DmSendCallback uses; contains() matches
                        // substrings, and a position with none of these words adds nothing.
                        if (dm.optString("position").trim().contains("top")) {
                            danmview.addDanmu(dm.optString("dm_text"), dm.optInt("dm_size"), Color.parseColor(dm.optString("dm_color")), 0, 1, mtime);
                        } else if (dm.optString("position").trim().contains("center")) {
                            danmview.addDanmu(dm.optString("dm_text"), dm.optInt("dm_size"), Color.parseColor(dm.optString("dm_color")), 1, 3, mtime);
                        } else if (dm.optString("position").trim().contains("bottom")) {
                            danmview.addDanmu(dm.optString("dm_text"), dm.optInt("dm_size"), Color.parseColor(dm.optString("dm_color")), 2, 2, mtime);
                        } else if (dm.optString("position").trim().contains("auto")) {
                            danmview.addDanmu(dm.optString("dm_text"), dm.optInt("dm_size"), Color.parseColor(dm.optString("dm_color")), 3, 0, mtime);
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            handler.removeCallbacks(this);
            log("开始播放了，结束检测，准备弹幕！...");
        } else {
            handler.postDelayed(this, 500);
        }
        log("循环检测播放中...");
    }
}
