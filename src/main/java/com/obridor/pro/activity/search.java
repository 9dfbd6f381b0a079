/*
 * Searches vods by keyword. The searchgo button trims the box's text, puts it as the wd query
 * parameter on the search URL and enqueues the request on this screen's own OkHttpClient. The
 * callback parses the reply's "list" array on OkHttp's thread. It then moves to the UI thread to
 * replace the grid's adapter, or to show an error toast. A malformed reply takes the same failure
 * path as a network error.
 */
package com.obridor.pro.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obridor.pro.R;
import com.obridor.pro.adapter.vodadapter;
import com.obridor.pro.list.list_vod;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The search screen: asks the API's search type with the box's text (wd) and lists the vods found;
 * a tap opens one in the player. An empty box only warns.
 */
public class search extends AppCompatActivity {
    /**
     * One client per screen instance, separate from the index.client that other screens use.
     */
    private final OkHttpClient client = new OkHttpClient();
    private EditText searchtext;
    private RecyclerView searchlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        searchtext = findViewById(R.id.searchtext);
        searchlist = findViewById(R.id.searchlist);
        findViewById(R.id.end).setOnClickListener(v -> finish());
        findViewById(R.id.searchgo).setOnClickListener(v -> searchVod());
    }

    private void searchVod() {
        // Trimmed, so a box holding only spaces counts as empty.
        String wd = searchtext.getText().toString().trim();
        if (wd.isEmpty()) {
            Toasty.warning(this, "请输入搜索内容！", Toast.LENGTH_SHORT, true).show();
            return;
        }
        // addQueryParameter percent-encodes the keyword, so spaces and Chinese text reach the
        // server escaped.
        HttpUrl url = HttpUrl.get(main.API + "api.php?type=search").newBuilder().addQueryParameter("wd", wd).build();
        client.newCall(new Request.Builder().get().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> Toasty.error(search.this, "搜索失败！请重试！", Toast.LENGTH_SHORT, true).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<list_vod> vods = new ArrayList<>();
                try {
                    JSONArray array = new JSONObject(response.body().string()).optJSONArray("list");
                    // A missing "list" leaves vods empty; the grid is then still cleared and the
                    // not-found toast shows.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        // Each element is parsed again from its string form. optString gives an
                        // empty string for absent fields, so every element is kept.
                        JSONObject vod = new JSONObject(array.optString(i));
                        vods.add(new list_vod(vod.optString("vod_name"), vod.optString("vod_pic"), vod.optString("vod_remarks"), vod.optString("vod_id")));
                    }
                } catch (JSONException e) {
                    // A JSON error reuses onFailure, so the user sees the same toast as for a
                    // network error and the previous results stay on screen.
                    onFailure(call, new IOException(e));
                    return;
                }
                // OkHttp calls back on a background thread, and views may only be changed on the
                // UI thread.
                runOnUiThread(() -> {
                    searchlist.setAdapter(new vodadapter(search.this, vods, -1, -2));
                    searchlist.setLayoutManager(new GridLayoutManager(search.this, 3));
                    if (vods.isEmpty()) Toasty.warning(search.this, "未找到相关影片！", Toast.LENGTH_SHORT, true).show();
                });
            }
        });
    }
}
