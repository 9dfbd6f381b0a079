/*
 * Fills a ranking page the first time it is selected. activity.phbview serves as a visited flag
 * for each position: a null slot means the page has never been filled, and "ok" blocks any
 * rebuild. On the first visit it starts the page's pull-to-refresh animation and installs
 * PhbRefreshListener. It then parses that position's list string into list_phbvod items and shows
 * them in the page's RecyclerView with a vertical layout.
 */
package com.obridor.pro.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obridor.pro.R;
import com.obridor.pro.adapter.phbvodadapter;
import com.obridor.pro.fragment.phb;
import com.obridor.pro.list.list_phbvod;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PhbPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    final PhbCallback callback;
    /**
     * Raw lists shared with PhbCallback; index i here matches index i in phbLists and in the tab
     * names.
     */
    final List phbFragments;
    final List phbLists;

    PhbPageChangeCallback(PhbCallback callback, List phbFragments, List phbLists) {
        this.callback = callback;
        this.phbFragments = phbFragments;
        this.phbLists = phbLists;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // phbview has 999 slots, so this works only for positions 0 to 998.
        if (callback.loader.activity.phbview[position] == null) {
            callback.loader.activity.phbview[position] = "ok";
            phb phb = (phb) phbFragments.get(position);
            // getView returns null until the fragment has created its view, so this relies on the
            // page already being laid out.
            SmartRefreshLayout phbSmart = phb.getView().findViewById(R.id.zqbsmart);
            //触发刷新子项
            phbSmart.autoRefresh();
            // 设置刷新监听器
            phbSmart.setOnRefreshListener(new PhbRefreshListener(this, phbSmart));
            // The flag is already set at this point, so a page whose list is empty returns below
            // and stays empty, even when it is selected again.
            RecyclerView phbRec;
            try {
                JSONArray phbarray = new JSONArray((String) phbLists.get(position));
                if (phbarray.length() > 0)
                    phbRec = phb.getView().findViewById(R.id.zqbrec);
                else
                    return;
                List<list_phbvod> list_phbvods = new ArrayList<>();
                for (int v = 0; v < phbarray.length(); v++) {
                    // Missing fields become empty strings through optString, so an item with only
                    // "vod_id" still gets added.
                    JSONObject phbvod = new JSONObject(phbarray.optString(v));
                    list_phbvods.add(new list_phbvod(
                            phbvod.optString("vod_id"),
                            phbvod.optString("vod_pic"),
                            phbvod.optString("vod_name"),
                            phbvod.optString("vod_hits"),
                            phbvod.optString("vod_remarks"),
                            phbvod.optString("vod_blurb")
                    ));
                }
                phbRec.setAdapter(new phbvodadapter(list_phbvods, callback.loader.activity));
                phbRec.setLayoutManager(new LinearLayoutManager(callback.loader.activity, RecyclerView.VERTICAL, false));
            } catch (JSONException e) {
                // A list string that is not a JSON array leaves onPageSelected as an unchecked
                // exception instead of leaving the page blank.
                throw new RuntimeException(e);
            }

        }
    }
}
