package com.obridor.pro.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;

import com.obridor.pro.R;
import com.obridor.pro.tool.StorageUtils;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerScratch {
    ApiServer server;

    @Before
    public void up() {
        main.loadSettings(RuntimeEnvironment.getApplication());
        server = ApiServer.start(0);
        main.API = server.base();
        index.USER_ID = "tester";
    }

    @After
    public void down() {
        server.stop();
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    ActivityController<player> open(String id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), player.class)
                .putExtra("vod_id", id).putExtra("vod_name", name).putExtra("vod_pic", server.base() + "img/v1.png");
        return Robolectric.buildActivity(player.class, intent).setup();
    }

    void shot(player p, String file) throws Exception {
        View root = p.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/" + file)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    @Test
    public void playback() throws Exception {
        ActivityController<player> c = open("1", "星海远征");
        player p = c.get();
        waitFor(() -> player.VodUrl != null && player.VodUrl.contains("e1a1") && player.exoPlayer.isPlaying());
        assertEquals("星海远征", player.biaoti.getText().toString());
        assertEquals(3, player.vod_xjlist.getAdapter().getItemCount());
        assertEquals(2, player.bfylist.getAdapter().getItemCount());
        assertTrue(player.recxgtjlist.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, player.jxlayout.getVisibility());
        System.out.println("TEXTS " + texts(p.getWindow().getDecorView()));
        shot(p, "player1.png");
        // next
        p.findViewById(R.id.vodxyj).performClick();
        waitFor(() -> player.VodUrl.contains("e1a2"));
        assertEquals(1, player.xjposition);
        // speed panel + speed
        p.findViewById(R.id.vodbeisu).performClick();
        waitFor(() -> player.beisulayout.getVisibility() == View.VISIBLE);
        p.findViewById(R.id.clickbeisuc).performClick();
        assertEquals(1.5f, player.exoPlayer.getPlaybackSpeed(), 0.001);
        assertTrue(p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor(() -> player.beisulayout.getVisibility() == View.GONE);
        // play/pause
        p.findViewById(R.id.vodstopb).performClick();
        assertFalse(player.exoPlayer.isPlaying());
        p.findViewById(R.id.vodstopa).performClick();
        assertTrue(player.exoPlayer.isPlaying());
        // full screen
        p.findViewById(R.id.vodqp).performClick();
        assertTrue(player.vod_qp);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, p.getRequestedOrientation());
        assertTrue(p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(player.vod_qp);
        // like
        StorageUtils su = new StorageUtils(p);
        p.findViewById(R.id.likelayout).performClick();
        assertTrue(su.readFile("like/星海远征.txt").contains("vod_id(1)"));
        assertEquals("已收藏", player.liketext.getText().toString());
        p.findViewById(R.id.likelayout).performClick();
        assertFalse(su.isFileExists("like/星海远征.txt"));
        // danmaku from the server, then send one
        waitFor(() -> !player.danmview.getDanmuTexts().isEmpty());
        System.out.println("DM " + player.danmview.getDanmuTexts());
        p.findViewById(R.id.dmkgtext).performClick();
        p.findViewById(R.id.dmztc).performClick();
        p.findViewById(R.id.dmpositionb).performClick();
        ((EditText) p.findViewById(R.id.dmtextedit)).setText("你好弹幕");
        p.findViewById(R.id.senDm).performClick();
        waitFor(() -> player.danmview.getDanmuTexts().contains("你好弹幕"));
        assertEquals(14, player.colorsize);
        // comments
        p.findViewById(R.id.commentcountView).performClick();
        waitFor(() -> player.commentlists.getAdapter() != null);
        System.out.println("COMMENTS " + player.commentcountView.getText() + " " + player.commentlists.getAdapter().getItemCount());
        p.findViewById(R.id.showcomment).performClick();
        player.sendcommentedit.setText("好看");
        p.findViewById(R.id.sendcommentbtn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("成功"));
        // history saved after 5 s
        waitFor(() -> su.readFile("ls/星海远征.txt").contains("position(1)"));
        System.out.println("LS " + su.readFile("ls/星海远征.txt"));
        // end of episode plays the next
        player.exoPlayer.seekTo(10 * 60 * 1000L - 100);
        waitFor(() -> player.VodUrl.contains("e1a3"));
        // source switch
        p.findViewById(R.id.huanyuanclick).performClick();
        player.bfylist.getChildAt(1).performClick();
        waitFor(() -> player.VodUrl.contains("e1b3"));
        shot(p, "player2.png");
        c.pause().stop().destroy();
        assertNull(player.exoPlayer);
        // reopen resumes
        ActivityController<player> c2 = open("1", "星海远征");
        assertEquals(2, player.xjposition);
        waitFor(() -> player.VodUrl != null && player.VodUrl.contains("e1a3"));
        c2.pause().stop().destroy();
    }

    @Test
    public void adGateAndAnnouncement() throws Exception {
        main.AD_SWITCH = "ok"; main.JL_SWITCH = "ok"; main.AdUnLock = "no"; main.appzl = "看广告解锁";
        index.ANT_PLAYER_SWITCH = "ok"; index.ANT_PLAYER_TEXT = "公告文本";
        ActivityController<player> c = open("2", "青空少年");
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        List<String> all = new ArrayList<>();
        for (Dialog d : dialogs) all.addAll(texts(d.getWindow().getDecorView()));
        System.out.println("DIALOGS " + all);
        assertTrue(all.contains("公告文本"));
        assertTrue(all.contains("看广告解锁"));
        Dialog ad = null;
        for (Dialog d : dialogs) if (texts(d.getWindow().getDecorView()).contains("看广告解锁")) ad = d;
        ad.getWindow().getDecorView().findViewById(R.id.md_button1).performClick();
        waitFor(() -> "请求失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ad.isShowing());
        assertEquals("no", main.AdUnLock);
        main.AD_SWITCH = null; index.ANT_PLAYER_SWITCH = null;
        c.pause().stop().destroy();
    }

    @Test
    public void badJxToasts() throws Exception {
        ActivityController<player> c = open("1", "星海远征");
        waitFor(() -> player.VodUrl != null);
        player.setJXplayer("nosuch", c.get(), 0L);
        waitFor(() -> "解析视频失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        c.pause().stop().destroy();
    }
}
