/*
 * Does the same as DmShowListener: fades dmlayouta in over 300 ms with a slide up and sets the
 * owner's showdm to true.
 */
package com.obridor.pro.activity;

import static com.obridor.pro.activity.player.dmlayouta;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

class DmShowAltListener implements View.OnClickListener {
    final player owner;
    DmShowAltListener(player player) {
        this.owner = player;
    }
    public void onClick(View view) {
        AnimationUtils.fadeInSlideUp(dmlayouta,300,true);
        owner.showdm=true;
    }
}
