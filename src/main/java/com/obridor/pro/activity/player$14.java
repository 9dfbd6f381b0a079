package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

class player$14
implements View.OnClickListener {
    player$14() {
    }

    @Override
    public void onClick(View v) {
        AnimationUtils.fadeOutSlideDown(player.sendcommentlayoutsub, 300L, true);
        player.showhfpl = false;
    }
}
