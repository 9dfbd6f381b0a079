/*
 * Tests for the category pager on index: one home page, then one page per category type from the
 * server, each page a fragment in index.sortList. home launches the app and waits for the blur
 * overlay to be hidden. category taps a tab and waits until its list is filled and no HTTP calls
 * are running. pg and rv reach into a page, and names reads the vod titles a list has laid out.
 * Each test changes server.data before or after launch to drive banners, recommended blocks, tag
 * and year filters, paging and error replies. Error replies come from listing a request type under
 * "fail".
 */
package com.obridor.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obridor.pro.R;
import com.obridor.pro.fragment.homebanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class IndexCategoriesTest extends AppTestBase {
    /**
     * Vod names from the test data. A category's first page returns V1 to V4 in this order, and
     * loading more appends V5.
     */
    static final String V1 = "星海远征", V2 = "青空少年", V3 = "猫咪日记", V4 = "剑影传说", V5 = "魔法学园";

    static index home() {
        index a = (index) launchApp();
        // The tests treat the hiding of realtimeblurview as the end of start-up loading; the tabs
        // and pages are read only after that.
        waitFor(() -> a.realtimeblurview.getVisibility() == View.GONE);
        return a;
    }

    static View pg(int i) {
        // Position 0 is the home page; position i of a category matches tab i.
        return index.sortList.get(i).getView();
    }

    static RecyclerView rv(int page, int id) {
        return pg(page).findViewById(id);
    }

    static List<String> names(RecyclerView r) {
        List<String> out = new ArrayList<>();
        // Reads only the children the RecyclerView has laid out, in screen order, so the result
        // reflects what is shown.
        for (int i = 0; i < r.getChildCount(); i++) out.add(((TextView) r.getChildAt(i).findViewById(R.id.vodname)).getText().toString());
        return out;
    }

    /**
     * A count of 0 skips the wait; callers that expect an error or an unknown size then wait on
     * their own condition.
     */
    static RecyclerView category(index a, int i, int count) {
        a.sorttab.getTabAt(i).view.performClick();
        RecyclerView list = rv(i, R.id.sort_shaixuan_vodlist);
        // The page asks for page 1 twice (autoRefresh and its first-page task): wait for both replies.
        if (count > 0) waitFor(() -> list.getChildCount() == count && index.client.dispatcher().runningCallsCount() == 0);
        return list;
    }

    static void waitNames(RecyclerView r, String... want) {
        waitFor(() -> names(r).equals(Arrays.asList(want)));
    }

    @Test
    public void theTabsAreTheHomeTitleThenOneTabPerCategoryAndATapSwitchesPage() {
        index a = home();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < a.sorttab.getTabCount(); i++) tabs.add(((TextView) a.sorttab.getTabAt(i).getCustomView()).getText().toString());
        // The home title comes first, then one tab per category in the order the server's types
        // list gives them.
        assertEquals(Arrays.asList("首页", "动漫", "电影", "电视剧"), tabs);
        a.sorttab.getTabAt(2).view.performClick();
        assertEquals(2, a.sortpager.getCurrentItem());
        assertEquals(View.VISIBLE, pg(2).findViewById(R.id.smartlayout).getVisibility());
        // The selected tab's text uses selectedColor; the others keep unselectedColor.
        assertEquals(a.selectedColor, ((TextView) a.sorttab.getTabAt(2).getCustomView()).getCurrentTextColor());
        assertEquals(a.unselectedColor, ((TextView) a.sorttab.getTabAt(0).getCustomView()).getCurrentTextColor());
    }

    @Test
    public void anErrorPageForTheHomeOrTheCategoriesToastsThatTheyFailed() throws Exception {
        // A failed home request gives the first toast. settle drains every call before the second
        // launch, so a late reply from the first run cannot land during the second launch, whose
        // sort request fails.
        server.data.put("fail", new JSONArray().put("getHome"));
        index a = (index) launchApp();
        waitFor(() -> "获取分类失败！离线下载视频可正常观看".equals(ShadowToast.getTextOfLatestToast()) && a.realtimeblurview.getVisibility() == View.GONE);
        IndexTabsTest.settle();
        server.data.put("fail", new JSONArray().put("getsort"));
        launchApp();
        waitFor(() -> "接口请求失败，请退出App重试！".equals(ShadowToast.getTextOfLatestToast()));
        IndexTabsTest.settle();
    }

    @Test
    public void theHomePageShowsTheBannerAndTheBlocksTheDataSwitchesOn() throws Exception {
        // Turns only the tjb block off; the other home blocks keep the switches the test data
        // gives them.
        server.data.getJSONObject("home").getJSONObject("home_tjb").put("switch", "off");
        home();
        View p = pg(0);
        assertEquals(View.VISIBLE, p.findViewById(R.id.sort_homelayout).getVisibility());
        Banner banner = p.findViewById(R.id.sort_home_banner);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < banner.getItemCount(); i++) ids.add(((homebanner) banner.getAdapter().getData(i)).getVodID());
        // The banner shows vods 1, 6 and 9, in that order.
        assertEquals(Arrays.asList("1", "6", "9"), ids);
        assertTrue(texts(p).contains("热门推荐"));
        RecyclerView tja = p.findViewById(R.id.sort_home_rectja);
        assertEquals(Arrays.asList(V1, V2, V3, V4), names(tja));
        // The tja block is a plain linear list; a grid manager would also pass the first check, so
        // it is excluded.
        assertTrue(tja.getLayoutManager() instanceof LinearLayoutManager && !(tja.getLayoutManager() instanceof GridLayoutManager));
        assertEquals(View.GONE, p.findViewById(R.id.sort_tjb_layout).getVisibility());
        RecyclerView tjc = p.findViewById(R.id.sort_home_rectjc);
        assertEquals(View.VISIBLE, p.findViewById(R.id.sort_tjc_layout).getVisibility());
        assertEquals(2, names(tjc).size());
        // The tjc block is a two-column grid holding two vods.
        assertEquals(2, ((GridLayoutManager) tjc.getLayoutManager()).getSpanCount());
    }

    @Test
    public void aCategoryPageShowsItsBannerRowChipsAndFirstPageAndHidesWhatItsDataSaysNo() {
        index a = home();
        RecyclerView list = category(a, 1, 4);
        waitNames(list, V1, V2, V3, V4);
        View p = pg(1);
        assertEquals(View.GONE, p.findViewById(R.id.sort_homelayout).getVisibility());
        // Category 1 has a banner with two items, a titled recommended row of three vods, and
        // chips that start with "全部" followed by the type's own values.
        assertEquals(2, ((Banner) p.findViewById(R.id.sort_banner)).getItemCount());
        assertEquals("动漫推荐", ((TextView) p.findViewById(R.id.sort_tj_title)).getText().toString());
        assertEquals(Arrays.asList(V2, V4, V5), names(rv(1, R.id.sort_tjvod)));
        assertEquals(Arrays.asList("全部", "热血", "冒险", "搞笑"), texts(rv(1, R.id.sort_list_tag)));
        assertEquals(Arrays.asList("全部", "2025", "2024", "2023"), texts(rv(1, R.id.sort_list_year)));
        // Category 2's data has no banner but does have a recommended row; category 3 is the other
        // way round. Its list size is left unchecked, so the test only waits for any row.
        category(a, 2, 3);
        assertEquals(View.GONE, pg(2).findViewById(R.id.sort_banner).getVisibility());
        assertEquals(View.VISIBLE, pg(2).findViewById(R.id.tjvodlayout).getVisibility());
        category(a, 3, 0);
        waitFor(() -> rv(3, R.id.sort_shaixuan_vodlist).getChildCount() > 0);
        assertEquals(View.GONE, pg(3).findViewById(R.id.tjvodlayout).getVisibility());
        assertEquals(View.VISIBLE, pg(3).findViewById(R.id.sort_banner).getVisibility());
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        index a = home();
        RecyclerView list = category(a, 1, 4);
        ((SmartRefreshLayout) pg(1).findViewById(R.id.smartlayout)).autoLoadMore();
        // Page 2 holds only V5, so five rows show that the new page was appended and not put in
        // place of the first.
        waitNames(list, V1, V2, V3, V4, V5);
    }

    @Test
    public void pullToRefreshReloadsPageOneAndLoadMoreStartsAgainFromPageTwo() throws Exception {
        index a = home();
        RecyclerView list = category(a, 1, 4);
        SmartRefreshLayout smart = pg(1).findViewById(R.id.smartlayout);
        smart.autoLoadMore();
        waitFor(() -> list.getChildCount() == 5 && !smart.isLoading());
        // Vod 1 is renamed after two pages have loaded; the refresh must replace the list with the
        // new page 1 of four rows, not add to it.
        server.data.getJSONArray("vods").getJSONObject(0).put("vod_name", "星海远征2");
        smart.autoRefresh();
        waitNames(list, "星海远征2", V2, V3, V4);
        // Waits for the refresh to finish before loading more, so the load more is not started
        // while the refresh is still in progress.
        waitFor(() -> !smart.isRefreshing());
        smart.autoLoadMore();
        // The appended page is V5 again, which shows the page counter went back to 2 after the
        // refresh.
        waitNames(list, "星海远征2", V2, V3, V4, V5);
    }

    @Test
    public void choosingATagThenAYearReloadsTheListFilteredAndMarksTheChips() {
        index a = home();
        RecyclerView list = category(a, 1, 4);
        RecyclerView tags = rv(1, R.id.sort_list_tag);
        // Chip 2 is "冒险", so the list reloads with only the vods carrying that tag. The chosen
        // chip takes main.tagcolor and "全部" falls back to main.taguncolor.
        tags.getChildAt(2).performClick();
        waitNames(list, V1, V4, V5);
        assertEquals(Color.parseColor(main.tagcolor), ((TextView) tags.getChildAt(2).findViewById(R.id.tagtext)).getCurrentTextColor());
        assertEquals(Color.parseColor(main.taguncolor), ((TextView) tags.getChildAt(0).findViewById(R.id.tagtext)).getCurrentTextColor());
        RecyclerView years = rv(1, R.id.sort_list_year);
        // Year chip 2 is "2024", and it combines with the tag chosen before it, which leaves V5.
        years.getChildAt(2).performClick();
        waitNames(list, V5);
        assertEquals(Color.parseColor(main.tagcolor), ((TextView) years.getChildAt(2).findViewById(R.id.yeartext)).getCurrentTextColor());
        // The chosen tag text is kept at position 1 of index.checkTagText, the same position as
        // the page tapped.
        assertEquals("冒险", index.checkTagText[1]);
    }

    @Test
    public void tappingAVodOpensThePlayerWithItsExtras() {
        index a = home();
        // The first row is V1, so the player must receive vod 1's id, name and picture address,
        // the same extras panel sends in the download tests.
        category(a, 1, 4).getChildAt(0).performClick();
        Intent next = nextStarted(a);
        assertEquals(player.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("vod_id"));
        assertEquals(V1, next.getStringExtra("vod_name"));
        assertEquals(server.base() + "img/v1.png", next.getStringExtra("vod_pic"));
    }

    @Test
    public void aFailedListLoadToastsAndEndsTheRefresh() {
        index a = home();
        // Stopping the server after the home page loaded makes only the category request fail. The
        // refresh must still end, and the server is started again for the rest of the run.
        server.stop();
        category(a, 1, 0);
        SmartRefreshLayout smart = pg(1).findViewById(R.id.smartlayout);
        waitFor(() -> "当前分类视频加载失败！".equals(ShadowToast.getTextOfLatestToast()) && !smart.isRefreshing());
        assertFalse(smart.isRefreshing());
        server = apiserver.ApiServer.start(0);
    }

    @Test
    public void anErrorPageForTheListToastsAndEndsEachLoadWithoutACrash() throws Exception {
        index a = home();
        // Every list request now gets an error page. The first wait only lets the tab's initial
        // loads finish, and each ShadowToast.reset ensures the next toast comes from the action
        // that follows.
        server.data.put("fail", new JSONArray().put("getvod"));
        category(a, 1, 0);
        SmartRefreshLayout smart = pg(1).findViewById(R.id.smartlayout);
        waitFor(() -> !smart.isRefreshing() && index.client.dispatcher().runningCallsCount() == 0);
        ShadowToast.reset();
        smart.autoRefresh();
        waitFor(() -> "当前分类视频加载失败！".equals(ShadowToast.getTextOfLatestToast()) && !smart.isRefreshing());
        ShadowToast.reset();
        smart.autoLoadMore();
        waitFor(() -> "当前分类视频加载失败！".equals(ShadowToast.getTextOfLatestToast()) && !smart.isLoading());
        ShadowToast.reset();
        rv(1, R.id.sort_list_tag).getChildAt(1).performClick();
        // Tag and year taps report failure with a different text from refresh and load more.
        waitFor(() -> "视频获取失败！请重试！".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        rv(1, R.id.sort_list_year).getChildAt(1).performClick();
        waitFor(() -> "视频获取失败！请重试！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCategoryWithoutTagsOrYearsOffersOnlyAll() throws Exception {
        // The first type feeds category tab 1. Without its type_extend entry both chip rows hold
        // only "全部".
        server.data.getJSONArray("types").getJSONObject(0).remove("type_extend");
        category(home(), 1, 4);
        assertEquals(Arrays.asList("全部"), texts(rv(1, R.id.sort_list_tag)));
        assertEquals(Arrays.asList("全部"), texts(rv(1, R.id.sort_list_year)));
    }

    @Test
    public void aTagOrYearThatMatchesNothingEmptiesTheList() {
        index a = home();
        RecyclerView list = category(a, 1, 4);
        RecyclerView tags = rv(1, R.id.sort_list_tag), years = rv(1, R.id.sort_list_year);
        // Year chip 3 is "2023", which leaves V4. Adding tag chip 1 ("热血") empties the list.
        // Switching to year 2024 keeps the tag and gives V2, and going back to 2023 empties it
        // again.
        years.getChildAt(3).performClick();
        waitNames(list, V4);
        tags.getChildAt(1).performClick();
        waitNames(list);
        years.getChildAt(2).performClick();
        waitNames(list, V2);
        years.getChildAt(3).performClick();
        waitNames(list);
    }
}
