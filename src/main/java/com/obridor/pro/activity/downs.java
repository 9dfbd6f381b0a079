/*
 * Shows a downloads screen with two tabs: one lists the folders under the "Downloads" storage
 * directory with a file count for each, and the other lists the tasks reported by
 * VideoDownloadManager. onCreate stores the views, the main-thread handler, the manager and the
 * storage helper in static fields so that the static builders Allhcvods and Allprogress can
 * rebuild either list. Those builders depend on onCreate having assigned the statics first. The
 * tab clicks switch which list is visible, and pull-to-refresh rescans the folders. onDestroy
 * drops any pending handler callbacks.
 */
package com.obridor.pro.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obridor.pro.R;
import com.obridor.pro.adapter.downsadapter;
import com.obridor.pro.adapter.downvodadapter;
import com.obridor.pro.list.list_downprogress;
import com.obridor.pro.list.list_downvod;
import com.obridor.pro.tool.GradientUtils;
import com.obridor.pro.tool.StorageUtils;
import com.obridor.pro.tool.VideoDownloadManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The static fields hold whatever the most recent onCreate assigned, which is how the static list
 * builders reach this screen's views.
 */
public class downs extends AppCompatActivity {
    private TextView vodTab, progressTab;
    private LinearLayout jianbianlayout;
    public static RecyclerView hcvodlist, progresslist;
    public static Handler handler;
    public static VideoDownloadManager downloadManager;
    public static List<VideoDownloadManager.DownloadTask> downloadTaskList;
    public static StorageUtils storageUtils;
    private SmartRefreshLayout smartlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, so the gradient
        // header can draw under the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.downs);

        // This must be set before the Allhcvods call below, which dereferences storageUtils right
        // away.
        storageUtils = new StorageUtils(this);
        smartlayout = findViewById(R.id.smartlayout);
        findViewById(R.id.end).setOnClickListener(v -> finish());

        vodTab = findViewById(R.id.wba);
        progressTab = findViewById(R.id.wbb);
        hcvodlist = findViewById(R.id.hcvodlist);
        // The handler is bound to the main looper so that the delayed finishRefresh runs on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());

        progresslist = findViewById(R.id.progresslist);
        downloadManager = VideoDownloadManager.getInstance(this);

        jianbianlayout = findViewById(R.id.jianbianlayout);
        // main.jbcolor is a comma-separated list of colour strings, and each one goes through
        // Color.parseColor, which throws if an entry is malformed. For example, "#ff0000,#0000ff"
        // yields a two-colour array.
        String[] color = main.jbcolor.split(",");
        int length = color.length;
        int[] colors = new int[length];
        for (int i = 0; i < length; i++) {
            colors[i] = Color.parseColor(color[i]);
        }
        GradientUtils.setGradientBackground(jianbianlayout, colors, 0);

        downloadTaskList = downloadManager.getAllTasks();
        // The progress list gets an adapter only when the manager reports at least one task;
        // otherwise it stays empty.
        if (!(downloadTaskList == null) && downloadTaskList.size() > 0) {
            List<list_downprogress> downprogress = new ArrayList<>();
            for (int i = 0; i < downloadTaskList.size(); i++) {
                String taskId = downloadTaskList.get(i).getId();
                //获取渲染标题，任务名称
                String taskName = downloadTaskList.get(i).getFileName();
                int progress;
                progress = downloadTaskList.get(i).getProgress();
                String textprogress = String.valueOf(progress);
                // Each row carries only the task id.
                downprogress.add(new list_downprogress(taskId));
            }
            downsadapter adapter = new downsadapter(this, downprogress);
            progresslist.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            // A RecyclerView lays out no items until it has a layout manager, so this is set
            // alongside the adapter.
            progresslist.setLayoutManager(layoutManager);
        }

        vodTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab is white at size 18 and the other is grey at size 17. This tab
                // shows the refresh layout and hides the progress list.
                vodTab.setTextColor(Color.parseColor("#ffffff"));
                progressTab.setTextColor(Color.parseColor("#9e9e9e"));
                vodTab.setTextSize(18);
                progressTab.setTextSize(17);
                progresslist.setVisibility(View.GONE);
                smartlayout.setVisibility(View.VISIBLE);
            }
        });
        progressTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the other tab: the progress list is shown and the refresh layout is
                // hidden.
                progressTab.setTextColor(Color.parseColor("#ffffff"));
                vodTab.setTextColor(Color.parseColor("#9e9e9e"));
                vodTab.setTextSize(17);
                progressTab.setTextSize(18);
                progresslist.setVisibility(View.VISIBLE);
                smartlayout.setVisibility(View.GONE);
            }
        });

        Allhcvods(this);

        smartlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Allhcvods(downs.this);
                //延迟结束刷新
                handler.postDelayed(() -> smartlayout.finishRefresh(), 500);
            }
        });
    }

    /**
     * The loop reads the folder list from last to first through position. For folders [A, B, C],
     * position goes 2, 1, 0 and the rows come out as C, B, A, each paired with the number of files
     * in that folder.
     */
    public static void Allhcvods(Context context) {
        List<String> folderList = storageUtils.getDirectoryList("Downloads");
        int position = folderList.size() - 1;
        if (folderList.size() > 0) {
            // 创建存储影片名称和文件数量的列表
            List<list_downvod> downvodList = new ArrayList<>();
            // 倒序遍历影片文件夹列表并统计每个影片文件夹中的文件数量
            for (int i = 0; i < folderList.size(); i++) {
                String videoFolderName = folderList.get(position);
                // A null name adds no row, but position still steps down at the end of the
                // iteration, so later indexes stay aligned.
                if (videoFolderName != null) {
                    String videoFolderPath = "Downloads/" + videoFolderName;
                    List<String> fileList = storageUtils.getFileList(videoFolderPath);
                    int m3u8Count = fileList.size();
                    downvodList.add(new list_downvod(videoFolderName, m3u8Count));
                }
                position = position - 1;
            }
            downvodadapter adapter = new downvodadapter(context, downvodList);
            hcvodlist.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            hcvodlist.setLayoutManager(layoutManager);
        } else {
            // 判断适配器是否存在, 存在则清空
            if (hcvodlist.getAdapter() != null) {
                downvodadapter downvodAdapter = (downvodadapter) hcvodlist.getAdapter();
                List<list_downvod> downvodLists = new ArrayList<>();
                downvodAdapter.getDownvodList().clear();
                downvodAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * This rebuilds the progress list only if the last cached task list was non-empty. It then
     * refetches the tasks and binds a fresh adapter.
     */
    public static void Allprogress(Context context) {
        //查看下载任务
        List<VideoDownloadManager.DownloadTask> downloadTaskList = downs.downloadTaskList;
        if (!(downloadTaskList == null) && downloadTaskList.size() > 0) {
            // The static cache is replaced here, and its new size is what bounds the loop.
            downs.downloadTaskList = downs.downloadManager.getAllTasks();
            List<list_downprogress> downprogress = new ArrayList<>();
            for (int i = 0; i < downs.downloadTaskList.size(); i++) {
                String taskId = downs.downloadTaskList.get(i).getId();
                //获取渲染标题，任务名称
                String taskName = downs.downloadTaskList.get(i).getFileName();
                int progress;
                progress = downs.downloadTaskList.get(i).getProgress();
                String textprogress = String.valueOf(progress);
                downprogress.add(new list_downprogress(taskId));
            }
            downsadapter adapter = new downsadapter(context, downprogress);
            progresslist.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            progresslist.setLayoutManager(layoutManager);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除所有定时器
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, including a
            // queued finishRefresh.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
