/*
 * Keeps the chosen year outside the adapter, in index.yearposition, an array indexed by page
 * position, so each page's choice survives rebinding. Each chip carries both its page index and
 * its own index in the row. Writing the slot and calling index.refYearAdapter is the whole tap
 * path.
 */
package com.obridor.pro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obridor.pro.R;
import com.obridor.pro.activity.index;
import com.obridor.pro.activity.main;
import com.obridor.pro.list.list_year;

import java.util.List;

/**
 * The year chips of a category page (layout list_year). The chip at index.yearposition[page] is the
 * chosen one, in main.tagcolor; the others are in main.taguncolor. A tap chooses the chip and
 * has index.refYearAdapter reload the page's list with it.
 */
public class yearadapter extends RecyclerView.Adapter<yearadapter.ViewHolder> {
    private final Context context;
    private final List<list_year> years;

    public yearadapter(Context context, List<list_year> years) {
        this.context = context;
        this.years = years;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_year, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        list_year item = years.get(position);
        // Chosen when the page's stored index equals this chip's index; with yearposition[2] == 0,
        // only chip 0 of page 2 counts as chosen.
        boolean chosen = index.yearposition[item.getPosition()] == item.getYearposition();
        holder.yeartext.setText(item.getYear());
        // Both colours are strings parsed on every bind; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        holder.yeartext.setTextColor(Color.parseColor(chosen ? main.tagcolor : main.taguncolor));
        holder.itemView.setOnClickListener(v -> {
            // The slot is written first, so anything refYearAdapter redraws already reads the new
            // choice.
            index.yearposition[item.getPosition()] = item.getYearposition();
            index.refYearAdapter(item.getPosition(), item.getYear(), context);
        });
    }

    @Override
    public int getItemCount() {
        return years.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView yeartext;

        ViewHolder(View itemView) {
            super(itemView);
            yeartext = itemView.findViewById(R.id.yeartext);
        }
    }
}
