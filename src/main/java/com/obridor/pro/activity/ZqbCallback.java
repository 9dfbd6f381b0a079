/*
 * Handles the reply that decides whether the weekly schedule is shown. When it is, the UI thread
 * adds a schedule item to the bottom navigation, creates seven zqb fragments for a ViewPager2 and
 * links them to the tab layout. It also works out today's tab from the date in Asia/Shanghai. From
 * there ZqbPageChangeCallback loads each day on its first view, and ZqbTodayTabRunnable selects
 * today's tab.
 */
package com.obridor.pro.activity;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.obridor.pro.R;
import com.obridor.pro.adapter.zqbadapter;
import com.obridor.pro.fragment.zqb;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The schedule tab and pager are built only when "visible" contains "ok"; a network failure or an
 * unreadable reply leaves them out.
 */
class ZqbCallback implements Callback {
    /**
     * Gives access to the activity that started the request.
     */
    final ZqbLoadTask loader;

    ZqbCallback(final ZqbLoadTask loader) {
        this.loader = loader;
    }

    public void onFailure(@NonNull final Call call, @NonNull final IOException ex) {
    }

    public void onResponse(@NonNull final Call call, @NonNull final Response response) throws IOException {
        try {
            if (new JSONObject(response.body().string()).optString("visible").contains("ok")) {
                this.loader.activity.runOnUiThread(() -> {
                    // Below API level 26, java.time is not used, so date and dayOfWeek stay null
                    // and weekdayNumberCustom keeps whatever the activity already holds.
                    final LocalDate date = (Build.VERSION.SDK_INT >= 26) ? LocalDate.now(ZoneId.of("Asia/Shanghai")) : null;
                    final DayOfWeek dayOfWeek = (Build.VERSION.SDK_INT >= 26) ? date.getDayOfWeek() : null;
                    final int value = (Build.VERSION.SDK_INT >= 26) ? dayOfWeek.getValue() : 0;
                    if (Build.VERSION.SDK_INT >= 26) {
                        // DayOfWeek runs from Monday 1 to Sunday 7; mod 7 turns Sunday into 0, so
                        // Wednesday's 3 stays 3 and Sunday's 7 becomes 0.
                        this.loader.activity.weekdayNumberCustom = dayOfWeek.getValue() % 7;
                    }
                    index.index_bnav.getMenu().add(0, R.id.index_zqb, 1, "\u5468\u671f\u8868").setIcon(R.mipmap.zq);
                    // Invalidated after the item is added so the navigation bar redraws with it.
                    index.index_bnav.invalidate();
                    final TabLayout tabLayout = (TabLayout) this.loader.activity.findViewById(R.id.zqbtab);
                    final ViewPager2 viewPager2 = (ViewPager2) this.loader.activity.findViewById(R.id.zqbpager);
                    // Seven labels, one for each tab position 0 to 6, matching the seven fragments
                    // below.
                    final String[] zqbs = {"\u5468\u4e00", "\u5468\u4e8c", "\u5468\u4e09", "\u5468\u56db", "\u5468\u4e94", "\u5468\u516d", "\u5468\u65e5"};
                    index.zqbList = new ArrayList<>();
                    for (int i = 0; i < 7; ++i) {
                        index.zqbList.add(new zqb());
                    }
                    viewPager2.setAdapter(new zqbadapter(this.loader.activity, index.zqbList));
                    // A limit of 7 keeps all seven pages around once created, and
                    // ZqbPageChangeCallback reads each page's view through getView().
                    viewPager2.setOffscreenPageLimit(7);
                    // Sunday (0) maps to the last tab, other days to day - 1
                    if (this.loader.activity.weekdayNumberCustom == 0) {
                        this.loader.activity.seltab = 6;
                    } else {
                        // For example, weekdayNumberCustom 3 gives seltab 2, the third tab.
                        this.loader.activity.seltab = this.loader.activity.weekdayNumberCustom - 1;
                    }
                    // Attached after setAdapter, because TabLayoutMediator needs the pager's
                    // adapter when it builds the tabs.
                    new TabLayoutMediator(tabLayout, viewPager2, new ZqbTabConfigurator(this, zqbs)).attach();
                    viewPager2.registerOnPageChangeCallback(new ZqbPageChangeCallback(this));
                    tabLayout.addOnTabSelectedListener(new ZqbTabSelectedListener(this, zqbs));
                    // Selection is posted because the page views may not exist yet; ZqbTodayTabRunnable
                    // keeps retrying until they do.
                    index.handler.post(new ZqbTodayTabRunnable(this, tabLayout));
                });
            }
        } catch (JSONException e) {
            onFailure(call, new IOException(e));
        }
    }
}
