/*
 * Reacts to ExoPlayer state changes using player's static fields. When ready, it resumes play,
 * hides huanchonglayout, sets both stop icons and starts danmview. When buffering, it shows that
 * layout and pauses danmview. When ended, it advances xjposition and passes the next entry of
 * vod_player_xj to setJXplayer.
 */
package com.obridor.pro.activity;

import com.obridor.pro.R;
import com.google.android.exoplayer2.Player;

import es.dmoral.toasty.Toasty;

class PlayerStateListener
implements Player.Listener {
    final player this$0;

    PlayerStateListener(player this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        Player.Listener.super.onPlaybackStateChanged(state);
        // 3 = ready, 2 = buffering, 4 = ended
        if (state == 3) {
            if (player.exoPlayer != null) {
                player.exoPlayer.play();
                // 8 is View.GONE, and the 0 used below is View.VISIBLE.
                player.huanchonglayout.setVisibility(8);
                player.vodstopb.setImageResource(R.mipmap.vod_stop);
                player.vodstopa.setImageResource(R.mipmap.vod_stop);
                player.vodplayercode = true;
                if (player.danmview != null) {
                    player.danmview.start();
                }
            }
        } else if (state == 2) {
            if (player.exoPlayer != null) {
                player.huanchonglayout.setVisibility(0);
                if (player.danmview != null) {
                    player.danmview.pause();
                }
            }
        } else if (state == 4 && player.exoPlayer != null) {
            // Example: with 10 entries, xjposition 9 is the last one and only shows a toast.
            // xjposition 3 becomes 4, and entry 4 goes to setJXplayer with start time 0.
            if (player.xjposition == player.vod_player_xj.size() - 1) {
                Toasty.error(this.this$0, "\u6ca1\u6709\u4e0b\u4e00\u96c6\u4e86\u54e6\uff01", 0, true).show();
            } else {
                ++player.xjposition;
                player.setJXplayer(player.vod_player_xj.get(player.xjposition), this.this$0, 0L);
            }
        }
        index.log("error : 10");
    }
}
