/*
 * Tests login and registration on the "my" tab and the screens it opens: search, likes, history
 * and my content. home() can store a user file first, then launches the app and opens the "my"
 * tab. The other helpers wait for a user name to show, tap an entry and follow to the screen it
 * starts, or tap the first row of a list and check that it opens the player. The tests check
 * server.data, server.log, the stored user file and the text on screen.
 */
package com.obridor.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obridor.pro.R;
import com.obridor.pro.tool.StorageUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UserTest extends AppTestBase {

    private index home(String user) {
        // With null nothing is written, so the app starts with no stored user and registers one.
        if (user != null) new StorageUtils(context).writeFile("user/user.x", user);
        index a = (index) launchApp();
        a.findViewById(R.id.index_my).performClick();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the tab shows the given name, which means that login finished.
     */
    private static index loggedIn(index a, String name) {
        waitFor(() -> name.equals(text(a, R.id.usernamewb)));
        return a;
    }

    private static Activity open(Activity a, int id) {
        a.findViewById(id).performClick();
        return follow(a);
    }

    /**
     * Waits for the list to fill, taps the first row and checks that the started intent targets
     * the player.
     */
    private static Intent tapFirst(Activity a, int list) {
        ViewGroup rows = a.findViewById(list);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        Intent it = nextStarted(a);
        assertEquals(player.class.getName(), it.getComponent().getClassName());
        return it;
    }

    /**
     * A first start registers the third user with user "null" and a generated password, stores
     * those details and logs in as that user.
     */
    @Test
    public void firstStartRegistersAndLogsIn() throws Exception {
        index a = loggedIn(home(null), "用户3");
        assertEquals("ID : 3", text(a, R.id.useridwb));
        org.json.JSONObject made = server.data.getJSONArray("users").getJSONObject(2);
        assertEquals("null", made.getString("user"));
        String pass = made.getString("pass");
        assertEquals("user(null)pass(" + pass + ")", new StorageUtils(context).readFile("user/user.x"));
        assertFalse(pass.equals("123456"));
        // No logged request may carry the generated password in plain text.
        for (String request : server.log) assertFalse(request, request.contains(pass));
        // The avatar must be replaced by a loaded image, not left as the default icon resource.
        waitFor(() -> index.usericon.getDrawable() != null && shadowOf(index.usericon.getDrawable()).getCreatedFromResId() != R.mipmap.icon);
    }

    /**
     * A stored account with user "null" and a known password must not be entered on a new start;
     * once the user file exists the tab still shows not logged in.
     */
    @Test
    public void aDeviceIdTheServerAlreadyHoldsDoesNotGetIntoThatAccount() throws Exception {
        server.data.getJSONArray("users").put(new org.json.JSONObject("{id:9,user:'null',pass:'123456',name:'老用户'}"));
        index a = home(null);
        waitFor(() -> new StorageUtils(context).isFileExists("user/user.x"));
        IndexTabsTest.settle();
        assertEquals(a.getString(R.string.index_notlogin), text(a, R.id.usernamewb));
    }

    @Test
    public void anErrorPageForTheLoginLeavesTheMyTabEmpty() throws Exception {
        // A failing login request leaves the tab showing not logged in.
        server.data.put("fail", new org.json.JSONArray().put("login"));
        index a = home("user(demo)pass(123456)");
        IndexTabsTest.settle();
        assertEquals(a.getString(R.string.index_notlogin), text(a, R.id.usernamewb));
    }

    /**
     * Logs in as demo (ID 1) and adds no account, so the server still holds two users.
     */
    @Test
    public void aLaterStartLogsInWithTheStoredUser() {
        index a = loggedIn(home("user(demo)pass(123456)"), "小明");
        assertEquals("ID : 1", text(a, R.id.useridwb));
        assertEquals(2, server.data.optJSONArray("users").length());
    }

    @Test
    public void aWrongPasswordLeavesTheMyTabEmpty() {
        // Cleared first so the null check below can't pass on a value left by an earlier test.
        index.USER_DID = null;
        index a = home("user(guest)pass(123456)");
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until the app's HTTP client has no running or queued calls; the idle after it runs
        // any callback those calls posted.
        waitFor(() -> index.client.dispatcher().runningCallsCount() + index.client.dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.index_notlogin), text(a, R.id.usernamewb));
        assertEquals("", text(a, R.id.useridwb));
        assertEquals(null, index.USER_DID);
        // My content must also show not logged in.
        assertEquals("[未登录]", texts(open(a, R.id.uigomycontent).findViewById(R.id.myname)).toString());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        index a = home(null);
        // ids and screens pair by index, and two entries each open the history and download
        // screens.
        int[] ids = {R.id.uigomycontent, R.id.likelayout, R.id.bflslayout, R.id.downlayout, R.id.searchbtn, R.id.lsjl, R.id.lxxz};
        Class<?>[] screens = {mycontent.class, like.class, histroy.class, downs.class, search.class, histroy.class, downs.class};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(a).getComponent().getClassName());
        }
    }

    @Test
    public void aSearchListsMatchingVodsAndAnEmptyOneWarns() {
        Activity s = open(home(null), R.id.searchbtn);
        // An empty search only toasts, at once and before any request.
        s.findViewById(R.id.searchgo).performClick();
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) s.findViewById(R.id.searchtext)).setText("无此片");
        s.findViewById(R.id.searchgo).performClick();
        waitFor(() -> "未找到相关影片！".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) s.findViewById(R.id.searchtext)).setText("星");
        // "星" matches vod 1, whose row shows its status and name and opens the player with its id
        // and name.
        s.findViewById(R.id.searchgo).performClick();
        Intent it = tapFirst(s, R.id.searchlist);
        assertEquals("[更新至第3集, 星海远征]", texts(s.findViewById(R.id.searchlist)).toString());
        assertEquals("1", it.getStringExtra("vod_id"));
        assertEquals("星海远征", it.getStringExtra("vod_name"));
    }

    @Test
    public void likesAndHistoryListWhatIsStoredAndOpenThePlayer() {
        StorageUtils st = new StorageUtils(context);
        st.writeFile("like/星海远征.txt", "img(" + server.base() + "img/1.png)name(星海远征)vod_id(1)");
        st.writeFile("ls/青空少年.txt", "img(" + server.base() + "img/2.png)name(青空少年)jname(第2集)position(1)playertime(5000)vod_id(2)");
        st.writeFile("ls/猫咪日记.txt", "img()name(猫咪日记)jname(第1集)position(0)playertime(0)vod_id(3)");
        // This history file is set 60 seconds older, so the list must show 青空少年 first, as the
        // expected order below shows.
        st.getFile("ls/猫咪日记.txt").setLastModified(System.currentTimeMillis() - 60000);
        index a = home(null);
        Activity l = open(a, R.id.likelayout);
        Intent it = tapFirst(l, R.id.likelist);
        assertEquals("[星海远征]", texts(l.findViewById(R.id.likelist)).toString());
        assertEquals("1", it.getStringExtra("vod_id"));
        // The picture address passed to the player comes from the stored img(...) value.
        assertEquals(server.base() + "img/1.png", it.getStringExtra("vod_pic"));
        Activity h = open(a, R.id.bflslayout);
        it = tapFirst(h, R.id.histroylist);
        assertEquals("[第2集, 青空少年, 第1集, 猫咪日记]", texts(h.findViewById(R.id.histroylist)).toString());
        assertEquals("2", it.getStringExtra("vod_id"));
        assertEquals("青空少年", it.getStringExtra("vod_name"));
    }

    @Test
    public void myContentShowsTheUser() {
        // Opens my content after login as demo and checks it shows the user's name, ID, QQ and
        // email but not the not-logged-in text.
        Activity m = open(loggedIn(home("user(demo)pass(123456)"), "小明"), R.id.uigomycontent);
        List<String> t = texts(m.getWindow().getDecorView());
        assertTrue(t.toString(), t.containsAll(List.of("小明", "ID : 1", "QQ : 10001", "邮箱 : demo@example.com")));
        assertFalse(t.contains("未登录"));
    }
}
