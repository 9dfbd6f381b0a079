package com.obridor.pro.activity;

import android.view.View;

class Beisu300Listener implements View.OnClickListener {
      final player activity;

      Beisu300Listener(player activity) {
          this.activity = activity;
      }

      /**
       * Selects 3.0x. ybs keeps it for ChanganReleaseListener to restore after a long press. Only clickbeisue
       * gets the 1dp stroke; the rest get 0.
       */
      public void onClick(View view) {
          player.ybs = 3.0F;
          player.exoPlayer.setPlaybackSpeed(3.0F);
          this.activity.clickbeisue.setStrokeWidth(player.dpToPx(1, this.activity));
          this.activity.clickbeisua.setStrokeWidth(player.dpToPx(0, this.activity));
          this.activity.clickbeisuc.setStrokeWidth(player.dpToPx(0, this.activity));
          this.activity.clickbeisub.setStrokeWidth(player.dpToPx(0, this.activity));
          this.activity.clickbeisud.setStrokeWidth(player.dpToPx(0, this.activity));
      }
}
