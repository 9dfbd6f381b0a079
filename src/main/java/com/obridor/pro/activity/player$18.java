package com.obridor.pro.activity;

import android.view.View;

class player$18
implements View.OnClickListener {
    final player this$0;

    player$18(player this$0) {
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
