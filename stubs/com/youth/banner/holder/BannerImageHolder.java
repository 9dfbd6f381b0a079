/*
 * Stand-in for Banner's BannerImageHolder (com.youth.banner.holder): one page of an image banner.
 */
package com.youth.banner.holder;

import android.view.View;
import android.widget.ImageView;

public class BannerImageHolder {
    public final View itemView;
    public final ImageView imageView;

    public BannerImageHolder(ImageView view) {
        itemView = view;
        imageView = view;
    }
}
