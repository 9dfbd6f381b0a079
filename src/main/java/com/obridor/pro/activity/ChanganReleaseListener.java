package com.obridor.pro.activity;

import android.view.MotionEvent;
import android.view.View;

class ChanganReleaseListener implements View.OnTouchListener {
      final player activity;

      ChanganReleaseListener(player activity) {
          this.activity = activity;
      }

      public boolean onTouch(View view, MotionEvent event) {
          // Action 1 is ACTION_UP and 3 is ACTION_CANCEL. Speed reverts only if a long press was
          // active. Returning false lets click and long-click handling still see the event.
          if ((event.getAction() == 1 || event.getAction() == 3) && this.activity.ischangan) {
              player.kjcard.setVisibility(View.GONE);
              player.exoPlayer.setPlaybackSpeed(player.ybs);
              this.activity.ischangan = false;
          }
          return false;
      }
}
