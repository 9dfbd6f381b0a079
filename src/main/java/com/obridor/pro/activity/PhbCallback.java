/*
 * Turns the ranking reply into tabbed pages. Parsing runs on the callback thread: each "data"
 * entry gives a tab name, its unparsed "list" string and an empty phb fragment, kept in three
 * lists aligned by index. The UI work is then posted to the activity's UI thread. It adds the
 * navigation item, sets the pager adapter and passes the same lists to PhbTabConfigurator,
 * PhbTabSelectedListener and PhbPageChangeCallback, which all look entries up by tab position.
 */
package com.obridor.pro.activity;

import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.obridor.pro.R;
import com.obridor.pro.adapter.phbadapter;
import com.obridor.pro.fragment.phb;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the ranking screen from the getPhb reply. Nothing is shown unless "visible" contains
 * "ok", and failures, an unreadable reply among them, are ignored.
 */
class PhbCallback implements Callback {
    /**
     * Supplies the activity plus the pager and tab layout that receive the ranking pages.
     */
    final PhbLoadTask loader;

    PhbCallback(PhbLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            String visible = jsonObject.optString("visible").trim();
            if (visible != null) {
                if (visible.contains("ok")) {
                    List<phb> phbFragments = new ArrayList<>();
                    List<String> phbnames = new ArrayList<>();
                    List<String> phbLists = new ArrayList<>();
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    ViewPager2 pager = loader.phbPager;
                    TabLayout tab = loader.phbTab;
                    for (int datalen = 0; datalen < dataArray.length(); datalen++) {
                        // Each entry is re-parsed from its string form, so every entry must itself
                        // be a JSON object. One bad entry raises JSONException and drops the whole
                        // reply.
                        JSONObject jsonObject1 = new JSONObject(dataArray.optString(datalen));
                        phbnames.add(jsonObject1.optString("type_name"));
                        // The list stays an unparsed string here; PhbPageChangeCallback parses it
                        // only when that page is first shown.
                        phbLists.add(jsonObject1.optString("list"));
                        phbFragments.add(new phb());
                    }
                    loader.activity.runOnUiThread(() -> {
                        //加载排行榜Tab
                        MenuItem index_phb = index.index_bnav.getMenu().add(0, R.id.index_phb, 2, "排行榜");
                        index_phb.setIcon(R.mipmap.phb);
                        index.index_bnav.invalidate();
                        phbadapter phbAdapter = new phbadapter(loader.activity, phbFragments);
                        pager.setAdapter(phbAdapter);
                        // Keeping every page off screen keeps each fragment's view alive, and
                        // PhbPageChangeCallback calls getView on it. For example, 4 categories
                        // give a limit of 4, while an empty data array would give 0, which
                        // ViewPager2 does not accept, so Math.max raises it to 1.
                        pager.setOffscreenPageLimit(Math.max(phbFragments.size(), 1));
                        // The mediator needs the pager to already have an adapter when attach is
                        // called, so this must stay after setAdapter; it creates one tab per page.
                        TabLayoutMediator mediator = new TabLayoutMediator(tab, pager, new PhbTabConfigurator(this, phbnames));
                        mediator.attach();

                        tab.addOnTabSelectedListener(new PhbTabSelectedListener(this, phbnames));
                        // The same three lists are shared with both listeners, so tab i, name i
                        // and list string i always refer to the same category.
                        pager.registerOnPageChangeCallback(new PhbPageChangeCallback(this, phbFragments, phbLists));
                    });
                }
            }
        } catch (JSONException e) {
            onFailure(call, new IOException(e));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}
