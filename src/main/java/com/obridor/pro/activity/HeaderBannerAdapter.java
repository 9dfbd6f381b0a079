/*
 * Binds each homebanner item of a banner to its image view. The image URL is loaded through Glide
 * with a cross-fade, and R.mipmap.icon replaces it when the load fails. A tap is handed to
 * HeaderBannerClickListener, which opens the player for that item.
 */
package com.obridor.pro.activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obridor.pro.R;
import com.obridor.pro.fragment.homebanner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

class HeaderBannerAdapter extends BannerImageAdapter<homebanner> {

    final VodSorter sorter;

    HeaderBannerAdapter(VodSorter sorter, List datas) {
        super(datas);
        this.sorter = sorter;
    }

    @Override
    public void onBindView(BannerImageHolder holder, homebanner data, int position, int size) {
        // Glide.with(holder.itemView) scopes the load to the lifecycle that owns this item view.
        Glide.with(holder.itemView)
                .load(data.getImgurl())
                .apply(new RequestOptions())
                .transition(DrawableTransitionOptions.withCrossFade())//淡入淡出效果
                .error(R.mipmap.icon)
                .into(holder.imageView);
        // A fresh listener is set on every bind because holders are reused; it replaces the
        // previous one, so a tap opens the item now shown.
        holder.imageView.setOnClickListener(new HeaderBannerClickListener(this, data));
    }
}
