/*
 * Click handler for the auto option of a four-way position picker. It gives dmpositiona's stroke
 * and dmpositiontexta's text the color main.Appcolor, turns the other three boxes and labels grey
 * (#9e9e9e), and stores "auto" in player.dmposition, which DmSendRunnable posts and DmSendCallback
 * reads to place a sent item.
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

//自动，顶部，中间，底部
class DmPositionAutoListener implements View.OnClickListener {
    final player owner;

    DmPositionAutoListener(player player) {
        this.owner = player;
    }

    public void onClick(View view) {
        dmpositiona.setStrokeColor(Color.parseColor(main.Appcolor));
        dmpositionb.setStrokeColor(Color.parseColor("#9e9e9e"));
        dmpositionc.setStrokeColor(Color.parseColor("#9e9e9e"));
        dmpositiond.setStrokeColor(Color.parseColor("#9e9e9e"));
        dmpositiontexta.setTextColor(Color.parseColor(main.Appcolor));
        dmpositiontextb.setTextColor(Color.parseColor("#9e9e9e"));
        dmpositiontextc.setTextColor(Color.parseColor("#9e9e9e"));
        dmpositiontextd.setTextColor(Color.parseColor("#9e9e9e"));
        // dmposition is a shared static, so this choice holds for every later send until another
        // position option is clicked; DmSendCallback matches it with contains("auto").
        dmposition="auto";
    }
}
