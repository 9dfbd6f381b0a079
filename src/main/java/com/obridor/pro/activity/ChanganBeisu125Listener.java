package com.obridor.pro.activity;

import android.view.View;

import es.dmoral.toasty.Toasty;

class ChanganBeisu125Listener implements View.OnLongClickListener {
      final player activity;

      ChanganBeisu125Listener(player activity) {
          this.activity = activity;
      }

      /**
       * Stores 1.25 as the speed ChanganStartListener applies while held. Returning true stops a click from
       * also firing.
       */
      public boolean onLongClick(View view) {
          player.changanbeisu = 1.25F;
          Toasty.success(this.activity, "已设置长按1.25倍速", 0, true).show();
          return true;
      }
}
