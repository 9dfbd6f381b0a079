/*
 * Click handler for the bottom option of the position picker. dmpositiond and dmpositiontextd take
 * main.Appcolor, while boxes a, b and c and their labels go grey (#9e9e9e). It then writes
 * "bottom" to player.dmposition, the value DmSendRunnable sends as the position field.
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

class DmPositionBottomListener implements View.OnClickListener {
    final player owner;

    DmPositionBottomListener(player player) {
        this.owner = player;
    }

    public void onClick(View view) {
        dmpositiond.setStrokeColor(Color.parseColor(main.Appcolor));
        dmpositionb.setStrokeColor(Color.parseColor("#9e9e9e"));
        dmpositionc.setStrokeColor(Color.parseColor("#9e9e9e"));
        dmpositiona.setStrokeColor(Color.parseColor("#9e9e9e"));
        dmpositiontextd.setTextColor(Color.parseColor(main.Appcolor));
        dmpositiontextb.setTextColor(Color.parseColor("#9e9e9e"));
        dmpositiontextc.setTextColor(Color.parseColor("#9e9e9e"));
        dmpositiontexta.setTextColor(Color.parseColor("#9e9e9e"));
        // DmSendCallback tests auto, top and center before bottom with contains(), so this exact
        // word selects the bottom pair (2,2) when a sent item is drawn.
        dmposition="bottom";
    }
}
