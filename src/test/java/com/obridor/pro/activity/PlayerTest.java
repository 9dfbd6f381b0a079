/*
 * Tests the player screen on its own: details, episode and source lists, moving between episodes,
 * speed, seeking, full screen, history, likes and failing requests. open builds the player
 * straight from an intent through an ActivityController kept in ctl, so a test can take it through
 * pause, stop and destroy and then open it again. plays() waits until exoPlayer is playing a given
 * episode's media address, which is how tests see which episode was chosen. marked() finds the
 * highlighted row in an episode list by its text colour. Some tests change server.data before
 * opening or between steps to change what the screen receives.
 */
package com.obridor.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obridor.pro.R;
import com.obridor.pro.tool.StorageUtils;
import com.obridor.pro.tool.StringExtractor;

import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PlayerTest extends AppTestBase {
    static final String V1 = "星海远征";
    /**
     * Controller for the latest open; each open call replaces it, so a test that needs an earlier
     * one keeps it in its own variable.
     */
    ActivityController<player> ctl;

    player open() {
        return open("1", V1);
    }

    player open(String id, String name) {
        ctl = Robolectric.buildActivity(player.class, new Intent(context, player.class).putExtra("vod_id", id)
                .putExtra("vod_name", name).putExtra("vod_pic", server.base() + "img/v" + id + ".png")).setup();
        return ctl.get();
    }

    void plays(String ep) {
        // For example "e1a2" must match base + "media/e1a2.mp4" exactly, while the player is also
        // playing.
        String url = server.base() + "media/" + ep + ".mp4";
        waitFor(() -> player.exoPlayer.isPlaying() && url.equals(player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString()));
    }

    /**
     * Returns the position among the attached children of the first row whose title is in the app
     * colour, or -1 when none is, so it sees only rows that are currently laid out.
     */
    static int marked(RecyclerView rv) {
        for (int i = 0; i < rv.getChildCount(); i++)
            if (((TextView) rv.getChildAt(i).findViewById(R.id.xjtext)).getCurrentTextColor() == Color.parseColor(main.Appcolor)) return i;
        return -1;
    }

    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void tap(RecyclerView rv, int i) {
        rv.getChildAt(i).performClick();
    }

    static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    static String str(View v) {
        return ((TextView) v).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Checks the details, the three episodes with the first one marked, both sources, and that a
     * related vod opens the player for vod 2.
     */
    @Test
    public void openShowsDetailsListsAndPlaysEpisode1() {
        player p = open();
        plays("e1a1");
        assertTrue(texts(p.getWindow().getDecorView()).containsAll(List.of(V1, "状态：更新至第3集", "线路一(3集)")));
        click(p, R.id.voddesclayout);
        assertTrue(texts(player.jianjielayout).containsAll(List.of("演员：林一,苏晴", "语言：国语", "分类：热血,冒险",
                "简介：少年驾驶旧飞船穿越星海，寻找失落的故乡。")));
        assertEquals("[第1集, 第2集, 第3集]", texts(player.vod_xjlist).toString());
        assertEquals(0, marked(player.vod_xjlist));
        assertTrue(texts(player.bfylist).containsAll(List.of("线路一", "线路二")));
        View rel = player.recxgtjlist.getChildAt(0);
        assertEquals("青空少年", str(rel.findViewById(R.id.tjvodname)));
        rel.performClick();
        var it = nextStarted(p);
        assertEquals(player.class.getName(), it.getComponent().getClassName());
        assertEquals("2", it.getStringExtra("vod_id"));
    }

    /**
     * Changes vod 1's first source after the list is shown so it holds only episode 1; the request
     * for the tapped second episode then can't be resolved.
     */
    @Test
    public void anEpisodeJxCannotResolveShowsItsToast() throws Exception {
        open();
        plays("e1a1");
        server.data.getJSONArray("vods").getJSONObject(0).getJSONArray("play").getJSONObject(0).put("url", "第1集$e1a1");
        tap(player.vod_xjlist, 1);
        waitFor(() -> "解析视频失败，请重试！".equals(toast()));
        // The overlay shown while the episode address is being resolved must be hidden again after
        // the failure.
        assertEquals(View.GONE, player.jxlayout.getVisibility());
    }

    /**
     * A failing details request closes the screen and shows a toast.
     */
    @Test
    public void anErrorPageForTheDetailsClosesTheScreen() throws Exception {
        server.data.put("fail", new JSONArray().put("getVodinfo"));
        player p = open();
        waitFor(p::isFinishing);
        assertEquals("接口请求异常，请重试！", toast());
    }

    /**
     * The middle "#"-separated entry has no "$" part; it must be left out, so list row 1 is
     * episode 2 and plays e1a2.
     */
    @Test
    public void anEpisodeWithoutATitleIsLeftOut() throws Exception {
        server.data.getJSONArray("vods").getJSONObject(0).getJSONArray("play").getJSONObject(0).put("url", "第1集$e1a1#预告#第2集$e1a2");
        open();
        plays("e1a1");
        assertEquals("[第1集, 第2集]", texts(player.vod_xjlist).toString());
        tap(player.vod_xjlist, 1);
        plays("e1a2");
        assertEquals("第2集", player.jname);
    }

    /**
     * An error reply from the resolving request hides the overlay and shows a toast.
     */
    @Test
    public void anErrorPageFromJxHidesTheOverlayAndToasts() throws Exception {
        open();
        plays("e1a1");
        server.data.put("fail", new JSONArray().put("jx"));
        tap(player.vod_xjlist, 1);
        waitFor(() -> "解析接口异常，请重试！".equals(toast()));
        assertEquals(View.GONE, player.jxlayout.getVisibility());
    }

    /**
     * Goes from the drawer list to the next-episode button; at episode 3 there is no next one, so
     * only a toast shows.
     */
    @Test
    public void tapAnEpisodeThenNextUntilTheLast() {
        player p = open();
        plays("e1a1");
        click(p, R.id.showxjlay);
        assertEquals(View.VISIBLE, player.xjlayout.getVisibility());
        tap(player.xjsvodlist, 1);
        plays("e1a2");
        assertEquals(1, marked(player.vod_xjlist));
        click(p, R.id.vodxyj);
        plays("e1a3");
        assertEquals("第3集", player.jname);
        assertEquals(2, marked(player.vod_xjlist));
        click(p, R.id.vodxyj);
        assertEquals("没有下一集了哦！", toast());
    }

    /**
     * Ten minutes of looper time runs past the end of the first episode, whose length the seek
     * test reads as 600000 ms, so playback moves on to episode 2.
     */
    @Test
    public void theEndOfAnEpisodePlaysTheNext() {
        open();
        plays("e1a1");
        idle(Duration.ofMinutes(10));
        plays("e1a2");
        assertEquals("第2集", player.jname);
        assertEquals(1, marked(player.xjsvodlist));
    }

    /**
     * Changing source on episode 2 continues at the same episode on the new source, so e1a2
     * becomes e1b2.
     */
    @Test
    public void switchingSourceListsItsEpisodes() {
        player p = open();
        plays("e1a1");
        tap(player.vod_xjlist, 1);
        plays("e1a2");
        click(p, R.id.huanyuanclick);
        assertEquals(View.VISIBLE, player.bfylayout.getVisibility());
        tap(player.bfylist, 1);
        plays("e1b2");
        assertEquals("线路二(3集)", str(player.vodplayerlx));
        tap(player.vod_xjlist, 2);
        plays("e1b3");
    }

    /**
     * 1.5x is the chosen speed and its button is outlined; a long press on the 2.0x button makes
     * 2.0x the hold speed.
     */
    @Test
    public void speedAndHoldSpeed() {
        player p = open();
        plays("e1a1");
        click(p, R.id.vodbeisu);
        assertEquals(View.VISIBLE, player.beisulayout.getVisibility());
        click(p, R.id.clickbeisuc);
        assertEquals(1.5f, player.exoPlayer.getPlaybackSpeed(), 0);
        assertTrue(p.clickbeisuc.getStrokeWidth() > 0);
        assertEquals(0, p.clickbeisua.getStrokeWidth());
        p.findViewById(R.id.clickbeisud).performLongClick();
        assertEquals("已设置长按2.0倍速", toast());
        // Holding the player area plays at the hold speed and shows kjcard; releasing returns to
        // the chosen 1.5x, not to normal speed.
        player.controlb.performLongClick();
        assertEquals(2f, player.exoPlayer.getPlaybackSpeed(), 0);
        assertEquals(View.VISIBLE, player.kjcard.getVisibility());
        player.controlb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(1.5f, player.exoPlayer.getPlaybackSpeed(), 0);
        assertEquals(View.GONE, player.kjcard.getVisibility());
    }

    @Test
    public void seekPlayPauseControlsAndFullScreen() {
        player p = open();
        plays("e1a1");
        SeekBar bar = p.findViewById(R.id.vodprogress);
        // A maximum of 600000 means the media length is known, so the drag below maps onto a
        // 10-minute episode.
        waitFor(() -> bar.getMax() == 600000);
        // The listener is called by hand to copy a user's drag: start, move to 300000 ms shown as
        // 00:05:00, then stop, which seeks.
        var l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(300000);
        assertEquals("00:05:00", str(player.seektext));
        l.onStopTrackingTouch(bar);
        assertTrue(player.exoPlayer.isPlaying());
        // The third argument allows 1000 ms of play between the seek and this check.
        assertEquals(300000, player.exoPlayer.getCurrentPosition(), 1000);
        click(p, R.id.vodstopa);
        assertFalse(player.exoPlayer.isPlaying());
        click(p, R.id.vodstopb);
        assertTrue(player.exoPlayer.isPlaying());
        player.controlb.performClick();
        assertEquals(View.GONE, player.controla.getVisibility());
        player.controlb.performClick();
        assertEquals(View.VISIBLE, player.controla.getVisibility());
        click(p, R.id.vodqp);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, p.getRequestedOrientation());
        // In full screen, back returns to portrait and reports the key as handled rather than
        // closing the screen.
        assertTrue(p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, p.getRequestedOrientation());
        click(p, R.id.vodback);
        assertTrue(p.isFinishing());
    }

    /**
     * Twelve seconds on episode 2 give the player time to save history to ls/<name>.txt, with
     * position(1) for the second episode.
     */
    @Test
    public void historyIsSavedAndAReopenedVodResumes() {
        open();
        plays("e1a1");
        tap(player.vod_xjlist, 1);
        plays("e1a2");
        idle(Duration.ofSeconds(12));
        String ls = new StorageUtils(context).readFile("ls/" + V1 + ".txt");
        assertTrue(ls, ls.contains("name(" + V1 + ")jname(第2集)position(1)"));
        long at = Long.parseLong(StringExtractor.extract(ls, "playertime(", ")"));
        assertTrue(ls, at >= 5000);
        // Closing and reopening the same vod must resume episode 2 at or after the saved time.
        ctl.pause().stop().destroy();
        open();
        plays("e1a2");
        assertTrue(player.exoPlayer.getCurrentPosition() >= at);
        assertEquals(1, marked(player.vod_xjlist));
    }

    /**
     * Liking writes an entry that the likes screen lists and opens; liking again removes the file.
     */
    @Test
    public void likeTogglesAndLandsInTheLikesScreen() {
        player p = open();
        click(p, R.id.likelayout);
        assertEquals("已收藏", str(player.liketext));
        like l = Robolectric.buildActivity(like.class).setup().get();
        RecyclerView list = l.findViewById(R.id.likelist);
        assertEquals("[" + V1 + "]", texts(list).toString());
        tap(list, 0);
        assertEquals("1", nextStarted(l).getStringExtra("vod_id"));
        click(p, R.id.likelayout);
        assertEquals("收藏", str(player.liketext));
        assertFalse(new StorageUtils(context).isFileExists("like/" + V1 + ".txt"));
    }

    /**
     * The request posts the vod name, which lands in the server's cg list.
     */
    @Test
    public void cuigengPosts() throws Exception {
        open().findViewById(R.id.cuigeng).performClick();
        waitFor(() -> "催更成功！".equals(toast()));
        assertEquals(V1, server.data.getJSONArray("cg").getJSONObject(0).getString("vod_name"));
    }

    /**
     * The query string stays part of the episode address the player plays.
     */
    @Test
    public void anEpisodeAddressWithAQueryStringPlays() throws Exception {
        server.data.getJSONArray("vods").getJSONObject(0).getJSONArray("play").getJSONObject(0).put("url", "第1集$e1a1?token=ab&exp=9");
        open();
        plays("e1a1?token=ab&exp=9");
    }

    @Test
    public void aLateReplyAfterBackDoesNotReachTheNextVod() throws Exception {
        synchronized (server) { // the stand-in answers nothing while this is held: a slow server
            click(open(), R.id.vodback);
            // The first screen is gone while its requests are still unanswered, so their replies
            // come after the close.
            ctl.pause().stop().destroy();
        }
        Thread.sleep(1000); // the first vod's replies would arrive now
        // The second vod must still play its own first episode even though the first vod's late
        // replies have arrived.
        open("2", "青空少年");
        plays("e2a1");
    }

    @Test
    public void aRelatedVodReplacesTheScreenAndNextPlaysItsNextEpisode() {
        open();
        ActivityController<player> first = ctl;
        plays("e1a1");
        tap(player.recxgtjlist, 0);
        // Tapping a related vod starts a new player and finishes this one.
        Intent related = nextStarted(first.get());
        assertTrue(first.get().isFinishing());
        // The old screen is paused before the new one is set up and stopped afterwards, the order
        // Android uses when one activity replaces another.
        first.pause();
        player second = Robolectric.buildActivity(player.class, related).setup().get();
        first.stop().destroy();
        plays("e2a1");
        // The next-episode button must use the new vod's list, so e2a1 is followed by e2a2.
        click(second, R.id.vodxyj);
        plays("e2a2");
    }

    @Test
    public void aSavedEpisodePastTheListStartsAtTheFirstEpisode() {
        // History points to position 4, beyond the three episodes, so the player falls back to
        // episode 1 and does not resume at 90000 ms.
        new StorageUtils(context).writeFile("ls/" + V1 + ".txt", "img()name(" + V1 + ")jname(第5集)position(4)playertime(90000)vod_id(1)");
        open();
        plays("e1a1");
        assertTrue(player.exoPlayer.getCurrentPosition() < 90000);
        assertEquals(0, marked(player.vod_xjlist));
    }
}
