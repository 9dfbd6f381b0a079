package com.obridor.pro.activity;

import android.view.View;

class FullScreenToggleListener implements View.OnClickListener {
      final player activity;

      FullScreenToggleListener(player activity) {
          this.activity = activity;
      }

      /**
       * Toggles full screen. vod_qp must stay in step with setScreenMode, since PlayerBackListener's back
       * button reads it.
       */
      public void onClick(View view) {
          if (player.vod_qp) {
              player.setScreenMode(this.activity, false);
              player.vod_qp = false;
          } else {
              player.setScreenMode(this.activity, true);
              player.vod_qp = true;
          }
      }
}
