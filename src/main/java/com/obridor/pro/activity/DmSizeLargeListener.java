/*
 * Marks the first of three size icons as chosen: dmzta is tinted with main.Appcolor, dmztb and
 * dmztc are tinted grey, and colorsize is set to 18.
 */
package com.obridor.pro.activity;

import android.graphics.Color;
import android.view.View;

class DmSizeLargeListener
implements View.OnClickListener {
    final player this$0;

    DmSizeLargeListener(player this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        player.dmzta.setColorFilter(Color.parseColor(main.Appcolor));
        player.dmztb.setColorFilter(Color.parseColor("#9e9e9e"));
        player.dmztc.setColorFilter(Color.parseColor("#9e9e9e"));
        player.colorsize = 18;
    }
}
