/*
 * Tests the player screen's danmaku, comment list, comment posting and the reward-ad and
 * announcement dialogs against the local test server, whose JSON in server.data holds the records
 * the app reads and writes. Each test goes through open(), which stores a demo login, launches the
 * app, waits for the index screen to finish loading, and then starts the player for vod 1 the way
 * the app's own lists do. Tests drive the screen through static view fields on player and wait on
 * conditions with waitFor. They check results in server.data, in toasts and in view state. Some
 * tests change server.data before or after open, or add a "fail" list naming a request so that
 * request gets an error reply.
 */
package com.obridor.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.obridor.pro.R;
import com.obridor.pro.tool.StorageUtils;
import com.sun.net.httpserver.HttpServer;
import com.yinli.sspad.sdk.YLAdSdk;
import com.yinli.sspad.sdk.listener.YLRewardAdAdapter;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlayerSocialTest extends AppTestBase {
    /**
     * Danmaku texts the first test expects on screen for vod 1 besides the two it adds itself.
     */
    static final String[] DMS = {"前方高能", "好燃啊", "名场面", "打卡"};

    /** Logged in as demo, through main and index, then the player for vod 1 as the adapters start it. */
    player open() {
        // A stored user file makes startup log in as demo rather than register a new account.
        new StorageUtils(context).writeFile("user/user.x", "user(demo)pass(123456)");
        // Cleared first so the wait below passes only once this launch has set the flag again; a
        // value left by an earlier test would end the wait at once.
        index.ANT_PLAYER_SWITCH = null;
        index home = (index) launchApp();
        waitFor(() -> index.ANT_PLAYER_SWITCH != null);
        // Started from the home activity so that follow(home) picks up this intent as the next
        // started activity and builds the player from it.
        home.startActivity(new Intent(home, player.class).putExtra("vod_id", "1")
                .putExtra("vod_name", "星海远征").putExtra("vod_pic", server.base() + "img/v1.png"));
        return (player) follow(home);
    }

    /**
     * Sets the text directly with no key events, which is enough for the send handlers that read
     * the field on click.
     */
    static void type(player p, int id, String text) {
        ((EditText) p.findViewById(id)).setText(text);
    }

    /**
     * Matches only the latest toast, so an earlier toast with the same text passes at once;
     * callers that repeat a toast reset ShadowToast first.
     */
    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * An empty array throws here, because index -1 is out of range for getJSONObject.
     */
    static JSONObject last(JSONArray a) throws Exception {
        return a.getJSONObject(a.length() - 1);
    }

    /**
     * Waits for an exact row count in the static comment list, so a load that adds too many rows
     * keeps the wait from passing.
     */
    static void rows(int n) {
        waitFor(() -> player.commentlists.getChildCount() == n);
    }

    /**
     * Joins every text in row i with "|", so one contains check can match a comment and a reply
     * shown inside it.
     */
    static String row(int i) {
        return String.join("|", texts(player.commentlists.getChildAt(i)));
    }

    /**
     * Two danmaku are added, one at 0 ms and one at 60000 ms, to check that each shows only when
     * playback reaches its time.
     */
    @Test
    public void theVodsDanmakuAppearOncePlayingEachAtItsTime() throws Exception {
        JSONArray dms = server.data.getJSONArray("dms");
        dms.put(new JSONObject("{vod_id:1,dm_text:开场,dm_size:16,dm_color:'#FFFFFF',position:top,dm_time:0}"));
        dms.put(new JSONObject("{vod_id:1,dm_text:一分钟,dm_size:16,dm_color:'#FFFFFF',position:auto,dm_time:60000}"));
        open();
        // The first non-empty list must hold only the 0 ms entry, which shows that danmaku are not
        // all added at once.
        waitFor(() -> !player.danmview.getDanmuTexts().isEmpty());
        assertEquals(Arrays.asList("开场"), player.danmview.getDanmuTexts());
        waitFor(() -> player.danmview.getDanmuTexts().containsAll(Arrays.asList(DMS)));
        assertTrue(player.vodplayercode);
        assertTrue(player.exoPlayer.isPlaying());
        // Fifty more seconds of main-looper time keep playback short of the 60000 ms mark, so the
        // second entry must still be missing; the wait after it lets the clock pass that mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertFalse(player.danmview.getDanmuTexts().contains("一分钟"));
        waitFor(() -> player.danmview.getDanmuTexts().contains("一分钟"));
    }

    /**
     * The switch is split over two views: dmkgb hides the danmaku and its text, and dmkgimg shows
     * them again together with dmkgtextb.
     */
    @Test
    public void theSwitchHidesAndShowsTheDanmaku() {
        open();
        player.dmkgb.performClick();
        assertEquals(View.GONE, player.danmview.getVisibility());
        assertEquals(View.GONE, player.dmkgtext.getVisibility());
        player.dmkgimg.performClick();
        assertEquals(View.VISIBLE, player.danmview.getVisibility());
        assertEquals(View.VISIBLE, player.dmkgtextb.getVisibility());
    }

    @Test
    public void sendingADanmakuPostsItWithTheChosenLookAndAddsIt() throws Exception {
        player p = open();
        player.dmkgtext.performClick();
        assertEquals(View.VISIBLE, player.dmlayouta.getVisibility());
        // Sending with an empty field must only toast and post nothing, so the dms count stays at
        // its starting 5.
        player.senDm.performClick();
        toast("请输入弹幕内容！");
        assertEquals(5, server.data.getJSONArray("dms").length());
        // These three clicks pick the size, colour and position that the posted record must carry
        // as 14, #FF7204 and top.
        player.dmztc.performClick();
        player.colorlist.getChildAt(2).performClick();
        player.dmpositionb.performClick();
        type(p, R.id.dmtextedit, "来了来了");
        player.senDm.performClick();
        waitFor(() -> player.danmview.getDanmuTexts().contains("来了来了"));
        // The newest record is the one just posted, with the user name taken from the stored
        // login.
        JSONObject dm = last(server.data.getJSONArray("dms"));
        assertEquals("1|demo|来了来了|14|#FF7204|top", String.join("|", dm.getString("vod_id"), dm.getString("user"),
                dm.getString("dm_text"), dm.getString("dm_size"), dm.getString("dm_color"), dm.getString("position")));
        toast("弹幕发送成功");
        // After a successful send the input panel hides and the field is cleared.
        waitFor(() -> player.dmlayouta.getVisibility() == View.GONE);
        assertEquals("", ((EditText) p.findViewById(R.id.dmtextedit)).getText().toString());
    }

    /**
     * The first page gives 3 rows while the count reads 4, so the count is the total number of
     * comments and not the number of rows shown.
     */
    @Test
    public void commentsListRefreshLoadTheNextPageAndStopAtTheLast() {
        open();
        rows(3);
        waitFor(() -> "评论(4)".contentEquals(player.commentcountView.getText()));
        assertTrue(row(0).contains("路人甲") && row(0).contains("追完了，等下一季。"));
        assertTrue(row(1).contains("配乐太好听了。") && row(1).contains("路人甲：片尾曲单曲循环中。"));
        // The first load-more fetches page 2 and adds the fourth row.
        player.smartcomment.autoLoadMore();
        rows(4);
        assertTrue(row(3).contains("第一集就很燃！") && row(3).contains("路人甲：同感，画面也好。"));
        // Page 3 is empty, so this load sets commentbottom and adds no rows.
        player.smartcomment.autoLoadMore();
        waitFor(() -> player.commentbottom && !player.smartcomment.isLoading());
        assertEquals(4, player.commentlists.getChildCount());
        // A load-more after the bottom is reached must not advance the page past "3".
        player.smartcomment.autoLoadMore();
        waitFor(() -> !player.smartcomment.isLoading());
        assertEquals("3", player.commentpage);
        // Refresh starts again from page 1, shows 3 rows and clears the bottom flag.
        player.smartcomment.autoRefresh();
        rows(3);
        waitFor(() -> !player.smartcomment.isRefreshing());
        assertFalse(player.commentbottom);
        assertEquals("1", player.commentpage);
    }

    @Test
    public void anErrorPageForTheCommentsEndsTheRefreshAndToasts() throws Exception {
        open();
        rows(3);
        // The "fail" entry makes the comment request fail; the refresh must still end instead of
        // spinning.
        server.data.put("fail", new JSONArray().put("getComment"));
        player.smartcomment.autoRefresh();
        toast("评论获取失败！");
        waitFor(() -> !player.smartcomment.isRefreshing());
    }

    @Test
    public void aDanmakuReplyCutShortLeavesTheTextToSendAgain() throws Exception {
        player p = open();
        // Port 0 lets the system choose a free port for a second server whose replies are cut
        // short.
        HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cut.createContext("/", x -> {
            x.sendResponseHeaders(200, 100); // the reply stops after 2 of its 100 bytes
            // Once the client drops the short reply, writing can throw, and that error is ignored
            // so the handler returns normally.
            try (OutputStream out = x.getResponseBody()) {
                out.write("ok".getBytes());
            } catch (java.io.IOException dropped) {
            }
        });
        cut.start();
        // Every later app request now goes to the server that cuts its replies short.
        main.API = "http://127.0.0.1:" + cut.getAddress().getPort() + "/";
        player.dmkgtext.performClick();
        type(p, R.id.dmtextedit, "来了来了");
        player.senDm.performClick();
        // The real sleep lets the HTTP call finish on its own thread; idling the main looper
        // afterwards runs any callback it posted.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cut.stop(0);
        // Because the send failed, the field keeps its text so it can be sent again.
        assertEquals("来了来了", ((EditText) p.findViewById(R.id.dmtextedit)).getText().toString());
    }

    @Test
    public void postingACommentPostsItAndReloads() throws Exception {
        player p = open();
        rows(3);
        // The posting panel opens first; an empty send only toasts.
        player.showcomment.performClick();
        assertEquals(View.VISIBLE, player.sendcommentlayout.getVisibility());
        player.sendcommentbtn.performClick();
        toast("评论内容不可为空！");
        type(p, R.id.sendcommentedit, "新评论一条");
        player.sendcommentbtn.performClick();
        // The new comment must be listed first after the reload, and the total count goes from 4
        // to 5.
        waitFor(() -> row(0).contains("新评论一条"));
        assertEquals("demo", last(server.data.getJSONArray("comments")).getString("user"));
        waitFor(() -> "评论(5)".contentEquals(player.commentcountView.getText()));
        waitFor(() -> player.sendcommentlayout.getVisibility() == View.GONE);
    }

    @Test
    public void replyingToACommentPostsItAndReloads() throws Exception {
        player p = open();
        rows(3);
        // The reply button on row 1 targets comment id 4, which is the third stored comment and
        // receives the reply in its sublist.
        player.commentlists.getChildAt(1).findViewById(R.id.commentreply).performClick();
        assertEquals("4", player.CommentID);
        assertEquals(View.VISIBLE, player.sendcommentlayoutsub.getVisibility());
        player.sendcommentbtnsub.performClick();
        toast("请输入回复内容！");
        type(p, R.id.sendcommenteditsub, "我也觉得");
        player.sendcommentbtnsub.performClick();
        toast("回复成功");
        JSONObject c4 = server.data.getJSONArray("comments").getJSONObject(2);
        assertEquals("我也觉得", last(c4.getJSONArray("sublist")).getString("text"));
        // The row starts collapsed with a reply count; tapping commentmore expands it to show the
        // new reply under the logged-in user's name.
        waitFor(() -> row(1).contains("展开3条回复"));
        player.commentlists.getChildAt(1).findViewById(R.id.commentmore).performClick();
        assertTrue(row(1).contains("小明：我也觉得") && row(1).contains("收起回复"));
        waitFor(() -> player.sendcommentlayoutsub.getVisibility() == View.GONE);
    }

    /**
     * With both ad settings set to "ok", opening the player shows the unlock dialog.
     */
    @Test
    public void withRewardAdsOnTheUnlockDialogShowsAndAFailedAdSaysSo() throws Exception {
        server.data.getJSONObject("adset").put("switch", "ok").put("jl", "ok");
        player p = open();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("看一段广告，今日免广告", "当天免广告", "单次解锁", "退出")));
        for (int b : new int[]{R.id.md_button1, R.id.md_button2}) {
            // The toast is reset before each click so the wait below needs a new failure toast
            // from this button.
            ShadowToast.reset();
            d.findViewById(b).performClick();
            toast("请求失败，请重试！");
            assertTrue(d.isShowing());
        }
        // Neither failed ad unlocks anything; the third button closes the player.
        assertEquals("no", main.AdUnLock);
        d.findViewById(R.id.md_button3).performClick();
        assertTrue(p.isFinishing());
    }

    /**
     * The ad provider is replaced with one that counts each request and grants the reward at once,
     * so one click runs the whole reward chain.
     */
    @Test
    public void threeGrantedDayRewardsUnlockTheDay() throws Exception {
        server.data.getJSONObject("adset").put("switch", "ok").put("jl", "ok");
        player p = open();
        Dialog d = ShadowDialog.getLatestDialog();
        YLAdSdk.Provider none = YLAdSdk.provider;
        int[] shown = {0};
        YLAdSdk.provider = (kind, a, c, id, l) -> {
            shown[0]++;
            ((YLRewardAdAdapter) l).onReward(null, true, null);
        };
        try {
            d.findViewById(R.id.md_button1).performClick();
        } finally {
            YLAdSdk.provider = none;
        }
        // One click showed three ads before the day was unlocked, and the unlock was saved to the
        // day file.
        assertEquals(3, shown[0]);
        assertEquals("ok", main.AdUnLock);
        assertEquals("ok", player.storageUtils.readFile(main.YmdFile));
        assertFalse(d.isShowing());
        assertFalse(p.isFinishing());
    }

    /**
     * With player_switch set to "ok", opening the player shows the announcement dialog, and its
     * first button closes it.
     */
    @Test
    public void withTheAnnouncementOnItsDialogShows() throws Exception {
        server.data.getJSONObject("ant").put("player_switch", "ok");
        open();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(texts(d.getWindow().getDecorView()).contains("播放公告：请勿相信视频中的广告。"));
        d.findViewById(R.id.md_button1).performClick();
        assertFalse(d.isShowing());
    }
}
