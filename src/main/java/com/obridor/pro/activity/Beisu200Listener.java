package com.obridor.pro.activity;

import android.view.View;

class Beisu200Listener implements View.OnClickListener {
      final player activity;

      Beisu200Listener(player activity) {
          this.activity = activity;
      }

      /**
       * Selects 2.0x. ybs keeps it for ChanganReleaseListener to restore after a long press. Only clickbeisud
       * gets the 1dp stroke; the rest get 0.
       */
      public void onClick(View view) {
          player.ybs = 2.0F;
          player.exoPlayer.setPlaybackSpeed(2.0F);
          this.activity.clickbeisud.setStrokeWidth(player.dpToPx(1, this.activity));
          this.activity.clickbeisua.setStrokeWidth(player.dpToPx(0, this.activity));
          this.activity.clickbeisuc.setStrokeWidth(player.dpToPx(0, this.activity));
          this.activity.clickbeisub.setStrokeWidth(player.dpToPx(0, this.activity));
          this.activity.clickbeisue.setStrokeWidth(player.dpToPx(0, this.activity));
      }
}
