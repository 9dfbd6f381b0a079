/*
 * Tests for the launcher activity main. It shows the app name and version, then checks the
 * server's version and ad settings before starting index. If the server is down or either request
 * gets an error page, it starts downs instead and shows a toast. Each test builds main with
 * Robolectric after changing server.data or stopping the server, and reads the next started
 * intent.
 */
package com.obridor.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obridor.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTestBase {

    @Test
    public void showsTheAppAndHandsOnToIndex() {
        main launcher = Robolectric.buildActivity(main.class).setup().get();
        assertEquals("Obridor", ((TextView) launcher.findViewById(R.id.appnameview)).getText().toString());
        // The app version here is 1, which is why a server version of 2 counts as newer in the
        // next test.
        assertEquals("AppVer : 1 © Obridor", ((TextView) launcher.findViewById(R.id.appverview)).getText().toString());
        assertEquals(index.class.getName(), nextStarted(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void aNewerVersionShowsTheServersTextAndItsButtonOpensTheLink() throws Exception {
        server.data.getJSONObject("ver").put("ver", 2).put("text", "新版本 2");
        main launcher = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("新版本 2"));
        // The update button opens the server's share.html address in a view intent.
        clickText(dialog.getWindow().getDecorView(), "更新");
        Intent browser = nextStarted(launcher);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.base() + "share.html", browser.getDataString());
    }

    @Test
    public void theSplashAdStandInHasNoAdSoTheLauncherGoesOnToIndex() throws Exception {
        // Turns the splash ad on. main still goes on to index and keeps the switch value in
        // KP_SWITCH.
        server.data.getJSONObject("adset").put("switch", "ok").put("kp", "ok");
        main launcher = Robolectric.buildActivity(main.class).setup().get();
        assertEquals(index.class.getName(), nextStarted(launcher).getComponent().getClassName());
        assertEquals("ok", main.KP_SWITCH);
    }

    @Test
    public void withTheServerDownItToastsAndOpensTheDownloads() {
        server.stop();
        main launcher = Robolectric.buildActivity(main.class).setup().get();
        assertEquals(downs.class.getName(), nextStarted(launcher).getComponent().getClassName());
        assertEquals("服务器未响应，只能观看离线缓存视频！", ShadowToast.getTextOfLatestToast());
        // Started again so later tests in the run find a server.
        server = apiserver.ApiServer.start(0);
    }

    @Test
    public void anErrorPageForTheVersionOrTheAdSettingsToastsAndOpensTheDownloads() throws Exception {
        // Each request type is failed in turn, with a fresh launcher; either one alone sends the
        // app to the downloads screen with the same toast.
        for (String type : new String[]{"getver", "getAppadset"}) {
            server.data.put("fail", new org.json.JSONArray().put(type));
            main launcher = Robolectric.buildActivity(main.class).setup().get();
            assertEquals(downs.class.getName(), nextStarted(launcher).getComponent().getClassName());
            assertEquals("服务器未响应，只能观看离线缓存视频！", ShadowToast.getTextOfLatestToast());
        }
    }
}
