package com.obridor.pro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obridor.pro.R;
import com.obridor.pro.list.list_vod;

import java.util.List;

/**
 * The related vods under the details: poster, remarks and name, the cell as wide as width (a
 * LayoutParams value such as -1, or dp) and the name on at most nameLines lines. A tap opens
 * that vod in a new player that replaces the current one.
 */
public class tjvodadapter extends RecyclerView.Adapter<tjvodadapter.ViewHolder> {
    private final Context context;
    private final List<list_vod> vods;
    private final int width;
    private final int nameLines;

    public tjvodadapter(Context context, List<list_vod> vods, int width, int nameLines) {
        this.context = context;
        this.vods = vods;
        this.width = width;
        this.nameLines = nameLines;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_tjvod, parent, false);
        view.getLayoutParams().width = width < 0 ? width : Math.round(width * context.getResources().getDisplayMetrics().density);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        list_vod vod = vods.get(position);
        Glide.with(holder.tjvodimg).load(vod.getVod_pic()).into(holder.tjvodimg);
        holder.tjvodname.setText(vod.getVod_name());
        holder.tjvodname.setMaxLines(nameLines);
        holder.tjvodremarks.setText(vod.getVod_remarks());
        // The player keeps its state in static fields, so the related vod replaces the current screen.
        holder.itemView.setOnClickListener(v -> {
            vodadapter.openPlayer(context, vod.getVod_id(), vod.getVod_name(), vod.getVod_pic());
            ((Activity) context).finish();
        });
    }

    @Override
    public int getItemCount() {
        return vods.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView tjvodimg;
        final TextView tjvodname, tjvodremarks;

        ViewHolder(View itemView) {
            super(itemView);
            tjvodimg = itemView.findViewById(R.id.tjvodimg);
            tjvodname = itemView.findViewById(R.id.tjvodname);
            tjvodremarks = itemView.findViewById(R.id.tjvodremarks);
        }
    }
}
