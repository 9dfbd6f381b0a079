/*
 * Stand-in for Banner's CircleIndicator (com.youth.banner.indicator): one dot per banner page,
 * the current page's dot in the selected colour.
 */
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class CircleIndicator extends View {
    private static final int NORMAL_COLOR = 0x88FFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius, gap;
    private int count, current;
    private int selectedColor = Color.WHITE;

    public CircleIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void onPageChanged(int count, int current) {
        this.count = count;
        this.current = current;
        requestLayout();
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * gap);
        setMeasuredDimension(width, (int) Math.ceil(2 * radius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : NORMAL_COLOR);
            // Every dot here gets the same radius, whereas Banner's CircleIndicator draws the
            // current page's dot with a larger selected radius.
            canvas.drawCircle(radius + i * (2 * radius + gap), radius, radius, paint);
        }
    }
}
