/*
 * Same action as ReplyFormCloseListener for a second view: a 300 ms fade-and-slide of
 * sendcommentlayoutsub, then showhfpl is cleared.
 */
package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

class ReplyFormOutsideListener
implements View.OnClickListener {
    ReplyFormOutsideListener() {
    }

    @Override
    public void onClick(View v) {
        AnimationUtils.fadeOutSlideDown(player.sendcommentlayoutsub, 300L, true);
        player.showhfpl = false;
    }
}
