/*
 * Lists watch history as a three-column grid that is rebuilt on every onResume. It reads each file
 * under the "ls" storage folder and orders the files by last-modified time. Then it pulls the
 * name, img, jname and vod_id tags out of each file's text to make a list_vod. When no file is
 * found, the histroynone view shows.
 */
package com.obridor.pro.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obridor.pro.R;
import com.obridor.pro.adapter.vodadapter;
import com.obridor.pro.list.list_vod;
import com.obridor.pro.tool.StorageUtils;
import com.obridor.pro.tool.StringExtractor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The history screen: one cell per ls/<vod_name>.txt that HistorySaveRunnable writes, newest first, with the
 * episode last played (jname) as its remarks. A tap opens the player, which resumes from that file.
 */
public class histroy extends AppCompatActivity {
    private StorageUtils storageUtils;
    private RecyclerView histroylist;
    private View histroynone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.histroy);
        storageUtils = new StorageUtils(this);
        histroylist = findViewById(R.id.histroylist);
        histroynone = findViewById(R.id.histroynone);
        findViewById(R.id.end).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate, so coming back from the player shows what was
        // just saved.
        List<String> files = storageUtils.getFileList("ls");
        // The sort key is each file's lastModified in milliseconds; reversed() puts the largest
        // first. Example: files changed at 2000 and 5000 ms list as 5000, then 2000.
        files.sort(Comparator.comparingLong((String file) -> storageUtils.getFile("ls/" + file).lastModified()).reversed());
        List<list_vod> vods = new ArrayList<>();
        for (String file : files) {
            String text = storageUtils.readFile("ls/" + file);
            // Arguments follow list_vod's order of name, picture, remarks and id, so the
            // last-played episode title sits where a vod's remarks would.
            vods.add(new list_vod(StringExtractor.extract(text, "name(", ")"), StringExtractor.extract(text, "img(", ")"), StringExtractor.extract(text, "jname(", ")"), StringExtractor.extract(text, "vod_id(", ")")));
        }
        histroynone.setVisibility(vods.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter and a new layout manager replace the old ones on every resume.
        histroylist.setAdapter(new vodadapter(this, vods, -1, -2));
        histroylist.setLayoutManager(new GridLayoutManager(this, 3));
    }
}
