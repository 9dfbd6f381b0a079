/*
 * Loads one vod's details from the getVodinfo endpoint and fills player's screen with them. run
 * enqueues the request, and onResponse parses the JSON on the OkHttp thread. Each UI step is
 * posted to player.handler: recommendations, then the header, then the sources and the first
 * source's episodes, after which playback starts through setJXplayer and dm_list goes to
 * initDmlist. Source names and urls are appended to player's shared vod_lx and vod_xj, and episode
 * urls to vod_player_xj. Reads take index 0 of these lists, so they see this response only if the
 * lists were empty before.
 */
package com.obridor.pro.activity;

import static com.obridor.pro.activity.main.API;
import static com.obridor.pro.activity.player.biaoti;
import static com.obridor.pro.activity.player.bfylist;
import static com.obridor.pro.activity.player.call;
import static com.obridor.pro.activity.player.client;
import static com.obridor.pro.activity.player.descImg;
import static com.obridor.pro.activity.player.fenlei;
import static com.obridor.pro.activity.player.handler;
import static com.obridor.pro.activity.player.hcvodlist;
import static com.obridor.pro.activity.player.initDmlist;
import static com.obridor.pro.activity.player.jianjie;
import static com.obridor.pro.activity.player.jname;
import static com.obridor.pro.activity.player.playertime;
import static com.obridor.pro.activity.player.realtimeblurview;
import static com.obridor.pro.activity.player.recxgtjlist;
import static com.obridor.pro.activity.player.setJXplayer;
import static com.obridor.pro.activity.player.vod_id;
import static com.obridor.pro.activity.player.vod_lx;
import static com.obridor.pro.activity.player.vod_name;
import static com.obridor.pro.activity.player.vod_player_xj;
import static com.obridor.pro.activity.player.vod_xj;
import static com.obridor.pro.activity.player.vod_xjlist;
import static com.obridor.pro.activity.player.vodplayerlx;
import static com.obridor.pro.activity.player.xjposition;
import static com.obridor.pro.activity.player.xjsvodlist;
import static com.obridor.pro.activity.player.xuanjilist;
import static com.obridor.pro.activity.player.yanyuan;
import static com.obridor.pro.activity.player.yuyan;
import static com.obridor.pro.activity.player.zhuangtai;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obridor.pro.adapter.bfqadapter;
import com.obridor.pro.adapter.downxjadapter;
import com.obridor.pro.adapter.tjvodadapter;
import com.obridor.pro.adapter.vodxjadapter;
import com.obridor.pro.list.list_bfy;
import com.obridor.pro.list.list_downxj;
import com.obridor.pro.list.list_vod;
import com.obridor.pro.list.list_vodxj;
import com.obridor.pro.tool.AnimationUtils;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VodInfoRunnable implements Runnable {
    /**
     * Must be an Activity, since the failure and empty-source paths cast it to finish the screen.
     */
    final Context context;
    VodInfoRunnable(Context context) {
        this.context=context;
    }

    public void run() {
        // vod_id is appended to the query as it is, without encoding.
        Request request = new Request.Builder().get().url(API + "api.php?type=getVodinfo&id=" + vod_id).build();
        call = client.newCall(request);
        call.enqueue(new Callback() {
            public void onFailure(Call call, IOException iOException) {
                // A call the closed screen stopped (player.release) shows nothing.
                if (call.isCanceled()) return;
                Context context1 = context;
                handler.post(() -> {
                    // Any failure that is not a cancel, including bad JSON passed on from
                    // onResponse, toasts and closes the player screen.
                    Toasty.error(context1,"接口请求异常，请重试！", Toast.LENGTH_SHORT, true).show();
                    ((Activity) context1).finish();
                });
            }

            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());

                    // vod_player holds JSON inside a string and is parsed a second time. If the
                    // field is missing it becomes "", which throws JSONException and takes the
                    // failure path.
                    JSONObject vodplayer = new JSONObject(json.optString("vod_player"));
                    JSONArray vodtxxj = vodplayer.optJSONArray("list");
                    // rand_vod and dm_list are optional: a missing or non-array field gives null,
                    // which skips the recommendations or the danmu loading.
                    JSONArray randvod = json.optJSONArray("rand_vod");
                    JSONArray dmlist = json.optJSONArray("dm_list");
                    Context context1 = context;
                    if (randvod != null && randvod.length() > 0) {
                        List<list_vod> vods = new ArrayList<>();
                        for (int i = 0; i < randvod.length(); i++) {
                            // Each entry is parsed from its string form, so a non-object entry
                            // throws JSONException and the whole load takes the failure path.
                            JSONObject randvodobj = new JSONObject(randvod.optString(i));
                            vods.add(new list_vod(randvodobj.optString("vod_name"), randvodobj.optString("vod_pic"), randvodobj.optString("vod_remarks"), randvodobj.optString("vod_id")));

                        }
                        handler.post(() -> {
                            tjvodadapter tjlist = new tjvodadapter(context1, vods, -1,2);
                            recxgtjlist.setAdapter(tjlist);
                            // The recommendations are shown in a 3-column grid.
                            recxgtjlist.setLayoutManager(new GridLayoutManager(context1, 3));
                        });
                    }
                    // Posted before the source list is checked, so the header is filled even on
                    // paths that then close the screen.
                    handler.post(() -> {
                        Glide.with(descImg).load(json.optString("vod_pic")).apply(new RequestOptions()).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(descImg);
                        // The cover is drawn at 10% opacity, a faint background behind the text.
                        descImg.setAlpha(0.1f);
                        // The title comes from player.vod_name, not from this response; a missing
                        // text field gives "", so its label shows only its prefix.
                        biaoti.setText(vod_name);
                        yanyuan.setText("演员：" + json.optString("vod_actor"));
                        zhuangtai.setText("状态：" + json.optString("vod_remarks"));
                        yuyan.setText("语言：" + json.optString("vod_lang"));
                        fenlei.setText("分类：" + json.optString("vod_class"));
                        jianjie.setText("简介：" + json.optString("vod_blurb"));

                    });

                    // A vod_player with no "list" array skips this whole block: there is no toast
                    // and no finish, and realtimeblurview is not faded out.
                    if (vodtxxj != null) {
                        if (vodtxxj.length() > 0) {
                            List<list_bfy> bfy = new ArrayList<>();
                            for (int i = 0; i < vodtxxj.length(); i++) {
                                JSONObject thevodxj = new JSONObject(vodtxxj.optString(i));
                                String playerName = thevodxj.optString("ps");
                                // Sources with an empty ps are skipped, but list_bfy keeps the
                                // original index i; e.g. for ps values "" and "B", B is stored as
                                // list_bfy("B", 1) while vod_lx and vod_xj hold it at index 0.
                                if (playerName != null && !playerName.isEmpty()) {
                                    vod_lx.add(playerName);//获取播放器名字
                                    vod_xj.add(thevodxj.optString("url"));
                                    bfy.add(new list_bfy(playerName,i));
                                }
                            }

                            handler.post(() -> {
                                //隐藏加载xml;
                                AnimationUtils.fadeOut(realtimeblurview,500,true);
                                // The first source's string uses '#' between episodes and
                                // "title$url" inside each one. For example, "A$x#B$y" gives titles
                                // A, B and urls x, y. A piece without '$' is skipped, as
                                // bfqadapter does, and a source with no episode left closes the
                                // screen as an empty source list does.
                                String[] mvodxj = vod_xj.get(0).split("#");//根据播放器拿到第一条播放源！！！
                                List<list_vodxj> vodbfj = new ArrayList<>();
                                List<list_downxj> downvodbfj = new ArrayList<>();
                                int xjsize = 0;
                                for (String str : mvodxj) {
                                    // split takes a regex, so $ is escaped. Only the first two
                                    // parts are used, e.g. "A$x$y" gives title A and url x.
                                    String[] caonimabi = str.split("\\$");
                                    if (caonimabi.length < 2) continue;

                                    // vod_player_xj, vodbfj and downvodbfj grow together with
                                    // xjsize as the shared index, so xjposition picks the same
                                    // episode in each.
                                    vod_player_xj.add(caonimabi[1]);
                                    vodbfj.add(new list_vodxj(caonimabi[0], caonimabi[1],xjsize));
                                    downvodbfj.add(new list_downxj(caonimabi[0], caonimabi[1],xjsize));
                                    xjsize++;
                                }
                                // vod_xjlist (horizontal) and xjsvodlist (3-column grid) both show
                                // the same vodbfj instance through separate adapters.
                                vodxjadapter xjview = new vodxjadapter(vodbfj, context1,Color.parseColor("#f5f5f5"),Color.parseColor("#2c2c2c"),"auto");
                                vod_xjlist.setAdapter(xjview);
                                vod_xjlist.setLayoutManager(new LinearLayoutManager(context1, LinearLayoutManager.HORIZONTAL, false));

                                vodxjadapter xjsview = new vodxjadapter(vodbfj, context1,Color.parseColor("#f5f5f5"),Color.parseColor("#2c2c2c"),"max");
                                xjsvodlist.setAdapter(xjsview);
                                xjsvodlist.setLayoutManager(new GridLayoutManager(context1, 3));

                                // hcvodlist shows downvodbfj, a parallel list of the same
                                // episodes, in 2 columns.
                                downxjadapter downxjview = new downxjadapter(downvodbfj, context1,Color.parseColor("#f5f5f5"),Color.parseColor("#2c2c2c"),"max");
                                hcvodlist.setAdapter(downxjview);
                                hcvodlist.setLayoutManager(new GridLayoutManager(context1, 2));

                                // The three lists above are filled before this check, so they hold
                                // their empty adapters when the screen closes here.
                                if (xjsize == 0) {
                                    Toasty.error(context1, "该视频无播放器！请联系管理员添加！", Toast.LENGTH_LONG, true).show();
                                    ((Activity) context1).finish();
                                    return;
                                }
                                // e.g. a first source named HD with 12 parsed episodes reads
                                // "HD(12集)".
                                vodplayerlx.setText(vod_lx.get(0) + "(" + xjsize + "集)");
                                // A saved episode that this source does not hold (saved on a
                                // longer one) starts the vod at its first episode from the
                                // beginning. jname is set before playback starts.
                                if (xjposition >= xjsize) {
                                    xjposition = 0;
                                    playertime = 0;
                                }
                                jname=vodbfj.get(xjposition).getXj_title();
                                // The episode url, the context and the resume position playertime
                                // are passed on; playertime is 0 if the reset above ran.
                                setJXplayer(vod_player_xj.get(xjposition), context1,playertime);
                                // xuanjilist gets a third adapter over the same vodbfj, with dark
                                // colors and a vertical layout.
                                vodxjadapter xjlistsize = new vodxjadapter(vodbfj, context1,Color.parseColor("#424242"),Color.parseColor("#ffffff"),"max");
                                xuanjilist.setAdapter(xjlistsize);
                                xuanjilist.setLayoutManager(new LinearLayoutManager(context1, LinearLayoutManager.VERTICAL, false));
                                // bfylist lists the named sources from bfy for switching between
                                // them.
                                bfqadapter bfyadapter = new bfqadapter(bfy, context1);
                                bfylist.setAdapter(bfyadapter);
                                bfylist.setLayoutManager(new LinearLayoutManager(context1, LinearLayoutManager.VERTICAL, false));
                                // initDmlist runs only on this success path, after setJXplayer, so
                                // danmu load only when at least one episode parsed.
                                if(dmlist!=null && dmlist.length() > 0){
                                    initDmlist(dmlist);
                                }

                            });

                        } else {
                            // An empty "list" array closes the screen here, without the
                            // realtimeblurview fade.
                            handler.post(() -> {
                                Toasty.error(context1, "该视频无播放器！请联系管理员添加！", Toast.LENGTH_LONG, true).show();
                                ((Activity) context1).finish();
                            });
                        }
                    }
                }catch (JSONException e) {
                    // JSON errors are passed to onFailure; the call is not canceled, so the user
                    // gets the error toast and the screen closes.
                    onFailure(call, new IOException(e));
                }
            }
        });

    }
}
