/*
 * Shows the cache panel's episodes in cells built and styled by vodxjadapter's static helpers, so
 * both panels look alike. No cell is marked as playing here. A tap hands the episode URL,
 * player.vod_name and the episode title to player.downvod. setDownxjList swaps in another source's
 * episodes in place.
 */
package com.obridor.pro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obridor.pro.R;
import com.obridor.pro.activity.player;
import com.obridor.pro.list.list_downxj;

import java.util.List;

/**
 * The player's cache panel: one cell per episode of the current source, in the given colours
 * ("max" cells fill their grid column). A tap resolves and queues that episode for download.
 */
public class downxjadapter extends RecyclerView.Adapter<downxjadapter.ViewHolder> {
    private final List<list_downxj> downxjList;
    private final Context context;
    private final int bgColor;
    private final int textColor;
    /**
     * Only "max" changes the cell in vodxjadapter.cellView; any other value keeps the layout's own
     * width.
     */
    private final String mode;

    public downxjadapter(List<list_downxj> downxjList, Context context, int bgColor, int textColor, String mode) {
        this.downxjList = downxjList;
        this.context = context;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(vodxjadapter.cellView(context, parent, mode));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        list_downxj item = downxjList.get(position);
        holder.downxjtext.setText(item.getXj_title());
        holder.downxjtext.setTextColor(textColor);
        // Fill and outline are both bgColor, so the outline blends into the fill and no cell
        // stands out.
        holder.downxjtext.setBackground(vodxjadapter.cell(context, bgColor, bgColor));
        holder.itemView.setOnClickListener(v -> player.downvod(item.getXj_url(), player.vod_name, item.getXj_title(), context));
    }

    @Override
    public int getItemCount() {
        return downxjList.size();
    }

    /** Puts another source's episodes in the panel. */
    public void setDownxjList(List<list_downxj> list) {
        // The caller may pass this very list, and clearing it first would empty both; in that case
        // the copy is skipped and only the redraw runs.
        if (list != downxjList) {
            downxjList.clear();
            downxjList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView downxjtext;

        ViewHolder(View itemView) {
            super(itemView);
            downxjtext = itemView.findViewById(R.id.xjtext);
        }
    }
}
