/*
 * Click handler that hides the view dmlayouta with a 300 ms fade and slide down, then sets the
 * owner's showdm flag to false.
 */
package com.obridor.pro.activity;

import static com.obridor.pro.activity.player.dmlayouta;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

class DmHideListener implements View.OnClickListener {
    final player owner;

    DmHideListener(player player) {
        this.owner = player;
    }

    public void onClick(View view) {
        AnimationUtils.fadeOutSlideDown(dmlayouta,300, true);
        owner.showdm=false;
    }
}
