/*
 * Closes the comment form on a click: clears player.showsendcomment, slides sendcommentlayout out
 * over 300 ms, then hides the keyboard.
 */
package com.obridor.pro.activity;

import android.app.Activity;
import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

/**
 * Same close behaviour as CommentFormCloseListener, attached to a second control.
 */
class CommentFormOutsideListener
implements View.OnClickListener {
    /**
     * Passed to player.hideKeyboard on each click.
     */
    final Activity val$activity;

    CommentFormOutsideListener(Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public void onClick(View v) {
        player.showsendcomment = false;
        AnimationUtils.fadeOutSlideDown(player.sendcommentlayout, 300L, true);
        player.hideKeyboard(this.val$activity);
    }
}
