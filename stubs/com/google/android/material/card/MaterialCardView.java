/*
 * Stand-in for com.google.android.material.card.MaterialCardView (Material Components): a
 * FrameLayout drawn as a card, a rounded background of the card colour with a stroke of the stroke
 * colour and width. From a layout it takes app:cardBackgroundColor, app:cardCornerRadius,
 * app:strokeColor, app:strokeWidth and app:cardElevation when the app declares those attrs.
 */
package com.google.android.material.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialCardView extends FrameLayout {
    private final GradientDrawable shape = new GradientDrawable();
    private ColorStateList cardColor = ColorStateList.valueOf(Color.WHITE);
    private ColorStateList strokeColor = ColorStateList.valueOf(Color.TRANSPARENT);
    private int strokeWidth;
    private float radius;

    public MaterialCardView(Context context) {
        this(context, null);
    }

    public MaterialCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = appAttrs(context, attrs, "cardBackgroundColor", "strokeColor", "strokeWidth", "cardCornerRadius", "cardElevation");
        if (a != null) {
            if (a.hasValue(0)) cardColor = a.getColorStateList(0);
            if (a.hasValue(1)) strokeColor = a.getColorStateList(1);
            strokeWidth = a.getDimensionPixelSize(2, 0);
            radius = a.getDimension(3, 0);
            if (a.hasValue(4)) setElevation(a.getDimension(4, 0));
            a.recycle();
        }
        apply();
    }

    /** The layout's values of the app attrs NAMES (one slot each, empty when the app declares no such attr). */
    private static TypedArray appAttrs(Context context, AttributeSet attrs, String... names) {
        if (attrs == null) return null;
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
        }
        return context.obtainStyledAttributes(attrs, ids);
    }

    private void apply() {
        shape.setColor(cardColor);
        shape.setCornerRadius(radius);
        shape.setStroke(strokeWidth, strokeColor);
        setBackground(shape);
    }

    public void setCardBackgroundColor(int color) {
        setCardBackgroundColor(ColorStateList.valueOf(color));
    }

    public void setCardBackgroundColor(ColorStateList color) {
        cardColor = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        apply();
    }

    public ColorStateList getCardBackgroundColor() {
        return cardColor;
    }

    public void setStrokeColor(int color) {
        setStrokeColor(ColorStateList.valueOf(color));
    }

    public void setStrokeColor(ColorStateList color) {
        strokeColor = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        apply();
    }

    public int getStrokeColor() {
        return strokeColor.getDefaultColor();
    }

    public ColorStateList getStrokeColorStateList() {
        return strokeColor;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        apply();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        apply();
    }

    public float getRadius() {
        return radius;
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public float getCardElevation() {
        return getElevation();
    }
}
