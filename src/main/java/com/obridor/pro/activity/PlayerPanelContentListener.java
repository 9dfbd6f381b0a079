/*
 * Click listener for the player screen whose click sends one fixed string to index.log and changes
 * no view or field.
 */
package com.obridor.pro.activity;

import android.view.View;

class PlayerPanelContentListener
implements View.OnClickListener {
    final player this$0;

    PlayerPanelContentListener(player this$0) {
        this.this$0 = this$0;
    }

    /**
     * Only writes a log line.
     */
    @Override
    public void onClick(View v) {
        index.log("\u54c8\u55bd");
    }
}
