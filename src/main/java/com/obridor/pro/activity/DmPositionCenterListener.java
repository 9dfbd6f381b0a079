/*
 * Click handler for the center option of the position picker: dmpositionc and dmpositiontextc are
 * colored main.Appcolor, and the a, b and d boxes and labels are greyed to #9e9e9e. The shared
 * player.dmposition becomes "center", which is posted with the next send and picks how the sent
 * text is added to danmview.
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

class DmPositionCenterListener implements View.OnClickListener {
    final player owner;

    DmPositionCenterListener(player player) {
        this.owner = player;
    }

    public void onClick(View view) {
        dmpositionc.setStrokeColor(Color.parseColor(main.Appcolor));
        dmpositionb.setStrokeColor(Color.parseColor("#9e9e9e"));
        dmpositiona.setStrokeColor(Color.parseColor("#9e9e9e"));
        dmpositiond.setStrokeColor(Color.parseColor("#9e9e9e"));
        dmpositiontextc.setTextColor(Color.parseColor(main.Appcolor));
        dmpositiontextb.setTextColor(Color.parseColor("#9e9e9e"));
        dmpositiontexta.setTextColor(Color.parseColor("#9e9e9e"));
        dmpositiontextd.setTextColor(Color.parseColor("#9e9e9e"));
        // The last listener clicked wins, as all four write the same static; "center" maps to the
        // pair (1,3) in DmSendCallback.
        dmposition="center";
    }
}
