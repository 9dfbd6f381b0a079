/*
 * Lets the user seek with vodprogress. While dragging, playback pauses and seektext shows the
 * dragged time; on release the player seeks to the bar value in milliseconds and resumes.
 */
package com.obridor.pro.activity;

import android.view.View;
import android.widget.SeekBar;

class VodProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final player activity;

    VodProgressSeekListener(player activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // fromUser is not checked, so this also runs for VodProgressRunnable's updates, though
        // seektext is only visible during a drag.
        player.seektext.setText(player.formatMillisToHHMMSS(progress));
    }

    /**
     * okkuaijin stops VodProgressRunnable from overwriting the bar while the user drags.
     */
    public void onStartTrackingTouch(SeekBar bar) {
        player.seektext.setVisibility(View.VISIBLE);
        player.exoPlayer.pause();
        this.activity.okkuaijin = true;
    }

    public void onStopTrackingTouch(SeekBar bar) {
        player.seektext.setVisibility(View.GONE);
        player.exoPlayer.seekTo(bar.getProgress());
        player.exoPlayer.play();
        // okkuaijin is cleared after the seek, so the next progress tick reads the new position.
        this.activity.okkuaijin = false;
    }
}
