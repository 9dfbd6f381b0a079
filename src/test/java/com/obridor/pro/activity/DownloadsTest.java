/*
 * Robolectric tests for the episode download flow. An episode is tapped in the player's cache
 * panel, its address is resolved through the test server, and it is downloaded into storage. Its
 * progress then shows on the home screen's my tab and in the downloads screen. freshManager clears
 * the download manager's static instance before each test. Most tests then call panel to open the
 * player for vod 1 and tap to pick an episode cell, and rely on waitFor to poll until background
 * work reports back. Files are stored as Downloads/<vod>/<episode>.mp4; file builds that path for
 * one episode, and old seeds older vods straight onto disk.
 */
package com.obridor.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import apiserver.ApiServer;

import com.obridor.pro.R;
import com.obridor.pro.tool.StorageUtils;
import com.obridor.pro.tool.VideoDownloadManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DownloadsTest extends AppTestBase {
    /**
     * The vod_name that panel passes to the player; downloads are stored under a folder of this
     * name, and the list assertions expect it as the first vod.
     */
    private static final String VOD = "星海远征";
    private index home;
    private StorageUtils st;

    @Before
    public void freshManager() throws Exception {
        // Resets the singleton through reflection so each test starts with a manager that has no
        // tasks from an earlier test; downs.handler is static too and is cleared for the same
        // reason.
        Field f = VideoDownloadManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        downs.handler = null;
        st = new StorageUtils(context);
    }

    /** Opens vod 1 in the player as a vodadapter tap does, then its cache panel. */
    private void panel() {
        // Builds the player with the same three extras a vod tap sends, then waits for three
        // episode cells before the cache panel button is clicked.
        home = (index) launchApp();
        Intent it = new Intent(home, player.class).putExtra("vod_id", "1").putExtra("vod_name", VOD)
                .putExtra("vod_pic", server.base() + "img/v1.png");
        player p = Robolectric.buildActivity(player.class, it).setup().get();
        waitFor(() -> player.hcvodlist.getChildCount() == 3);
        p.findViewById(R.id.huancunvod).performClick();
    }

    private Activity openDowns() {
        // Switches to the my tab first, then taps the download row; follow returns the activity
        // that the home screen started.
        home.findViewById(R.id.index_my).performClick();
        home.findViewById(R.id.downlayout).performClick();
        return follow(home);
    }

    /**
     * Clicks every cell whose text list holds ep as a whole entry, so a search for "第1集" does not
     * also click a cell labelled "第10集".
     */
    private static void tap(String ep) {
        ViewGroup cells = player.hcvodlist;
        for (int i = 0; i < cells.getChildCount(); i++)
            if (texts(cells.getChildAt(i)).contains(ep)) cells.getChildAt(i).performClick();
    }

    private File file(String ep) {
        return st.getFile("Downloads/" + VOD + "/" + ep + ".mp4");
    }

    /**
     * Exact comparison with the progress line on the my tab, so a text such as "下载中 40%" does not
     * count as finished.
     */
    private static boolean shows(String s) {
        return s.equals(index.downwb.getText().toString());
    }

    /**
     * Writes files 1 to files, each one byte long, then sets the folder's modified time to 1000000
     * ms after the epoch, so it sorts after any folder written during the test when vods are
     * listed newest first.
     */
    private void old(String vod, int files) {
        for (int i = 1; i <= files; i++) st.writeFile("Downloads/" + vod + "/" + i + ".mp4", "x");
        st.getFile("Downloads/" + vod).setLastModified(1000000L);
    }

    @Test
    public void aTappedEpisodeIsResolvedDownloadedAndItsProgressShownOnTheMyTab() {
        panel();
        List<String> seen = new ArrayList<>();
        // Records every text downwb takes, so the first update can be checked after the download
        // has already finished.
        index.downwb.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(android.text.Editable s) { seen.add(s.toString()); }
        });
        tap("第1集");
        waitFor(() -> shows("下载完成"));
        home.findViewById(R.id.index_my).performClick();
        assertTrue(texts(home.findViewById(R.id.mylayout)).contains("下载完成"));
        assertTrue(ShadowToast.showedToast("已添加至下载队列..."));
        // The first recorded text must be a progress percentage; passing it as the message shows
        // the actual text if the match fails.
        assertTrue(seen.get(0), seen.get(0).matches("下载中 \\d+%"));
        // A full-length file proves the whole body was written, not just the first chunk.
        assertEquals(ApiServer.MEDIA_SIZE, file("第1集").length());
    }

    @Test
    public void anEpisodeJxCannotResolveToastsAndQueuesNothing() throws Exception {
        panel();
        // The panel was built from the full play list, but the server is now cut down to episode 1
        // only. Resolving episode 2 then fails, nothing is queued and downwb keeps its idle text.
        server.data.getJSONArray("vods").getJSONObject(0).getJSONArray("play").getJSONObject(0).put("url", "第1集$e1a1");
        tap("第2集");
        waitFor(() -> ShadowToast.showedToast("解析视频失败，请重试！"));
        assertTrue(index.downloadManager.getAllTasks().isEmpty());
        assertEquals("离线缓存", index.downwb.getText().toString());
    }

    @Test
    public void anErrorPageFromJxToastsAndQueuesNothing() throws Exception {
        panel();
        // Each name in the "fail" array is a request type that the test server answers with an
        // error page; here it is the episode resolve request.
        server.data.put("fail", new org.json.JSONArray().put("jx"));
        tap("第2集");
        waitFor(() -> ShadowToast.showedToast("解析接口异常，请重试！"));
        assertTrue(index.downloadManager.getAllTasks().isEmpty());
    }

    @Test
    public void anEpisodeAddressWithAQueryStringIsResolvedWhole() throws Exception {
        // Set before panel so the player gets this list. Episodes are joined by # and each name is
        // split from its address by $, so the first address carries a query string containing &
        // and =.
        server.data.getJSONArray("vods").getJSONObject(0).getJSONArray("play").getJSONObject(0).put("url", "第1集$e1a1?token=ab&exp=9#第2集$e1a2#第3集$e1a3");
        panel();
        tap("第1集");
        waitFor(() -> ShadowToast.showedToast("已添加至下载队列..."));
    }

    @Test
    public void theDownsScreenListsEachVodNewestFirstAndTheTasks() {
        // The seeded vod has two files and the old modified time. Each vod adds two texts, its
        // name and its file count, so the downloaded vod must come first.
        old("旧番", 2);
        panel();
        tap("第1集");
        waitFor(() -> shows("下载完成"));
        Activity d = openDowns();
        assertEquals(List.of(VOD, "共1个文件", "旧番", "共2个文件"), texts(d.findViewById(R.id.hcvodlist)));
        // wbb switches to the task list, which holds one row per task: the file name, then its
        // status.
        d.findViewById(R.id.wbb).performClick();
        assertEquals(List.of("第1集.mp4", "已完成"), texts(d.findViewById(R.id.progresslist)));
    }

    @Test
    public void theTabsSwitchTheTwoLists() {
        home = (index) launchApp();
        Activity d = openDowns();
        // wba and wbb toggle the vod list inside smartlayout and the task list, so exactly one of
        // them is visible after each tap.
        View vods = d.findViewById(R.id.smartlayout), tasks = d.findViewById(R.id.progresslist);
        d.findViewById(R.id.wbb).performClick();
        assertEquals(View.GONE, vods.getVisibility());
        assertEquals(View.VISIBLE, tasks.getVisibility());
        d.findViewById(R.id.wba).performClick();
        assertEquals(View.VISIBLE, vods.getVisibility());
        assertEquals(View.GONE, tasks.getVisibility());
    }

    @Test
    public void offlineTheDownsScreenListsStoredVodsAndPullToRefreshRelists() {
        old("旧番", 1);
        // With the server stopped, the launcher goes to the downloads screen, which follow
        // returns. The server is started again right after, so the pull to refresh reads only
        // local storage.
        server.stop();
        Activity d = follow(Robolectric.buildActivity(main.class).setup().get());
        server = ApiServer.start(0);
        View list = d.findViewById(R.id.hcvodlist);
        assertEquals(List.of("旧番", "共1个文件"), texts(list));
        // Written now, so this folder is newer than the seeded one; four texts means two vods of
        // two texts each.
        st.writeFile("Downloads/新番/1.mp4", "x");
        st.writeFile("Downloads/新番/2.mp4", "x");
        ((SmartRefreshLayout) d.findViewById(R.id.smartlayout)).autoRefresh();
        waitFor(() -> texts(list).size() == 4);
        assertEquals(List.of("新番", "共2个文件", "旧番", "共1个文件"), texts(list));
    }

    @Test
    public void aTapOnATaskPausesAndResumesIt() {
        panel();
        CountDownLatch gate = new CountDownLatch(1);
        index me = home;
        // Every listener callback is sent through a proxy that blocks on gate for up to 10 seconds
        // before forwarding to the index activity. Updates are held back so the row still shows
        // "下载中" when it is tapped. If the wait times out, the callback is dropped and returns
        // null.
        index.downloadManager.setDownloadListener((VideoDownloadManager.DownloadListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {VideoDownloadManager.DownloadListener.class},
                (o, m, a) -> gate.await(10, TimeUnit.SECONDS) ? m.invoke(me, a) : null));
        tap("第1集");
        // Waits for real progress so the first tap pauses a running task rather than one still
        // waiting in the queue.
        waitFor(() -> !index.downloadManager.getAllTasks().isEmpty() && index.downloadManager.getAllTasks().get(0).getProgress() > 0);
        Activity d = openDowns();
        d.findViewById(R.id.wbb).performClick();
        ViewGroup rows = d.findViewById(R.id.progresslist);
        assertTrue(texts(rows).get(1).startsWith("下载中 "));
        // The first tap pauses the task; only afterwards are the held callbacks released, so the
        // row can show the paused state.
        rows.getChildAt(0).performClick();
        gate.countDown();
        waitFor(() -> texts(rows).get(1).startsWith("已暂停 "));
        assertTrue(index.downwb.getText().toString().startsWith("已暂停 "));
        // A paused download has no file at its final path yet.
        assertFalse(file("第1集").exists());
        View vods = d.findViewById(R.id.hcvodlist);
        ((SmartRefreshLayout) d.findViewById(R.id.smartlayout)).autoRefresh();
        // Idles for a fixed second instead of polling, because the expected result is that the
        // list stays empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(), texts(vods));
        // The second tap on the same row resumes the task until it completes; the vod list then
        // picks up the finished file.
        rows.getChildAt(0).performClick();
        waitFor(() -> texts(rows).get(1).equals("已完成"));
        assertEquals(ApiServer.MEDIA_SIZE, file("第1集").length());
        waitFor(() -> texts(vods).equals(List.of(VOD, "共1个文件")));
    }

    @Test
    public void offlineATappedVodListsItsEpisodesAndATappedOnePlaysItsFile() {
        panel();
        tap("第1集");
        tap("第2集");
        // Both episodes must finish before the server stops, or the offline launch would find
        // nothing stored.
        waitFor(() -> index.downloadManager.getAllTasks().stream().filter(t -> t.getStatus() == VideoDownloadManager.DownloadTask.COMPLETED).count() == 2);
        server.stop();
        Activity d = launchApp();
        server = ApiServer.start(0);
        ((ViewGroup) d.findViewById(R.id.hcvodlist)).getChildAt(0).performClick();
        AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(List.of("第1集.mp4", "第2集.mp4"), List.of(shadowOf(list).getItems()));
        // Item 1 is the second episode; the player must be playing that file's absolute path.
        shadowOf(list).clickOnItem(1);
        follow(d);
        waitFor(() -> downplayer.exoPlayer.isPlaying());
        assertEquals(file("第2集").getAbsolutePath(), downplayer.exoPlayer.getCurrentMediaItem().localConfiguration.uri.getPath());
    }
}
