/*
 * Stand-in for Glide (com.bumptech.glide), the image loader: Glide.with(...) gives a
 * RequestManager whose load(url) builds a request that fetches the image over HTTP (okhttp) off
 * the UI thread, decodes it and sets it into an ImageView on the main looper.
 */
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }
}
