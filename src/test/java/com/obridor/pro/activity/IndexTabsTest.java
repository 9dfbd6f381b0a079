/*
 * Tests for the bottom navigation of index: home, week schedule, ranking, share and my. Each
 * optional tab appears only when its server switch allows it and its request succeeds. home waits
 * for start-up loading to end and for a given title to reach the bar, because tabs are added as
 * replies arrive. shown reports which tab layout is visible. settle waits until the shared HTTP
 * client has no running or queued calls, then idles the main looper for a second so late callbacks
 * run. Tests change server.data to turn tabs on or off, make requests fail, or feed the week,
 * ranking, share and announcement content.
 */
package com.obridor.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obridor.pro.R;
import com.yinli.sspad.sdk.YLAdSdk;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class IndexTabsTest extends AppTestBase {
    static index home(String item) {
        index a = (index) launchApp();
        waitFor(() -> a.realtimeblurview.getVisibility() == View.GONE && bar().contains(item));
        return a;
    }

    static List<String> bar() {
        List<String> out = new ArrayList<>();
        Menu m = index.index_bnav.getMenu();
        for (int i = 0; i < m.size(); i++) out.add(m.getItem(i).getTitle().toString());
        return out;
    }

    static int shown(index a) {
        int[] tabs = {R.id.home_layout, R.id.zqb_layout, R.id.phb_layout, R.id.fx_layout, R.id.mylayout};
        int n = -1;
        // Gives -1 when no layout is shown, the tab's position when exactly one is, and 9 when
        // more than one is. For example, if layouts 0 and 4 are both shown, the second match turns
        // 0 into 9.
        for (int i = 0; i < 5; i++) if (a.findViewById(tabs[i]).isShown()) n = n < 0 ? i : 9;
        return n;
    }

    static void settle() {
        waitFor(() -> index.client.dispatcher().runningCallsCount() + index.client.dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static List<String> names(View page, int id) {
        ViewGroup r = page.findViewById(R.id.zqbrec);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) out.add(((TextView) r.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    static View day(int pos) {
        return index.zqbList.get(pos).getView();
    }

    List<String> dayVods(int day) throws Exception {
        List<String> out = new ArrayList<>();
        JSONArray vods = server.data.getJSONArray("vods");
        for (int i = 0; i < vods.length(); i++) {
            JSONObject v = vods.getJSONObject(i);
            // Matches day as a whole number inside the JSON text of the week array. Day 3 matches
            // "[1,3]", but day 1 does not match "[12]", because there is no word boundary between
            // 1 and 2.
            if (v.getJSONArray("week").toString().matches(".*\\b" + day + "\\b.*")) out.add(v.getString("vod_name"));
        }
        return out;
    }

    @Test
    public void theBottomBarShowsTheServersTabsAndSwitchesBetweenThem() {
        index a = home("分享");
        // Waiting for five titles makes sure every optional tab has arrived, since the title that
        // home waits for may come before the others.
        waitFor(() -> bar().size() == 5);
        assertEquals(Arrays.asList("首页", "周期表", "排行榜", "分享", "我的"), bar());
        assertEquals(0, shown(a));
        int[] items = {R.id.index_my, R.id.index_zqb, R.id.index_phb, R.id.index_fx, R.id.index_home};
        // The expected layout position for each tap in items, in the same order; the tap sequence
        // visits the my tab first and home last.
        int[] want = {4, 1, 2, 3, 0};
        for (int i = 0; i < 5; i++) {
            a.findViewById(items[i]).performClick();
            assertEquals(want[i], shown(a));
            assertEquals(items[i], index.index_bnav.getSelectedItemId());
        }
    }

    @Test
    public void weekRankingShareAndAnnouncementStayOutWhenTheServerSwitchesThemOff() throws Exception {
        // Turns off the week, ranking and share tabs. ANT_HOME_SWITCH is static, so it is cleared
        // to detect the announcement reply of this launch rather than one left from an earlier
        // test.
        server.data.put("week_visible", "no");
        server.data.getJSONObject("phb").put("visible", "no");
        server.data.getJSONObject("fx").put("visible", "no");
        index.ANT_HOME_SWITCH = null;
        home("我的");
        waitFor(() -> index.ANT_HOME_SWITCH != null);
        settle();
        assertEquals(Arrays.asList("首页", "我的"), bar());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void errorPagesLeaveTheWeekRankingAndShareTabsAndTheAnnouncementOut() throws Exception {
        // The announcement is switched on but its request fails, so no dialog may appear; the
        // week, ranking and share requests fail as well.
        server.data.getJSONObject("ant").put("home_switch", "ok");
        server.data.put("fail", new JSONArray().put("getWeekVod").put("getPhb").put("getFx").put("getAnt"));
        home("我的");
        settle();
        assertEquals(Arrays.asList("首页", "我的"), bar());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRankingWithNoListsStillAddsItsTab() throws Exception {
        // An empty lists array must still add the ranking tab; home waits for its title.
        server.data.getJSONObject("phb").put("lists", new JSONArray());
        home("排行榜");
        settle();
    }

    @Test
    public void aWeekDayReloadThatGetsAnErrorPageToastsAndHidesTheDay() throws Exception {
        index a = home("周期表");
        a.findViewById(R.id.index_zqb).performClick();
        waitFor(() -> day(0) != null);
        settle();
        server.data.put("fail", new JSONArray().put("getWeekVod"));
        // Once the reload gets an error page, the day's list is hidden and a toast reports the
        // failure.
        day(0).findViewById(R.id.refweekvod).performClick();
        waitFor(() -> "加载失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, day(0).findViewById(R.id.zqbsmart).getVisibility());
    }

    @Test
    public void theWeekTabSelectsTodayAndEachDayListsItsVods() throws Exception {
        index a = home("周期表");
        a.findViewById(R.id.index_zqb).performClick();
        // Monday is 1 and Sunday is 7, so today's tab is at position today - 1. The other day is
        // Wednesday unless today is Wednesday, when it is Monday, so it always differs from today.
        int today = LocalDate.now(ZoneId.of("Asia/Shanghai")).getDayOfWeek().getValue();
        TabLayout tabs = a.findViewById(R.id.zqbtab);
        waitFor(() -> tabs.getSelectedTabPosition() == today - 1);
        assertEquals(today - 1, ((ViewPager2) a.findViewById(R.id.zqbpager)).getCurrentItem());
        List<String> w1 = dayVods(today);
        waitFor(() -> names(day(today - 1), R.id.vodname).equals(w1));
        int other = today == 3 ? 1 : 3;
        tabs.getTabAt(other - 1).view.performClick();
        List<String> w2 = dayVods(other);
        waitFor(() -> names(day(other - 1), R.id.vodname).equals(w2));
    }

    @Test
    public void anEmptyWeekDayHidesItsListAndItsReloadShowsTheDayOnceItHasVods() throws Exception {
        JSONArray vods = server.data.getJSONArray("vods");
        // Every vod loses its week days, so each day's list starts hidden.
        for (int i = 0; i < vods.length(); i++) vods.getJSONObject(i).put("week", new JSONArray());
        index a = home("周期表");
        a.findViewById(R.id.index_zqb).performClick();
        waitFor(() -> day(0).findViewById(R.id.zqbsmart).getVisibility() == View.GONE);
        settle();
        // Day 1 is Monday, tab 0, so only the first vod belongs to that day when it is reloaded.
        vods.getJSONObject(0).put("week", new JSONArray().put(1));
        day(0).findViewById(R.id.refweekvod).performClick();
        waitFor(() -> names(day(0), R.id.vodname).equals(Arrays.asList("星海远征")));
        assertEquals(View.VISIBLE, day(0).findViewById(R.id.zqbsmart).getVisibility());
    }

    @Test
    public void theRankingTabHasATabPerListAndPagesListVodsByRank() {
        index a = home("排行榜");
        a.findViewById(R.id.index_phb).performClick();
        TabLayout tabs = a.findViewById(R.id.phbtab);
        // One tab per ranking list. The first page lists ten rows, with rank texts counting from
        // 1.
        assertEquals(Arrays.asList("总榜", "动漫榜", "电影榜"), texts(tabs));
        ViewGroup pager = a.findViewById(R.id.phbpager);
        waitFor(() -> names(pager.getChildAt(0), R.id.phbname).size() == 10);
        assertEquals(Arrays.asList("星海远征", "长安风云", "极速追击"), names(pager.getChildAt(0), R.id.phbname).subList(0, 3));
        assertEquals(Arrays.asList("1", "2", "3"), names(pager.getChildAt(0), R.id.phbrank).subList(0, 3));
        tabs.getTabAt(1).view.performClick();
        waitFor(() -> names(pager.getChildAt(1), R.id.phbname).equals(Arrays.asList("星海远征", "魔法学园", "青空少年", "剑影传说", "猫咪日记")));
    }

    @Test
    public void theShareTabHasTheServersTitleAndLoadsItsLink() throws Exception {
        // The server's title takes the place of the share tab's title, which is why home waits for
        // this text.
        server.data.getJSONObject("fx").put("title", "邀请好友");
        index a = home("邀请好友");
        a.findViewById(R.id.index_fx).performClick();
        WebView web = a.findViewById(R.id.fxwebview);
        assertEquals(server.base() + "share.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.isShown());
    }

    @Test
    public void theShareButtonOffersTheServersShareText() throws Exception {
        // The text arrives in index.FX_TEXT; the share button then wraps an ACTION_SEND intent
        // carrying it in a chooser.
        server.data.put("fxtext", "快来看 t6");
        index a = home("我的");
        waitFor(() -> "快来看 t6".equals(index.FX_TEXT));
        a.findViewById(R.id.index_my).performClick();
        a.findViewById(R.id.fxtext).performClick();
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("快来看 t6", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theAnnouncementShowsTheServersTextWhenSwitchedOn() throws Exception {
        // Both the switch and the text come from the "ant" entry; the dialog must show that text.
        server.data.getJSONObject("ant").put("home_switch", "ok").put("home", "公告 t6");
        home("我的");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("公告 t6"));
    }

    @Test
    public void withAdsOnIndexAsksForAnInterstitialAndTheMyTabForAFeedAdInItsSlot() throws Exception {
        server.data.getJSONObject("adset").put("switch", "ok").put("cp", "ok").put("xxl", "ok");
        YLAdSdk.Provider none = YLAdSdk.provider;
        List<Object> asked = new ArrayList<>();
        // Wraps the ad provider to record each request's kind and container before passing it on;
        // the finally block restores the original for later tests.
        YLAdSdk.provider = (kind, act, box, code, l) -> {
            asked.add(kind);
            asked.add(box);
            none.load(kind, act, box, code, l);
        };
        try {
            index a = home("我的");
            // Launching asks only for an interstitial, with no container.
            assertEquals(Arrays.asList("interstitial", null), asked);
            a.findViewById(R.id.index_my).performClick();
            // Opening the my tab adds one express request into xxlLayout. Once the looper idles,
            // the my tab is still the one shown.
            assertEquals(Arrays.asList("interstitial", null, "express", a.findViewById(R.id.xxlLayout)), asked);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(4, shown(a));
        } finally {
            YLAdSdk.provider = none;
        }
    }
}
