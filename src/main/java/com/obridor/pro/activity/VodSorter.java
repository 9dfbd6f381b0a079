/*
 * Fills each page of the ViewPager2 the first time that page is selected. It reads configuration
 * JSON held on the owning index activity and puts banners, recommendation rows and filter lists
 * into the page fragment's view. Page 0 is the home page, built from the sorthome object's
 * home_lun banner and its three home_tja, home_tjb and home_tjc recommendation blocks. Every other
 * page is built from type_info[position]: it turns on pull-to-refresh, fills tag and year filter
 * rows from type_extend, and posts a VodListTask to index.handler for the video list. The
 * activity's loadview array is the shared once-per-page flag, checked before any building and set
 * at the very end.
 */
package com.obridor.pro.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obridor.pro.R;
import com.obridor.pro.adapter.tagadapter;
import com.obridor.pro.adapter.vodadapter;
import com.obridor.pro.adapter.yearadapter;
import com.obridor.pro.fragment.homebanner;
import com.obridor.pro.list.list_tag;
import com.obridor.pro.list.list_vod;
import com.obridor.pro.list.list_year;
import com.obridor.pro.tool.AnimationUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every array read or written here is indexed by page position, so position must be in range for
 * sortList, loadview, type_info, checkTagText and checkYearText.
 */
