/*
 * Toggles the like state by whether like/<vod_name>.txt exists: an existing file leads to
 * setlikeclick(false), a missing one to setlikeclick(true).
 */
package com.obridor.pro.activity;

import android.view.View;

class PlayerLikeToggleListener
implements View.OnClickListener {
    final player this$0;

    PlayerLikeToggleListener(player this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        if (player.storageUtils.isFileExists("like/" + player.vod_name + ".txt")) {
            this.this$0.setlikeclick(false);
        } else {
            this.this$0.setlikeclick(true);
        }
    }
}
