/*
 * On a home banner tap, starts the player activity from sorter.this$0 with the bound item's name,
 * id and image URL in the extras vod_name, vod_id and vod_pic.
 */
package com.obridor.pro.activity;

import android.content.Intent;
import android.view.View;

import com.obridor.pro.fragment.homebanner;

class HomeBannerClickListener implements View.OnClickListener {

    final HomeBannerAdapter adapter;

    final homebanner data;

    HomeBannerClickListener(HomeBannerAdapter adapter, homebanner data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.sorter.this$0, player.class);
        intent.putExtra("vod_name", data.getVodName())
                .putExtra("vod_id", data.getVodID())
                .putExtra("vod_pic", data.getImgurl());
        adapter.sorter.this$0.startActivity(intent);
    }
}
