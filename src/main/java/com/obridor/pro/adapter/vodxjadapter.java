package com.obridor.pro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obridor.pro.R;
import com.obridor.pro.activity.main;
import com.obridor.pro.activity.player;
import com.obridor.pro.list.list_vodxj;

import java.util.List;

/**
 * Episodes of the current source, in the given cell and text colours. Mode "auto" gives chips that
 * fit their title (the horizontal list), "max" cells that fill their grid column. The playing
 * episode (player.xjposition) is drawn in the app colour; a tap plays that episode.
 */
public class vodxjadapter extends RecyclerView.Adapter<vodxjadapter.ViewHolder> {
    private final List<list_vodxj> xjList;
    private final Context context;
    private final int bgColor;
    private final int textColor;
    private final String mode;

    public vodxjadapter(List<list_vodxj> xjList, Context context, int bgColor, int textColor, String mode) {
        this.xjList = xjList;
        this.context = context;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(cellView(context, parent, mode));
    }

    /** An episode cell (layout list_vodxj), widened to its grid column in mode "max". */
    static View cellView(Context context, ViewGroup parent, String mode) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_vodxj, parent, false);
        if ("max".equals(mode)) {
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.findViewById(R.id.xjtext).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return view;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        list_vodxj item = xjList.get(position);
        holder.xjtext.setText(item.getXj_title());
        boolean playing = position == player.xjposition;
        int mark = markColor(context);
        holder.xjtext.setBackground(cell(context, bgColor, playing ? mark : bgColor));
        holder.xjtext.setTextColor(playing ? mark : textColor);
        holder.itemView.setOnClickListener(v -> {
            player.xjposition = position;
            player.jname = item.getXj_title();
            refreshMarks();
            player.setJXplayer(item.getXj_url(), context, 0L);
        });
    }

    @Override
    public int getItemCount() {
        return xjList.size();
    }

    /** Puts another source's episodes in this list (the lists may share one List object). */
    public void setXjList(List<list_vodxj> list) {
        if (list != xjList) {
            xjList.clear();
            xjList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Redraws the playing mark in every episode list of the player. */
    public static void refreshMarks() {
        for (RecyclerView list : new RecyclerView[]{player.vod_xjlist, player.xjsvodlist, player.xuanjilist}) {
            if (list != null && list.getAdapter() != null) {
                list.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /** The app colour that marks the chosen item. */
    static int markColor(Context context) {
        return main.Appcolor != null ? Color.parseColor(main.Appcolor) : context.getColor(R.color.playerlists_mark);
    }

    /** A rounded cell filled with bg and outlined with stroke. */
    static GradientDrawable cell(Context context, int bg, int stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(6 * density);
        drawable.setColor(bg);
        drawable.setStroke(Math.round(1.5f * density), stroke);
        return drawable;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView xjtext;

        ViewHolder(View itemView) {
            super(itemView);
            xjtext = itemView.findViewById(R.id.xjtext);
        }
    }
}
