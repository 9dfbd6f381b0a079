package com.obridor.pro.activity;

import android.view.View;

import es.dmoral.toasty.Toasty;

class ChanganBeisu100Listener implements View.OnLongClickListener {
      final player activity;

      ChanganBeisu100Listener(player activity) {
          this.activity = activity;
      }

      /**
       * Stores 1.0 as the speed ChanganStartListener applies while held. Returning true stops a click from
       * also firing.
       */
      public boolean onLongClick(View view) {
          player.changanbeisu = 1.0F;
          Toasty.success(this.activity, "已设置长按1.0倍速", 0, true).show();
          return true;
      }
}
