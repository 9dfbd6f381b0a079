/*
 * Binds each homebanner to a banner image like HeaderBannerAdapter, but Glide is scoped to
 * sorter.this$0 instead of the item view, and no RequestOptions are applied. Taps go to
 * HomeBannerClickListener.
 */
package com.obridor.pro.activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obridor.pro.R;
import com.obridor.pro.fragment.homebanner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

class HomeBannerAdapter extends BannerImageAdapter<homebanner> {

    final VodSorter sorter;

    HomeBannerAdapter(VodSorter sorter, List datas) {
        super(datas);
        this.sorter = sorter;
    }

    @Override
    public void onBindView(BannerImageHolder holder, homebanner data, int position, int size) {
        Glide.with(sorter.this$0)
                .load(data.getImgurl())
                .transition(DrawableTransitionOptions.withCrossFade())//淡入淡出效果
                .error(R.mipmap.icon)
                .into(holder.imageView);
        // Set anew on each bind, so a reused holder opens the item it currently shows.
        holder.imageView.setOnClickListener(new HomeBannerClickListener(this, data));
    }
}
