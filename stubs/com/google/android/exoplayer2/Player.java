/*
 * Stand-in for ExoPlayer's Player interface (com.google.android.exoplayer2): the state constants
 * and the listener the app registers on a player.
 */
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }
    }
}
