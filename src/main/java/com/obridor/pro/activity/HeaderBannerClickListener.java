/*
 * On a banner tap, opens the player activity for the bound item, passing its name, id and image
 * URL as vod_name, vod_id and vod_pic. The Context used to start it comes from the adapter's
 * sorter through this$0.
 */
package com.obridor.pro.activity;

import android.content.Intent;
import android.view.View;

import com.obridor.pro.fragment.homebanner;

class HeaderBannerClickListener implements View.OnClickListener {

    final HeaderBannerAdapter adapter;

    final homebanner data;

    HeaderBannerClickListener(HeaderBannerAdapter adapter, homebanner data) {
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
