/*
 * Stand-in for ExoPlayer (com.google.android.exoplayer2), the media engine. It decodes nothing:
 * every item has a nominal duration of 10 minutes (ITEM_DURATION_MS). It keeps the item, the
 * play/pause state and the position, which advances with SystemClock.uptimeMillis() times the
 * playback speed while playing and stops at the duration. prepare() reports buffering, then ready
 * (posted to the main looper); reaching the duration while playing reports ended.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayer implements Player {
    private static final long ITEM_DURATION_MS = 10 * 60 * 1000L;
    /** What getDuration() answers while no item is prepared. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new ExoPlayer();
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private MediaItem item;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean released;
    private float speed = 1f;
    private long basePosition;
    private long baseTime = SystemClock.uptimeMillis();
    private final Runnable readyTask = this::becomeReady;
    private final Runnable endTask = this::checkEnd;

    private ExoPlayer() {
    }

    public void addListener(Listener listener) {
        if (!released) listeners.addIfAbsent(listener);
    }

    public void setMediaItem(MediaItem mediaItem) {
        if (released) return;
        rebase();
        item = mediaItem;
        basePosition = 0;
        if (state != STATE_IDLE) startBuffering();
        update();
    }

    public MediaItem getCurrentMediaItem() {
        return item;
    }

    /** An item with no URI cannot be played: the player stays idle. */
    public void prepare() {
        if (released || state != STATE_IDLE) return;
        rebase();
        if (item == null) {
            setState(STATE_ENDED);
        } else if (item.localConfiguration != null) {
            startBuffering();
        }
        update();
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    private void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) return;
        rebase();
        this.playWhenReady = playWhenReady;
        update();
    }

    public boolean isPlaying() {
        return state == STATE_READY && playWhenReady;
    }

    public void seekTo(long positionMs) {
        if (released) return;
        rebase();
        basePosition = Math.max(0, Math.min(positionMs, ITEM_DURATION_MS));
        if (state == STATE_ENDED && item != null && basePosition < ITEM_DURATION_MS) startBuffering();
        update();
    }

    public long getCurrentPosition() {
        if (!isPlaying()) return basePosition;
        long advanced = (long) ((SystemClock.uptimeMillis() - baseTime) * speed);
        return Math.min(ITEM_DURATION_MS, basePosition + advanced);
    }

    public long getDuration() {
        return item == null || state == STATE_IDLE ? TIME_UNSET : ITEM_DURATION_MS;
    }

    public void setPlaybackSpeed(float speed) {
        if (released || speed <= 0) return;
        rebase();
        this.speed = speed;
        update();
    }

    public float getPlaybackSpeed() {
        return speed;
    }

    public void release() {
        if (released) return;
        rebase();
        handler.removeCallbacks(readyTask);
        setState(STATE_IDLE);
        released = true;
        handler.removeCallbacks(endTask);
        listeners.clear();
    }

    private void startBuffering() {
        setState(STATE_BUFFERING);
        handler.removeCallbacks(readyTask);
        handler.post(readyTask);
    }

    private void becomeReady() {
        if (state != STATE_BUFFERING) return;
        rebase();
        setState(STATE_READY);
        update();
    }

    private void checkEnd() {
        if (!isPlaying()) return;
        rebase();
        if (basePosition >= ITEM_DURATION_MS) setState(STATE_ENDED);
        update();
    }

    /** Fixes the position reached so far, before anything that changes how it advances. */
    private void rebase() {
        basePosition = getCurrentPosition();
        baseTime = SystemClock.uptimeMillis();
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        for (Listener l : listeners) l.onPlaybackStateChanged(newState);
    }

    /** Reschedules the end of the item. */
    private void update() {
        handler.removeCallbacks(endTask);
        if (isPlaying()) {
            long remaining = ITEM_DURATION_MS - getCurrentPosition();
            handler.postDelayed(endTask, (long) Math.ceil(remaining / speed));
        }
    }
}
