package com.obridor.pro.activity;

import android.view.View;

class Beisu150Listener implements View.OnClickListener {
      final player activity;

      Beisu150Listener(player activity) {
          this.activity = activity;
      }

      /**
       * Selects 1.5x. ybs keeps it for ChanganReleaseListener to restore after a long press. Only clickbeisuc
       * gets the 1dp stroke; the rest get 0.
       */
      public void onClick(View view) {
          player.ybs = 1.5F;
          player.exoPlayer.setPlaybackSpeed(1.5F);
          this.activity.clickbeisuc.setStrokeWidth(player.dpToPx(1, this.activity));
          this.activity.clickbeisua.setStrokeWidth(player.dpToPx(0, this.activity));
          this.activity.clickbeisub.setStrokeWidth(player.dpToPx(0, this.activity));
          this.activity.clickbeisud.setStrokeWidth(player.dpToPx(0, this.activity));
          this.activity.clickbeisue.setStrokeWidth(player.dpToPx(0, this.activity));
      }
}
