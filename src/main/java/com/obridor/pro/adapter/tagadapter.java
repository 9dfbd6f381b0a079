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
import com.obridor.pro.list.list_tag;

import java.util.List;

/**
 * The tag chips of a category page (layout list_tag). The chip at index.tagposition[page] is the
 * chosen one, in main.tagcolor; the others are in main.taguncolor. A tap chooses the chip and
 * has index.refTagAdapter reload the page's list with it.
 */
public class tagadapter extends RecyclerView.Adapter<tagadapter.ViewHolder> {
    private final Context context;
    private final List<list_tag> tags;

    public tagadapter(Context context, List<list_tag> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        list_tag item = tags.get(position);
        boolean chosen = index.tagposition[item.getPosition()] == item.getTagposition();
        holder.tagtext.setText(item.getTag());
        holder.tagtext.setTextColor(Color.parseColor(chosen ? main.tagcolor : main.taguncolor));
        holder.itemView.setOnClickListener(v -> {
            index.tagposition[item.getPosition()] = item.getTagposition();
            index.refTagAdapter(item.getPosition(), item.getTag(), context);
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tagtext;

        ViewHolder(View itemView) {
            super(itemView);
            tagtext = itemView.findViewById(R.id.tagtext);
        }
    }
}
