/*
 * Lists the play sources and switches between them through player's static state. Binding marks
 * the row whose position equals player.bfyposition with the mark colour and the state label.
 * Tapping another row runs switchSource, which parses that source's episode string. Only if that
 * yields episodes does it update bfyposition, the URL list, the clamped episode index and jname.
 * It then pushes the new episodes into each episode and cache list that exists, relabels the
 * source and plays the current episode.
 */
package com.obridor.pro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.obridor.pro.R;
import com.obridor.pro.activity.player;
import com.obridor.pro.list.list_bfy;
import com.obridor.pro.list.list_downxj;
import com.obridor.pro.list.list_vodxj;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * The play sources. The one in use (player.bfyposition) is marked. A tap switches
 * player.vod_player_xj and the episode and cache lists to that source's episodes and plays the
 * current episode of it.
 */
public class bfqadapter extends RecyclerView.Adapter<bfqadapter.ViewHolder> {
    private final List<list_bfy> bfyList;
    private final Context context;

    public bfqadapter(List<list_bfy> bfyList, Context context) {
        this.bfyList = bfyList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_bfy, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        list_bfy item = bfyList.get(position);
        boolean inUse = position == player.bfyposition;
        // The mark colour comes from vodxjadapter, so sources and episodes share one highlight.
        int mark = vodxjadapter.markColor(context);
        int text = context.getColor(R.color.playerlists_text);
        holder.bfyname.setText(item.getBfy_name());
        holder.bfyname.setTextColor(inUse ? mark : text);
        holder.bfystate.setVisibility(inUse ? View.VISIBLE : View.GONE);
        holder.bfystate.setTextColor(mark);
        holder.itemView.setOnClickListener(v -> {
            // Tapping the source already in use does nothing.
            if (position != player.bfyposition) {
                switchSource(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bfyList.size();
    }

    /** vod_lx and vod_xj are filled together, so a row's position is its index in both. */
    private void switchSource(int position) {
        List<String> urls = new ArrayList<>();
        List<list_vodxj> xj = new ArrayList<>();
        List<list_downxj> downxj = new ArrayList<>();
        // "title$url#title$url"
        for (String str : player.vod_xj.get(position).split("#")) {
            String[] parts = str.split("\\$");
            // Entries without a $ are skipped. Reading urls.size() before the add gives each kept
            // episode its own index in urls.
            if (parts.length > 1) {
                xj.add(new list_vodxj(parts[0], parts[1], urls.size()));
                downxj.add(new list_downxj(parts[0], parts[1], urls.size()));
                urls.add(parts[1]);
            }
        }
        // When no entry parses, only a toast shows; nothing in player changes.
        if (urls.isEmpty()) {
            Toasty.error(context, context.getString(R.string.playerlists_noxj), Toast.LENGTH_SHORT, true).show();
            return;
        }
        player.bfyposition = position;
        player.vod_player_xj.clear();
        player.vod_player_xj.addAll(urls);
        // The current episode index is kept where it fits. Example: at index 5, switching to a
        // 3-episode source moves it to index 2.
        if (player.xjposition >= urls.size()) {
            player.xjposition = urls.size() - 1;
        }
        // A negative index is raised to 0, so xj.get below stays in range.
        if (player.xjposition < 0) {
            player.xjposition = 0;
        }
        player.jname = xj.get(player.xjposition).getXj_title();
        // Any of these lists may be null or hold another adapter type; such lists are skipped.
        for (RecyclerView list : new RecyclerView[]{player.vod_xjlist, player.xjsvodlist, player.xuanjilist}) {
            if (list != null && list.getAdapter() instanceof vodxjadapter) {
                ((vodxjadapter) list.getAdapter()).setXjList(xj);
            }
        }
        if (player.hcvodlist != null && player.hcvodlist.getAdapter() instanceof downxjadapter) {
            ((downxjadapter) player.hcvodlist.getAdapter()).setDownxjList(downxj);
        }
        // Example label: a vod_lx entry "A" with twelve episodes shows "A(12集)".
        player.vodplayerlx.setText(player.vod_lx.get(position) + "(" + urls.size() + "集)");
        // Redraws every row so the mark moves to the new source.
        notifyDataSetChanged();
        // Plays the URL at the clamped index in the new source's list.
        player.setJXplayer(player.vod_player_xj.get(player.xjposition), context, 0L);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView bfyname;
        final TextView bfystate;

        ViewHolder(View itemView) {
            super(itemView);
            bfyname = itemView.findViewById(R.id.bfyname);
            bfystate = itemView.findViewById(R.id.bfystate);
        }
    }
}
