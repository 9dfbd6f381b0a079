package com.obridor.pro.activity;

import android.view.View;

import es.dmoral.toasty.Toasty;

class player$70 implements View.OnLongClickListener {
      final player activity;

      player$70(player activity) {
          this.activity = activity;
      }

      /**
       * Stores 3.0 as the speed player$72 applies while held. Returning true stops a click from
       * also firing.
       */
      public boolean onLongClick(View view) {
          player.changanbeisu = 3.0F;
          Toasty.success(this.activity, "已设置长按3.0倍速", 0, true).show();
          return true;
      }
}
