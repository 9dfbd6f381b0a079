package com.obridor.pro.activity;

import android.view.View;

class ChanganStartListener implements View.OnLongClickListener {
      final player activity;

      ChanganStartListener(player activity) {
          this.activity = activity;
      }

      /**
       * ischangan stops repeated long presses from re-applying the speed. ChanganReleaseListener restores ybs
       * on finger up.
       */
      public boolean onLongClick(View view) {
          if (!this.activity.ischangan) {
              player.kjcard.setVisibility(View.VISIBLE);
              this.activity.ischangan = true;
              player.exoPlayer.setPlaybackSpeed(player.changanbeisu);
          }
          return true;
      }
}
