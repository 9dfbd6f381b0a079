/*
 * Binds ranking entries to rows, loads posters with Glide and formats the hit count through a
 * string resource. A tap goes through vodadapter.openPlayer, so player gets the same vod_id,
 * vod_name and vod_pic extras as from the other vod lists.
 */
package com.obridor.pro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obridor.pro.R;
import com.obridor.pro.list.list_phbvod;

import java.util.List;

/**
 * A ranking list (layout list_phbvod): rank from 1 in list order, poster, name, hits, remarks and
 * blurb. A tap opens the vod in the player.
 */
public class phbvodadapter extends RecyclerView.Adapter<phbvodadapter.ViewHolder> {
    private final List<list_phbvod> phbvods;
    private final Context context;

    public phbvodadapter(List<list_phbvod> phbvods, Context context) {
        this.phbvods = phbvods;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_phbvod, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        list_phbvod vod = phbvods.get(position);
        // The rank comes from list order, not from any field of the vod: position 0 shows 1 and
        // position 9 shows 10.
        holder.phbrank.setText(String.valueOf(position + 1));
        // If the poster fails to load, the app icon is drawn in its place.
        Glide.with(holder.phbimg).load(vod.getVod_pic()).error(R.mipmap.icon).into(holder.phbimg);
        holder.phbname.setText(vod.getVod_name());
        // vod_hits is already text and goes into the home_hits format unchanged.
        holder.phbhits.setText(context.getString(R.string.home_hits, vod.getVod_hits()));
        holder.phbremarks.setText(vod.getVod_remarks());
        holder.phbblurb.setText(vod.getVod_blurb());
        holder.itemView.setOnClickListener(v -> vodadapter.openPlayer(context, vod.getVod_id(), vod.getVod_name(), vod.getVod_pic()));
    }

    @Override
    public int getItemCount() {
        return phbvods.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView phbrank, phbname, phbhits, phbremarks, phbblurb;
        final ImageView phbimg;

        ViewHolder(View itemView) {
            super(itemView);
            phbrank = itemView.findViewById(R.id.phbrank);
            phbimg = itemView.findViewById(R.id.phbimg);
            phbname = itemView.findViewById(R.id.phbname);
            phbhits = itemView.findViewById(R.id.phbhits);
            phbremarks = itemView.findViewById(R.id.phbremarks);
            phbblurb = itemView.findViewById(R.id.phbblurb);
        }
    }
}
