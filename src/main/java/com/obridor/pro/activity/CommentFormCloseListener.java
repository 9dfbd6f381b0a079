/*
 * Closes the comment input form: clears showsendcomment, slides sendcommentlayout down and out
 * over 300 ms, and hides the soft keyboard for the activity given at construction.
 */
package com.obridor.pro.activity;

import android.app.Activity;
import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

class CommentFormCloseListener
implements View.OnClickListener {
    final Activity val$activity;

    CommentFormCloseListener(Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public void onClick(View v) {
        player.showsendcomment = false;
        AnimationUtils.fadeOutSlideDown(player.sendcommentlayout, 300L, true);
        player.hideKeyboard(this.val$activity);
    }
}
