/*
 * Binds downloaded-vod entries to rows that show the folder name and a formatted file count. A tap
 * reads the folder's file names through downs.storageUtils, shows them in a dialog, and turns the
 * picked name into an absolute path for downplayer's "path" extra. getDownvodList returns the list
 * the caller passed in.
 */
package com.obridor.pro.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obridor.pro.R;
import com.obridor.pro.activity.downplayer;
import com.obridor.pro.activity.downs;
import com.obridor.pro.list.list_downvod;

import java.util.List;

/**
 * The downloaded vods: one row per folder under Downloads/ with how many files it holds. A tap
 * lists the folder's files; a tap on one plays it in downplayer.
 */
public class downvodadapter extends RecyclerView.Adapter<downvodadapter.ViewHolder> {
    private final Context context;
    /**
     * Stored by reference: whoever changes this list through getDownvodList must notify the
     * adapter afterwards.
     */
    private final List<list_downvod> downvodList;

    public downvodadapter(Context context, List<list_downvod> downvodList) {
        this.context = context;
        this.downvodList = downvodList;
    }

    public List<list_downvod> getDownvodList() {
        return downvodList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_downvod, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        list_downvod item = downvodList.get(position);
        holder.downvodname.setText(item.getVod_name());
        // playerlists_count is a format string, so a folder holding 3 files puts 3 into its
        // placeholder.
        holder.downvodcount.setText(context.getString(R.string.playerlists_count, item.getCount()));
        holder.itemView.setOnClickListener(v -> {
            String folder = "Downloads/" + item.getVod_name();
            // The names are read at tap time, not bind time, so files added or removed after
            // binding still show up correctly.
            List<String> files = downs.storageUtils.getFileList(folder);
            new AlertDialog.Builder(context).setTitle(item.getVod_name()).setItems(files.toArray(new String[0]), (d, i) -> {
                // The dialog index i lines up with files because the dialog items were built from
                // this same list in the same order.
                String path = downs.storageUtils.getFile(folder + "/" + files.get(i)).getAbsolutePath();
                context.startActivity(new Intent(context, downplayer.class).putExtra("path", path));
            }).show();
        });
    }

    @Override
    public int getItemCount() {
        return downvodList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView downvodname, downvodcount;

        ViewHolder(View itemView) {
            super(itemView);
            downvodname = itemView.findViewById(R.id.downvodname);
            downvodcount = itemView.findViewById(R.id.downvodcount);
        }
    }
}
