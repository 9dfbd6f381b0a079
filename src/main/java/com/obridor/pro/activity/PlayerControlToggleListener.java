/*
 * Toggles the player overlay: shadowa, shadowb, vodstopb and controla are hidden or shown
 * together, and playercontrol records which.
 */
package com.obridor.pro.activity;

import android.view.View;

class PlayerControlToggleListener implements View.OnClickListener {
      final player activity;

      PlayerControlToggleListener(player activity) {
          this.activity = activity;
      }

      public void onClick(View view) {
          // playercontrol true means the overlay is shown. The flag must change together with the
          // views, or the next click would repeat the same change.
          if (this.activity.playercontrol) {
              player.shadowb.setVisibility(View.GONE);
              player.shadowa.setVisibility(View.GONE);
              player.vodstopb.setVisibility(View.GONE);
              player.controla.setVisibility(View.GONE);
              this.activity.playercontrol = false;
          } else {
              player.shadowb.setVisibility(View.VISIBLE);
              player.shadowa.setVisibility(View.VISIBLE);
              player.vodstopb.setVisibility(View.VISIBLE);
              player.controla.setVisibility(View.VISIBLE);
              this.activity.playercontrol = true;
          }
      }
}
