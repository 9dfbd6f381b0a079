/*
 * Click handler for the top option of the position picker, which is box b, not a. dmpositionb and
 * dmpositiontextb take main.Appcolor and the a, c and d boxes and labels turn #9e9e9e grey. It
 * stores "top" in player.dmposition for DmSendRunnable and DmSendCallback to use.
 */
package com.obridor.pro.activity;

import static com.obridor.pro.activity.player.dmposition;
import static com.obridor.pro.activity.player.dmpositiona;
import static com.obridor.pro.activity.player.dmpositionb;
import static com.obridor.pro.activity.player.dmpositionc;
import static com.obridor.pro.activity.player.dmpositiond;
import static com.obridor.pro.activity.player.dmpositiontexta;
import static com.obridor.pro.activity.player.dmpositiontextb;
import static com.obridor.pro.activity.player.dmpositiontextc;
import static com.obridor.pro.activity.player.dmpositiontextd;

import android.graphics.Color;
import android.view.View;

class DmPositionTopListener implements View.OnClickListener {
    final player owner;

    DmPositionTopListener(player player) {
        this.owner = player;
    }

    public void onClick(View view) {
        dmpositionb.setStrokeColor(Color.parseColor(main.Appcolor));
        dmpositiona.setStrokeColor(Color.parseColor("#9e9e9e"));
        dmpositionc.setStrokeColor(Color.parseColor("#9e9e9e"));
        dmpositiond.setStrokeColor(Color.parseColor("#9e9e9e"));
        dmpositiontextb.setTextColor(Color.parseColor(main.Appcolor));
        dmpositiontexta.setTextColor(Color.parseColor("#9e9e9e"));
        dmpositiontextc.setTextColor(Color.parseColor("#9e9e9e"));
        dmpositiontextd.setTextColor(Color.parseColor("#9e9e9e"));
        // "top" maps to the pair (0,1) both here on send and when DmLoadRunnable loads stored
        // items with this position.
        dmposition="top";
    }
}
