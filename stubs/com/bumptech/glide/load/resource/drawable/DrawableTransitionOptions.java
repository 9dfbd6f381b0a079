/*
 * Stand-in for Glide's DrawableTransitionOptions: a cross-fade from the previous drawable to the
 * loaded image.
 */
package com.bumptech.glide.load.resource.drawable;

public class DrawableTransitionOptions {
    private final int duration;

    private DrawableTransitionOptions(int duration) {
        this.duration = duration;
    }

    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions(300);
    }

    public int getDuration() {
        return duration;
    }
}