class VodSorter
extends ViewPager2.OnPageChangeCallback {
    /**
     * Owning activity whose fields hold the shared state; the banner adapters and refresh
     * listeners created below receive this callback object, not the activity.
     */
    final index this$0;

    VodSorter(index activity) {
        this.this$0 = activity;
    }

    /**
     * Runs on every page change. The two view lookups come before the once-check, so they run on
     * each selection, and they need the fragment at this position to already have its view, since
     * getView() is dereferenced directly.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        LinearLayout homeLayout = (LinearLayout) index.sortList.get(position).getView().findViewById(R.id.sort_homelayout);
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) index.sortList.get(position).getView().findViewById(R.id.smartlayout);

        // 每个分类页只加载一次
        if (this.this$0.loadview[position] != null) return;
        if (position == 0) {

            // The home page shows its fixed home layout instead of the refreshable list, so the
            // refresh layout is hidden.
            smartRefreshLayout.setVisibility(View.GONE);
            homeLayout.setVisibility(View.VISIBLE);

            try {
                // optString gives an empty string for a missing key, and new JSONObject("") throws
                // JSONException, so sorthome must carry home_lun, and below home_tja, home_tjb and
                // home_tjc, as JSON objects or JSON text.
                JSONObject homeLun = new JSONObject(this.this$0.sorthome.optString("home_lun"));
                String homeLunSwitch = homeLun.optString("switch").trim();
                // The switch is a substring test after trimming, so "ok" and " ok " both turn the
                // banner on; without "ok" the banner setup is skipped but the three recommendation
                // blocks are still built.
                if (homeLunSwitch.contains("ok")) {

                    JSONArray bannerArray = homeLun.optJSONArray("list");
                    List<homebanner> bannerList = new ArrayList<>();
                    if (bannerArray != null) {

                        for (int j = 0; j < bannerArray.length(); ++j) {
                            // Each element is turned into text with optString and parsed again, so
                            // an element that is not a JSON object makes this throw; the banner
                            // entry takes picture, id and name in that order.
                            JSONObject bannerItem = new JSONObject(bannerArray.optString(j));
                            homebanner homeBanner = new homebanner(bannerItem.optString("vod_pic"), bannerItem.optString("vod_id"), bannerItem.optString("vod_name"));
                            bannerList.add(homeBanner);
                        }
                        // The list goes through the static homebanner setter and the adapter gets
                        // what the getter returns; when "list" is absent the setter is skipped and
                        // the adapter gets whatever was stored before, and category pages call the
                        // same setter.
                        homebanner.setBanners(bannerList);
                    }

                    // 初始化Banner
                    this.this$0.banners = new ArrayList<>();
                    // The home banner view is kept in the activity's banner field, unlike the
                    // category banner further down, which stays a local.
                    this.this$0.banner = (Banner) index.sortList.get(position).getView().findViewById(R.id.sort_home_banner);
                    this.this$0.banner.setAdapter(new HomeBannerAdapter(this, homebanner.getBanners()))
                            .addBannerLifecycleObserver(this.this$0).setIndicator(new CircleIndicator(this.this$0));

                    // Color.parseColor throws IllegalArgumentException if main.Appcolor is not a
                    // colour string it accepts, such as "#FF5722".
                    this.this$0.banner.setIndicatorSelectedColor(Color.parseColor(main.Appcolor));
                    this.this$0.banner.addBannerLifecycleObserver(this.this$0);
                    this.this$0.banner.setBannerGalleryEffect(3, 1);
                    this.this$0.banner.start();
                }
                JSONObject tja = new JSONObject(this.this$0.sorthome.optString("home_tja"));
                JSONObject tjb = new JSONObject(this.this$0.sorthome.optString("home_tjb"));
                JSONObject tjc = new JSONObject(this.this$0.sorthome.optString("home_tjc"));
                // All nine views are looked up even when a block is switched off; the three blocks
                // are independent, so any one can be hidden while the others show.
                RecyclerView tjaList = (RecyclerView) index.sortList.get(position).getView().findViewById(R.id.sort_home_rectja);
                ImageView tjaIcon = (ImageView) index.sortList.get(position).getView().findViewById(R.id.sort_home_icontja);
                TextView tjaTitle = (TextView) index.sortList.get(position).getView().findViewById(R.id.sort_home_texttja);
                RecyclerView tjbList = (RecyclerView) index.sortList.get(position).getView().findViewById(R.id.sort_home_rectjb);
                ImageView tjbIcon = (ImageView) index.sortList.get(position).getView().findViewById(R.id.sort_home_icontjb);
                TextView tjbTitle = (TextView) index.sortList.get(position).getView().findViewById(R.id.sort_home_texttjb);
                RecyclerView tjcList = (RecyclerView) index.sortList.get(position).getView().findViewById(R.id.sort_home_rectjc);
                ImageView tjcIcon = (ImageView) index.sortList.get(position).getView().findViewById(R.id.sort_home_icontjc);
                TextView tjcTitle = (TextView) index.sortList.get(position).getView().findViewById(R.id.sort_home_texttjc);

                // 配置推荐
                if (tja.optString("switch").trim().contains("ok")) {

                    index.sortList.get(position).getView().findViewById(R.id.sort_tja_layout).setVisibility(View.VISIBLE);
                    tjaTitle.setText(tja.optString("title"));
                    ((RequestBuilder) Glide.with(this.this$0).load(tja.optString("icon")).centerCrop()).apply(new RequestOptions()).transition(DrawableTransitionOptions.withCrossFade()).into(tjaIcon);
                    JSONArray tjaArray = tja.optJSONArray("list");
                    if (tjaArray != null) {
                        List<list_vod> tjaVods = new ArrayList<>();
                        vodadapter tjaAdapter;
                        // optInt returns 0 for a missing key, so a block without "layout" gets the
                        // horizontal row (orientation 0 is HORIZONTAL) with 150 and 130 passed to
                        // the adapter; any other value gives a grid.
                        if (tja.optInt("layout") == 0) {

                            for (int j = 0; j < tjaArray.length(); ++j) {

                                JSONObject vod = new JSONObject(tjaArray.optString(j));
                                list_vod item = new list_vod(vod.optString("vod_name"), vod.optString("vod_pic"), vod.optString("vod_remarks"), vod.optString("vod_id"));
                                tjaVods.add(item);
                            }
                            tjaAdapter = new vodadapter(this.this$0, tjaVods, 150, 130);
                            tjaList.setAdapter(tjaAdapter);
                            tjaList.setLayoutManager(new LinearLayoutManager(this.this$0, 0, false));

                        } else {

                            for (int j = 0; j < tjaArray.length(); ++j) {
                                JSONObject vod = new JSONObject(tjaArray.optString(j));
                                list_vod item = new list_vod(vod.optString("vod_name"), vod.optString("vod_pic"), vod.optString("vod_remarks"), vod.optString("vod_id"));
                                tjaVods.add(item);
                            }
                            tjaAdapter = new vodadapter(this.this$0, tjaVods, -1, -2);
                            tjaList.setAdapter(tjaAdapter);
                            // GridLayoutManager needs a span count of at least 1, and optInt gives
                            // 0 when gridnum is missing, so a grid block must set it; for example
                            // gridnum 3 puts three videos in each row.
                            tjaList.setLayoutManager(new GridLayoutManager(this.this$0, tja.optInt("gridnum")));
                        }
                    }
                } else {
                    // A switched-off block hides its whole layout, including the title and icon.
                    index.sortList.get(position).getView().findViewById(R.id.sort_tja_layout).setVisibility(View.GONE);
                }

                // tjb follows the tja rules: substring "ok" switch, row or gridnum grid, and a
                // missing list leaves the title and icon visible with no adapter.
                if (tjb.optString("switch").trim().contains("ok")) {

                    index.sortList.get(position).getView().findViewById(R.id.sort_tjb_layout).setVisibility(View.VISIBLE);
                    tjbTitle.setText(tjb.optString("title"));

                    ((RequestBuilder) Glide.with(this.this$0).load(tjb.optString("icon")).centerCrop()).apply(new RequestOptions()).transition(DrawableTransitionOptions.withCrossFade()).into(tjbIcon);
                    JSONArray tjbArray = tjb.optJSONArray("list");

                    if (tjbArray != null) {
                        List<list_vod> tjbVods = new ArrayList<>();
                        vodadapter tjbAdapter;

                        if (tjb.optInt("layout") == 0) {
                            for (int j = 0; j < tjbArray.length(); ++j) {

                                JSONObject vod = new JSONObject(tjbArray.optString(j));
                                list_vod item = new list_vod(vod.optString("vod_name"), vod.optString("vod_pic"), vod.optString("vod_remarks"), vod.optString("vod_id"));
                                tjbVods.add(item);
                            }
                            tjbAdapter = new vodadapter(this.this$0, tjbVods, 150, 130);
                            tjbList.setAdapter(tjbAdapter);
                            tjbList.setLayoutManager(new LinearLayoutManager(this.this$0, 0, false));
                        } else {
                            for (int j = 0; j < tjbArray.length(); ++j) {

                                JSONObject vod = new JSONObject(tjbArray.optString(j));
                                list_vod item = new list_vod(vod.optString("vod_name"), vod.optString("vod_pic"), vod.optString("vod_remarks"), vod.optString("vod_id"));
                                tjbVods.add(item);
                            }
                            tjbAdapter = new vodadapter(this.this$0, tjbVods, -1, -2);
                            tjbList.setAdapter(tjbAdapter);
                            tjbList.setLayoutManager(new GridLayoutManager(this.this$0, tjb.optInt("gridnum")));
                        }
                    }
                } else {
                    index.sortList.get(position).getView().findViewById(R.id.sort_tjb_layout).setVisibility(View.GONE);
                }
                // tjc is handled the same way; its layout, title and icon views are separate from
                // the other two blocks.
                if (tjc.optString("switch").trim().contains("ok")) {

                    index.sortList.get(position).getView().findViewById(R.id.sort_tjc_layout).setVisibility(View.VISIBLE);
                    tjcTitle.setText(tjc.optString("title"));

                    ((RequestBuilder) Glide.with(this.this$0).load(tjc.optString("icon")).centerCrop()).apply(new RequestOptions()).transition(DrawableTransitionOptions.withCrossFade()).into(tjcIcon);

                    JSONArray tjcArray = tjc.optJSONArray("list");
                    if (tjcArray != null) {
                        List<list_vod> tjcVods = new ArrayList<>();
                        vodadapter tjcAdapter;

                        if (tjc.optInt("layout") == 0) {

                            for (int j = 0; j < tjcArray.length(); ++j) {
                                JSONObject vod = new JSONObject(tjcArray.optString(j));
                                list_vod item = new list_vod(vod.optString("vod_name"), vod.optString("vod_pic"), vod.optString("vod_remarks"), vod.optString("vod_id"));
                                tjcVods.add(item);
                            }
                            tjcAdapter = new vodadapter(this.this$0, tjcVods, 150, 130);
                            tjcList.setAdapter(tjcAdapter);
                            tjcList.setLayoutManager(new LinearLayoutManager(this.this$0, 0, false));
                        } else {

                            for (int j = 0; j < tjcArray.length(); ++j) {

                                JSONObject vod = new JSONObject(tjcArray.optString(j));
                                list_vod item = new list_vod(vod.optString("vod_name"), vod.optString("vod_pic"), vod.optString("vod_remarks"), vod.optString("vod_id"));
                                tjcVods.add(item);
                            }
                            tjcAdapter = new vodadapter(this.this$0, tjcVods, -1, -2);
                            tjcList.setAdapter(tjcAdapter);
                            tjcList.setLayoutManager(new GridLayoutManager(this.this$0, tjc.optInt("gridnum")));
                        }
                    }
                } else {
                    index.sortList.get(position).getView().findViewById(R.id.sort_tjc_layout).setVisibility(View.GONE);
                }
                // 淡出模糊背景
                AnimationUtils.fadeOut(this.this$0.realtimeblurview, 300L, true);
            } catch (JSONException e) {
                // JSON errors are rethrown unchecked, so the remaining steps, including the blur
                // fade and the loaded flag at the end, do not run.
                throw new RuntimeException(e);
            }
        } else {
            // Resets this page's remembered tag and year choice to the same label used as the
            // first entry of both filter lists built below.
            index.checkTagText[position] = "全部";
            index.checkYearText[position] = "全部";
            homeLayout.setVisibility(View.GONE);
            RecyclerView tagList = (RecyclerView) index.sortList.get(position).getView().findViewById(R.id.sort_list_tag);
            RecyclerView yearList = (RecyclerView) index.sortList.get(position).getView().findViewById(R.id.sort_list_year);
            RecyclerView vodList = (RecyclerView) index.sortList.get(position).getView().findViewById(R.id.sort_shaixuan_vodlist);
            Banner banner = (Banner) index.sortList.get(position).getView().findViewById(R.id.sort_banner);
            RecyclerView tjVodList = (RecyclerView) index.sortList.get(position).getView().findViewById(R.id.sort_tjvod);
            ImageView tjIcon = (ImageView) index.sortList.get(position).getView().findViewById(R.id.sort_tj_icon);
            TextView tjTitle = (TextView) index.sortList.get(position).getView().findViewById(R.id.sort_tj_title);
            LinearLayout tjLayout = (LinearLayout) index.sortList.get(position).getView().findViewById(R.id.tjvodlayout);

            // 配置下拉刷新控件
            smartRefreshLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.autoRefresh();
            // Both listeners are built from this callback, the page position and this page's
            // refresh layout.
            smartRefreshLayout.setOnLoadMoreListener(new LoadMoreListener(this, position, smartRefreshLayout));
            smartRefreshLayout.setOnRefreshListener(new RefreshListener(this, position, smartRefreshLayout));

            try {
                // type_info holds one entry per page position; the entry must be non-null for each
                // category page, because optString is called on it directly.
                JSONObject typeInfo = this.this$0.type_info[position];
                String lun = typeInfo.optString("lun");
                // "lun" is first tested as text, and "no" hides the banner. Otherwise it is read as
                // an array. A missing or empty array leaves the banner visible with no adapter.
                if (lun.equals("no")) {

                    banner.setVisibility(View.GONE);
                } else {

                    banner.setVisibility(View.VISIBLE);
                    JSONArray lunArray = typeInfo.optJSONArray("lun");
                    if (lunArray != null && lunArray.length() > 0) {
                        List<homebanner> bannerList = new ArrayList<>();
                        for (int j = 0; j < lunArray.length(); ++j) {

                            JSONObject bannerItem = new JSONObject(lunArray.optString(j));
                            homebanner homeBanner = new homebanner(bannerItem.optString("vod_pic"), bannerItem.optString("vod_id"), bannerItem.optString("vod_name"));
                            bannerList.add(homeBanner);
                        }

                        // 初始化分类轮播
                        homebanner.setBanners(bannerList);
                        // Category pages use HeaderBannerAdapter rather than the home page's
                        // HomeBannerAdapter, and this banner is not stored on the activity.
                        banner.setAdapter(new HeaderBannerAdapter(this, homebanner.getBanners()));
                        banner.setIndicatorSelectedColor(Color.parseColor(main.Appcolor));
                        banner.addBannerLifecycleObserver(this.this$0);
                        banner.setBannerGalleryEffect(3, 1);
                        banner.start();
                    }
                }

                // Same pattern as "lun": "no" as the text form hides the block, otherwise tj_list is
                // read as an array of videos.
                String tjListText = typeInfo.optString("tj_list");
                // When tj_list is an array, optString gives its JSON text, which is never exactly
                // "no", so the array branch below runs.
                if (tjListText.equals("no")) {
                    // 隐藏推荐视频布局
                    tjLayout.setVisibility(View.GONE);

                    tjVodList.setVisibility(View.GONE);
                } else {
                    // 显示推荐视频布局
                    tjLayout.setVisibility(View.VISIBLE);
                    tjVodList.setVisibility(View.VISIBLE);

                    // 设置推荐视频标题
                    tjTitle.setText(typeInfo.optString("tj_title"));

                    // 设置推荐视频图标
                    ((RequestBuilder) Glide.with(this.this$0).load(typeInfo.optString("tj_icon").trim()).transition(DrawableTransitionOptions.withCrossFade()).centerCrop()).apply(new RequestOptions()).into(tjIcon);
                    JSONArray tjArray = typeInfo.optJSONArray("tj_list");
                    // An empty or missing tj_list array leaves the block visible with its title
                    // and icon but with no adapter; the row always uses the horizontal layout with
                    // 150 and 130.
                    if (tjArray != null && tjArray.length() > 0) {
                        List<list_vod> tjVods = new ArrayList<>();
                        for (int j = 0; j < tjArray.length(); ++j) {

                            JSONObject vod = new JSONObject(tjArray.optString(j));
                            list_vod item = new list_vod(vod.optString("vod_name"), vod.optString("vod_pic"), vod.optString("vod_remarks"), vod.optString("vod_id"));
                            tjVods.add(item);
                        }

                        // 推荐视频布局
                        vodadapter tjAdapter = new vodadapter(this.this$0, tjVods, 150, 130);
                        tjVodList.setAdapter(tjAdapter);
                        tjVodList.setLayoutManager(new LinearLayoutManager(this.this$0, 0, false));
                    }
                }
                // type_extend is JSON text. Its "class" and "year" values are comma-separated
                // lists; a category without one has neither.
                String extend = typeInfo.optString("type_extend");
                // A missing or empty type_extend becomes "{}", because new JSONObject("") throws;
                // that yields empty class and year strings and so only the "全部" entries.
                JSONObject typeExtend = new JSONObject(extend.isEmpty() ? "{}" : extend);
                String[] classes = typeExtend.optString("class").split(",");
                List<list_tag> tags = new ArrayList<>();
                tags.add(new list_tag("全部", 0, position));
                // Splitting an empty string gives one empty element, hence the isEmpty test; for
                // "A,B" the list becomes "全部" at 0, A at 1 and B at 2, each carrying this page's
                // position, and a trailing comma adds nothing since split drops trailing empties.
                if (classes.length > 0 && !classes[0].isEmpty()) {
                    int tagIndex = 1;

                    for (int j = 0; j < classes.length; ++j) {
                        tags.add(new list_tag(classes[j], tagIndex, position));
                        tagIndex++;
                    }
                }

                tagadapter tagAdapter = new tagadapter(this.this$0, tags);
                tagList.setAdapter(tagAdapter);
                tagList.setLayoutManager(new LinearLayoutManager(this.this$0, 0, false));
                // Years are split and indexed exactly like classes, with the same "全部" entry fixed
                // at index 0 and real years starting at 1.
                String[] years = typeExtend.optString("year").split(",");
                List<list_year> yearItems = new ArrayList<>();
                yearItems.add(new list_year("全部", 0, position));
                if (years.length > 0 && !years[0].isEmpty()) {
                    int yearIndex = 1;
                    for (int j = 0; j < years.length; ++j) {
                        yearItems.add(new list_year(years[j], yearIndex, position));
                        yearIndex++;
                    }
                }
                yearadapter yearAdapter = new yearadapter(this.this$0, yearItems);
                yearList.setAdapter(yearAdapter);
                yearList.setLayoutManager(new LinearLayoutManager(this.this$0, 0, false));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // Posted only after the banner, recommendations and filters are set up; the task gets
            // this page's refresh layout and video list view and runs from index.handler's queue
            // rather than inside this call.
            index.handler.post(new VodListTask(this, position, smartRefreshLayout, vodList));
        }
        // Set only after building finished without an exception; any non-null value marks the page
        // as loaded, so later selections of it return early.
        this.this$0.loadview[position] = "ok";
    }
}
