/*
 * Stand-in for com.google.android.material.card.MaterialCardView (Material Components): a
 * FrameLayout drawn as a card, a white background with a stroke of the stroke colour and width
 * (none until they are set).
 */
package com.google.android.material.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialCardView extends FrameLayout {
    private final GradientDrawable shape = new GradientDrawable();
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;

    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.setColor(Color.WHITE);
        apply();
    }

    private void apply() {
        shape.setStroke(strokeWidth, strokeColor);
        setBackground(shape);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        apply();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        apply();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }
}
