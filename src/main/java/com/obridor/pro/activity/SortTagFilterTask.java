/*
 * Reloads one category page's video grid from page 1 after its tag filter changes. run sends a GET
 * built from type_ids, checkTagText and checkYearText at pagePosition, so the new tag must already
 * be stored there when it runs. The reply's "list" array becomes a fresh adapter on that page's
 * sort_shaixuan_vodlist, and each outcome (items, no list, or failure) ends by finishing the
 * refresh on smartLayout.
 */
package com.obridor.pro.activity;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obridor.pro.R;
import com.obridor.pro.adapter.vodadapter;
import com.obridor.pro.list.list_vod;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    class SortTagFilterTask implements Runnable {

                    /**
                     * One index serves both the query arrays and index.sortList, so the request
                     * and the list it fills always belong to the same page.
                     */
                    final int pagePosition;

                    final Context context;

                    /**
                     * Closed on every outcome, so the refresh header never stays open after the
                     * request ends.
                     */
                    final SmartRefreshLayout smartLayout;

                     SortTagFilterTask(int i, Context context, SmartRefreshLayout smartRefreshLayout) {
                        this.pagePosition = i;
                        this.context = context;
                        this.smartLayout = smartRefreshLayout;
                    }

                    public void run() {
                        Request build = new Request.Builder().get().url(main.API + "api.php?type=getvod&type_id=" + index.type_ids[pagePosition] + "&tag=" + index.checkTagText[pagePosition] + "&year=" + index.checkYearText[pagePosition] + "&page=1").build();
                        index.client.newCall(build).enqueue(new Callback() {
                            @Override 
                            public void onFailure(Call call, IOException iOException) {
                                // OkHttp calls back off the UI thread, so the refresh and toast
                                // are posted to index.handler.
                                index.handler.post(() -> {
                                    smartLayout.finishRefresh();
                                    Toasty.error(context, "视频获取失败！请重试！", 0, true).show();
                                });
                            }

                            @Override 
                            public void onResponse(Call call, Response response) throws IOException {
                                try {
                                    // A body that is not a JSON object throws JSONException here
                                    // and ends in the failure path.
                                    JSONArray optJSONArray = new JSONObject(response.body().string()).optJSONArray("list");
                                    if (optJSONArray != null) {
                                        ArrayList arrayList = new ArrayList();
                                        // The fragment at pagePosition must still have its view,
                                        // or getView returns null here.
                                        RecyclerView recyclerView = (RecyclerView) index.sortList.get(pagePosition).getView().findViewById(R.id.sort_shaixuan_vodlist);
                                        for (int i = 0; i < optJSONArray.length(); i++) {
                                            // Each element is re-parsed from its text, so one
                                            // non-object entry aborts the whole list.
                                            JSONObject jSONObject = new JSONObject(optJSONArray.optString(i));
                                            arrayList.add(new list_vod(jSONObject.optString("vod_name"), jSONObject.optString("vod_pic"), jSONObject.optString("vod_remarks"), jSONObject.optString("vod_id")));
                                        }
                                        // A new adapter replaces the old one instead of appending,
                                        // so a reply with 12 items shows exactly 12 tiles.
                                        vodadapter vodadapter = new vodadapter(SortTagFilterTask.this.context, arrayList, -1, -2);
                                        Context context = SortTagFilterTask.this.context;
                                        SmartRefreshLayout smartRefreshLayout = smartLayout;
                                        // The adapter and the 3-column grid are set on the UI
                                        // thread through the RecyclerView's own queue.
                                        recyclerView.post(() -> {
                                            recyclerView.setAdapter(vodadapter);
                                            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                                            smartRefreshLayout.finishRefresh();
                                        });
                                    } else {
                                        // Without a "list" array the previous items stay on screen
                                        // and only the spinner stops.
                                        index.handler.post(() -> smartLayout.finishRefresh());
                                    }
                                } catch (JSONException e) {
                                    // Parse errors reuse onFailure, giving the same error toast as
                                    // a network failure.
                                    onFailure(call, new IOException(e));
                                }
                            }
                        });
                    }
                }
