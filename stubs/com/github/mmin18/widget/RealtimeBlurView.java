/*
 * Stand-in for RealtimeBlurView (com.github.mmin18.widget): the overlay the layouts lay over the
 * content while it loads. It does not blur; it draws its translucent overlay colour.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    private static final int OVERLAY_COLOR = 0xCCFFFFFF;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(OVERLAY_COLOR);
    }
}
