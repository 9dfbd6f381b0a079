/*
 * Stand-in for Banner's BannerImageAdapter (com.youth.banner.adapter): holds the banner's items and
 * binds each one into an image page through onBindView.
 */
package com.youth.banner.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerImageAdapter<T> {
    private final List<T> data;

    public BannerImageAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<>();
    }

    public abstract void onBindView(BannerImageHolder holder, T data, int position, int size);

    public BannerImageHolder onCreateHolder(ViewGroup parent) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    public T getData(int position) {
        return data.get(position);
    }

    /**
     * Returns only the list size in this stub, unlike Banner, which adds two extra loop pages when
     * infinite looping has more than one item.
     */
    public int getItemCount() {
        return data.size();
    }
}
