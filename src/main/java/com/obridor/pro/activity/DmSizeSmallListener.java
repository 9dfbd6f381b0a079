/*
 * Click handler for the 14 size option. It tints dmztc with main.Appcolor and greys dmzta and
 * dmztb. It also sets the shared player.colorsize to 14, the size that DmSendRunnable posts and
 * DmSendCallback draws with.
 */
package com.obridor.pro.activity;

import static com.obridor.pro.activity.player.colorsize;
import static com.obridor.pro.activity.player.dmzta;
import static com.obridor.pro.activity.player.dmztb;
import static com.obridor.pro.activity.player.dmztc;

import android.graphics.Color;
import android.view.View;

class DmSizeSmallListener implements View.OnClickListener {
    final player owner;

    DmSizeSmallListener(player player) {
        this.owner = player;
    }

    public void onClick(View view) {
        dmztc.setColorFilter(Color.parseColor(main.Appcolor));
        dmzta.setColorFilter(Color.parseColor("#9e9e9e"));
        dmztb.setColorFilter(Color.parseColor("#9e9e9e"));
        colorsize=14;
    }
}
