/*
 * Stand-in for ExoPlayer's PlayerView (com.google.android.exoplayer2.ui): the black surface a
 * player is attached to. The player decodes nothing, so there is no picture to draw, and it shows
 * no controls of its own.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;
    private boolean useController = true;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }
}
