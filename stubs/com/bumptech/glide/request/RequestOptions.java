/*
 * Stand-in for Glide's RequestOptions: placeholder and error drawables and how the image is fitted.
 */
package com.bumptech.glide.request;

public class RequestOptions {
    public static final int NO_TRANSFORM = 0, CENTER_CROP = 1, FIT_CENTER = 2, CIRCLE_CROP = 3;

    private int placeholderId, errorId, transform = NO_TRANSFORM;

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestOptions centerCrop() {
        transform = CENTER_CROP;
        return this;
    }

    public RequestOptions fitCenter() {
        transform = FIT_CENTER;
        return this;
    }

    public RequestOptions circleCrop() {
        transform = CIRCLE_CROP;
        return this;
    }

    /** Takes over what the other options set. */
    public RequestOptions apply(RequestOptions other) {
        if (other.placeholderId != 0) placeholderId = other.placeholderId;
        if (other.errorId != 0) errorId = other.errorId;
        if (other.transform != NO_TRANSFORM) transform = other.transform;
        return this;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getErrorId() {
        return errorId;
    }

    public int getTransform() {
        return transform;
    }
}
