package com.obridor.pro.tool;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives a view a left-to-right gradient background.
 */
public class GradientUtils {
    /** colors: one or more colours; cornerRadius in px (0 for square corners). */
    public static void setGradientBackground(View view, int[] colors, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // A gradient needs two colours; a single one is a plain fill.
        if (colors.length == 1) {
            drawable.setColor(colors[0]);
        } else {
            drawable.setColors(colors);
        }
        drawable.setCornerRadius(cornerRadius);
        view.setBackground(drawable);
    }
}
