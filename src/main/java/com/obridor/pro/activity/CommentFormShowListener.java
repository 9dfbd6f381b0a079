/*
 * Opens the comment input form by setting showsendcomment and sliding sendcommentlayout up over
 * 300 ms, undoing CommentFormCloseListener.
 */
package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.AnimationUtils;

class CommentFormShowListener
implements View.OnClickListener {
    CommentFormShowListener() {
    }

    @Override
    public void onClick(View v) {
        player.showsendcomment = true;
        AnimationUtils.fadeInSlideUp(player.sendcommentlayout, 300L, true);
    }
}
