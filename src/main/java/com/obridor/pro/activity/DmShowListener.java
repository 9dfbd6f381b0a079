/*
 * Click handler that reveals dmlayouta with a 300 ms fade and slide up and sets the owner's showdm
 * flag to true.
 */
package com.obridor.pro.activity;

import static com.obridor.pro.activity.player.dmlayouta;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

class DmShowListener implements View.OnClickListener {
    final player owner;

    DmShowListener(player player) {
        this.owner = player;
    }

    public void onClick(View view) {
        AnimationUtils.fadeInSlideUp(dmlayouta,300,true);
        owner.showdm=true;
    }
}
