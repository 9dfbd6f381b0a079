package com.obridor.pro.activity;

import android.view.View;

class player$72 implements View.OnLongClickListener {
      final player activity;

      player$72(player activity) {
          this.activity = activity;
      }

      /**
       * ischangan stops repeated long presses from re-applying the speed. player$74 restores ybs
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
