/*
 * Shows download rows by looking each task id up in the VideoDownloadManager singleton at bind
 * time. The list holds only ids, so each redraw shows the manager's current state. An id the
 * manager does not know gets a bare row: the id, zero progress and no click action. For known
 * tasks the status picks a label, and a tap either pauses or resumes the task, then redraws the
 * list.
 */
package com.obridor.pro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obridor.pro.R;
import com.obridor.pro.list.list_downprogress;
import com.obridor.pro.tool.VideoDownloadManager;

import java.util.List;

/**
 * The download tasks: one row per task with its name, progress and state, read from the download
 * manager by id when drawn. A tap pauses a running task or resumes a paused or failed one.
 */
public class downsadapter extends RecyclerView.Adapter<downsadapter.ViewHolder> {
    private final Context context;
    private final List<list_downprogress> downprogress;

    public downsadapter(Context context, List<list_downprogress> downprogress) {
        this.context = context;
        this.downprogress = downprogress;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_downprogress, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String taskId = downprogress.get(position).getTaskId();
        VideoDownloadManager manager = VideoDownloadManager.getInstance(context);
        VideoDownloadManager.DownloadTask task = manager.getTask(taskId);
        // The listener is cleared because a recycled holder may still carry the previous task's
        // listener.
        if (task == null) {
            holder.downname.setText(taskId);
            holder.downbar.setProgress(0);
            holder.downstate.setText("");
            holder.itemView.setOnClickListener(null);
            return;
        }
        int progress = task.getProgress();
        int status = task.getStatus();
        holder.downname.setText(task.getFileName());
        holder.downbar.setProgress(progress);
        // The paused and downloading labels include the percent from getProgress; the completed
        // and failed labels do not.
        if (status == VideoDownloadManager.DownloadTask.COMPLETED) {
            holder.downstate.setText(R.string.playerlists_completed);
        } else if (status == VideoDownloadManager.DownloadTask.PAUSED) {
            holder.downstate.setText(context.getString(R.string.playerlists_paused, progress));
        } else if (status == VideoDownloadManager.DownloadTask.FAILED) {
            holder.downstate.setText(R.string.playerlists_failed);
        } else {
            holder.downstate.setText(context.getString(R.string.playerlists_downloading, progress));
        }
        holder.itemView.setOnClickListener(v -> {
            // The status is read again at tap time, since it may have changed after binding. Any
            // status other than DOWNLOADING goes to resumeTask.
            if (task.getStatus() == VideoDownloadManager.DownloadTask.DOWNLOADING) {
                manager.pauseTask(taskId);
            } else {
                manager.resumeTask(taskId);
            }
            // Redraws every row so the new status is read back from the manager.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return downprogress.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView downname, downstate;
        final ProgressBar downbar;

        ViewHolder(View itemView) {
            super(itemView);
            downname = itemView.findViewById(R.id.downname);
            downstate = itemView.findViewById(R.id.downstate);
            downbar = itemView.findViewById(R.id.downbar);
        }
    }
}
