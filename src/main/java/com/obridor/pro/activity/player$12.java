package com.obridor.pro.activity;

import android.app.Activity;
import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

/**
 * Same close behaviour as player$11, attached to a second control.
 */
class player$12
implements View.OnClickListener {
    final Activity val$activity;

    player$12(Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public void onClick(View v) {
        player.showsendcomment = false;
        AnimationUtils.fadeOutSlideDown(player.sendcommentlayout, 300L, true);
        player.hideKeyboard(this.val$activity);
    }
}
