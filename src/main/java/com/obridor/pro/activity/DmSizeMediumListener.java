/*
 * Handles a click on option b: tints dmztb with main.Appcolor, greys dmzta and dmztc, and stores
 * 16 in the static player.colorsize.
 */
package com.obridor.pro.activity;

import android.graphics.Color;
import android.view.View;

class DmSizeMediumListener
implements View.OnClickListener {
    final player this$0;

    DmSizeMediumListener(player this$0) {
        this.this$0 = this$0;
    }

    /**
     * Same as DmSizeLargeListener for option b, with colorsize 16.
     */
    @Override
    public void onClick(View v) {
        player.dmztb.setColorFilter(Color.parseColor(main.Appcolor));
        player.dmzta.setColorFilter(Color.parseColor("#9e9e9e"));
        player.dmztc.setColorFilter(Color.parseColor("#9e9e9e"));
        // colorsize is shared with DmSizeLargeListener, which writes 18, so the option clicked
        // last decides the value.
        player.colorsize = 16;
    }
}
