package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

class player$10
implements View.OnClickListener {
    player$10() {
    }

    /**
     * Shows the comment form and sets the flag that marks it as open.
     */
    @Override
    public void onClick(View v) {
        player.showsendcomment = true;
        AnimationUtils.fadeInSlideUp(player.sendcommentlayout, 300L, true);
    }
}
