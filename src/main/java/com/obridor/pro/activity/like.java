/*
 * Shows liked vods in a three-column grid that is rebuilt on every onResume from the files under
 * the "like" storage folder. The name, img and vod_id tags in each file's text make one list_vod.
 * Entries keep the order getFileList returns, with no sorting, and the likenone view shows when
 * there are none.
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
import java.util.List;

/**
 * The likes screen: one cell per like/<vod_name>.txt, which the player writes as
 * "img(...)name(...)vod_id(...)". Relisted on each return, since the player may unlike.
 */
public class like extends AppCompatActivity {
    private StorageUtils storageUtils;
    private RecyclerView likelist;
    private View likenone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.like);
        storageUtils = new StorageUtils(this);
        likelist = findViewById(R.id.likelist);
        likenone = findViewById(R.id.likenone);
        findViewById(R.id.end).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<list_vod> vods = new ArrayList<>();
        for (String file : storageUtils.getFileList("like")) {
            String text = storageUtils.readFile("like/" + file);
            // The remarks slot is left empty because like files carry no episode.
            vods.add(new list_vod(StringExtractor.extract(text, "name(", ")"), StringExtractor.extract(text, "img(", ")"), "", StringExtractor.extract(text, "vod_id(", ")")));
        }
        // Set on every resume, so the empty view returns once the last like is removed elsewhere.
        likenone.setVisibility(vods.isEmpty() ? View.VISIBLE : View.GONE);
        likelist.setAdapter(new vodadapter(this, vods, -1, -2));
        likelist.setLayoutManager(new GridLayoutManager(this, 3));
    }
}
