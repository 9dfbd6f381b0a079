package com.obridor.pro.activity;

import android.view.View;

class Beisu100Listener implements View.OnClickListener {
      final player activity;

      Beisu100Listener(player activity) {
          this.activity = activity;
      }

      /**
       * Selects 1.0x. ybs keeps the chosen speed so ChanganReleaseListener can restore it after a long press.
       * Only this button gets a 1dp stroke.
       */
      public void onClick(View view) {
          player.ybs = 1.0F;
          player.exoPlayer.setPlaybackSpeed(1.0F);
          this.activity.clickbeisua.setStrokeWidth(player.dpToPx(1, this.activity));
          this.activity.clickbeisub.setStrokeWidth(player.dpToPx(0, this.activity));
          this.activity.clickbeisuc.setStrokeWidth(player.dpToPx(0, this.activity));
          this.activity.clickbeisud.setStrokeWidth(player.dpToPx(0, this.activity));
          this.activity.clickbeisue.setStrokeWidth(player.dpToPx(0, this.activity));
      }
}
