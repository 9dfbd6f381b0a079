/*
 * Draws the danmaku colour palette as oval swatches built in code, with a fresh GradientDrawable
 * on each bind. A tap writes both the index and the colour string into player's static fields and
 * redraws every swatch, so the ring moves at once.
 */
package com.obridor.pro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obridor.pro.R;
import com.obridor.pro.activity.player;

import java.util.List;

/**
 * The danmaku colour choice: one round swatch per colour ("#RRGGBB"), the chosen one
 * (player.colorposition) ringed. A tap makes it player.checkColor.
 */
public class coloradapter extends RecyclerView.Adapter<coloradapter.ViewHolder> {
    private final Context context;
    private final List<String> colors;

    public coloradapter(Context context, List<String> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String color = colors.get(position);
        boolean chosen = position == player.colorposition;
        // Stroke widths are in dp converted to pixels. At density 2.0 the chosen ring is 6 px and
        // the others are 2 px.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, so every entry
        // must be a valid colour string.
        swatch.setColor(Color.parseColor(color));
        // The ring is dark on the chosen one and a faint grey otherwise, so white shows too.
        swatch.setStroke(Math.round((chosen ? 3 : 1) * density), context.getColor(chosen ? R.color.playerlists_text : R.color.playerlists_line));
        holder.colorview.setBackground(swatch);
        holder.itemView.setOnClickListener(v -> {
            // colorposition and checkColor are set together here, so both name the same swatch.
            player.colorposition = position;
            player.checkColor = color;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View colorview;

        ViewHolder(View itemView) {
            super(itemView);
            colorview = itemView.findViewById(R.id.colorview);
        }
    }
}
