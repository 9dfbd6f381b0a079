package com.obridor.pro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obridor.pro.R;
import com.obridor.pro.activity.player;
import com.obridor.pro.list.list_vod;

import java.util.List;

/**
 * Vod cells (layout list_vod): poster with the remarks on it, and the name below. width is the
 * cell's width and height the poster's, each in dp, or a LayoutParams value (-1 fills, and a
 * negative height keeps the layout's poster height). A tap opens the vod in the player.
 */
public class vodadapter extends RecyclerView.Adapter<vodadapter.ViewHolder> {
    private final Context context;
    private final List<list_vod> listVods;
    private final int width;
    private final int height;

    public vodadapter(Context context, List<list_vod> listVods, int width, int height) {
        this.context = context;
        this.listVods = listVods;
        this.width = width;
        this.height = height;
    }

    public List<list_vod> getListVods() {
        return listVods;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_vod, parent, false);
        view.getLayoutParams().width = width < 0 ? width : dp(width);
        ViewHolder holder = new ViewHolder(view);
        if (height >= 0) holder.vodimg.getLayoutParams().height = dp(height);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        list_vod vod = listVods.get(position);
        Glide.with(holder.vodimg).load(vod.getVod_pic()).error(R.mipmap.icon).into(holder.vodimg);
        holder.vodname.setText(vod.getVod_name());
        holder.vodremarks.setText(vod.getVod_remarks());
        holder.vodremarks.setVisibility(vod.getVod_remarks().isEmpty() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> openPlayer(context, vod.getVod_id(), vod.getVod_name(), vod.getVod_pic()));
    }

    /** Opens the vod in player with the extras it reads, as the banner listeners do. */
    static void openPlayer(Context context, String vodId, String vodName, String vodPic) {
        Intent intent = new Intent(context, player.class);
        intent.putExtra("vod_id", vodId)
                .putExtra("vod_name", vodName)
                .putExtra("vod_pic", vodPic);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return listVods.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView vodimg;
        final TextView vodname, vodremarks;

        ViewHolder(View itemView) {
            super(itemView);
            vodimg = itemView.findViewById(R.id.vodimg);
            vodname = itemView.findViewById(R.id.vodname);
            vodremarks = itemView.findViewById(R.id.vodremarks);
        }
    }
}
