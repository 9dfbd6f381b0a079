/*
 * Back first leaves full screen when vod_qp is set and clears the flag. Only outside full screen
 * does it finish the activity.
 */
package com.obridor.pro.activity;

import android.view.View;

class PlayerBackListener implements View.OnClickListener {
      final player activity;

      PlayerBackListener(player activity) {
          this.activity = activity;
      }

      public void onClick(View view) {
          if (player.vod_qp) {
              player.setScreenMode(this.activity, false);
              player.vod_qp = false;
          } else {
              this.activity.finish();
          }
      }
}
