/*
 * Activity for the main screen. onCreate runs init, setID, setUI, setUiColor, setClick and
 * setBootomNavClick in that order, since each later step uses the client, handler, arrays and
 * views made by earlier ones. It then posts loader tasks for categories, the zqb pages, rankings,
 * the fx page and text, user registration or login and AntCheckTask, and may show an interstitial
 * ad. Much state is static, including the HTTP client, the main-looper handler, arrays indexed by
 * category position and many views, so helper classes and other screens reach it directly. It also
 * receives download callbacks and mirrors progress into downwb and the downs screen.
 */
package com.obridor.pro.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.obridor.pro.R;
import com.obridor.pro.fragment.homebanner;
import com.obridor.pro.fragment.sort;
import com.obridor.pro.fragment.zqb;
import com.obridor.pro.tool.GradientUtils;
import com.obridor.pro.tool.StorageUtils;
import com.obridor.pro.tool.VideoDownloadManager;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.yinli.sspad.sdk.YLAdSdk;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import miaomiaohuan0.DtcLoader;
import miaomiaohuan0.hidden.Hidden0;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class index extends AppCompatActivity implements VideoDownloadManager.DownloadListener {
    public static OkHttpClient client;
    public static Handler handler;
    List<homebanner> banners;
    int seltab;
    public StorageUtils storageUtils;
    private LinearLayout uigomycontent;
    public static Toast toast;
    ViewPager2 sortpager;
    TabLayout sorttab;
    /**
     * Next page to request for each category position: init sets every entry to 1,
     * sortLoadBottomVod raises it, and sortRefVod and both filter methods reset it to 1.
     */
    public static int[] page;
    /**
     * Like the other arrays indexed by position, it has 999 slots, so category positions must stay
     * below 999.
     */
    JSONObject[] type_info = new JSONObject[999];
    int currentSelectedPosition = -1;
    /**
     * The animation length is in milliseconds, and the text sizes are in sp. Selected tabs go from
     * 16 to 19 and back; the tab configurators and tab listeners use the same sizes.
     */
    private static final int ANIMATION_DURATION = 150;
    static final float SELECTED_TEXT_SIZE = 19;
    static final float UNSELECTED_TEXT_SIZE = 16;
    /**
     * Both colors are parsed when the activity object is built, so main's color strings must be
     * set before this screen starts. A malformed string makes Color.parseColor throw
     * IllegalArgumentException.
     */
    int selectedColor = Color.parseColor(main.tabcolor);    //选中颜色
    int unselectedColor = Color.parseColor(main.tabuncolor); //未选中颜色
    Banner banner;
    private LinearLayout lxxz;
    private LinearLayout fxtext;
    JSONObject sorthome;
    public static TextView downwb;
    private LinearLayout jianbianlayout;
    List<String> sortnames;
    public static ImageView usericon;
    public static TextView usernamewb;
    public static TextView useridwb;
    public static TextView likewb;
    public static TextView fxwb;
    public static TextView bflswb;
    public static ImageView likeimg;
    public static ImageView fximg;
    public static ImageView bflsimg;
    public static ImageView downimg;
    public static String FX_TEXT;
    public static String ANT_PLAYER_TEXT;
    public static String ANT_HOME_TEXT;
    public static String ANT_PLAYER_SWITCH;
    public static String ANT_HOME_SWITCH;
    RealtimeBlurView realtimeblurview;
    /**
     * Visited flags for each page position: a null slot means that page has not been filled yet.
     * PhbPageChangeCallback sets phbview slots to "ok".
     */
    String[] loadview = new String[999];
    String[] weekview = new String[999];
    String[] phbview = new String[999];
    /**
     * These are week ids by tab position: position 0 maps to "1" and position 6 to "7".
     * ZqbReloadClickListener looks them up with the clicked tab's position.
     */
    String[] weekids = {"1", "2", "3", "4", "5", "6", "7"};
    int weekdayNumberCustom;
    public static String USER_ID;
    public static String USER_NAME;
    public static String USER_EMAIL;
    public static String USER_PORTRAIT;
    public static String USER_QQ;
    public static String USER_DID;
    public static String USER_PASS;
    public static List<sort> sortList;
    public static List<zqb> zqbList;
    public static VideoDownloadManager downloadManager;
    public static BottomNavigationView index_bnav;
    /**
     * Filter state for each category, indexed by category position like page; refTagAdapter and
     * refYearAdapter write checkTagText and checkYearText.
     */
    public static int[] tagposition;
    public static int[] yearposition;
    public static String[] checkTagText;
    public static String[] checkYearText;
    public static String[] type_ids;

    static {
        DtcLoader.registerNativesForClass(0, index.class);
        Hidden0.special_clinit_0_280(index.class);
    }

    @Override
    public void onProgress(VideoDownloadManager.DownloadTask task) {
        // Each download callback posts its UI work to handler, so downwb and the downs lists are
        // only touched on the main looper.
        handler.post(() -> showDownloadProgress(task));
    }

    @Override
    public void onPaused(VideoDownloadManager.DownloadTask task) {
        handler.post(() -> {
            downwb.setText("已暂停 " + task.getProgress() + "%");
            // A non-null downs.handler is taken to mean the downloads screen exists; only then are
            // its lists redrawn.
            if (downs.handler != null) downs.Allprogress(downs.progresslist.getContext());
        });
    }

    private static void showDownloadFailed() {
        downwb.setText("下载失败");
        if (downs.handler != null) downs.Allprogress(downs.progresslist.getContext());
    }

    /**
     * Completion redraws both the progress list and hcvodlist, while progress, pause and failure
     * redraw only the progress list.
     */
    private static void showDownloadCompleted() {
        downwb.setText("下载完成");
        if (downs.handler != null) {
            downs.Allprogress(downs.progresslist.getContext());
            downs.Allhcvods(downs.hcvodlist.getContext());
        }
    }

    private static void showDownloadProgress(VideoDownloadManager.DownloadTask task) {
        downwb.setText("下载中 " + task.getProgress() + "%");
        if (downs.handler != null) downs.Allprogress(downs.progresslist.getContext());
    }

    /**
     * Creates the shared static state that every later step reads, so it must run before any task
     * is posted; tasks read client and handler. Arrays.fill starts every category at page 1.
     */
    private void init() {
        client = new OkHttpClient();
        handler = new Handler(Looper.getMainLooper());
        storageUtils = new StorageUtils(this);
        sortnames = new ArrayList<>();
        sortList = new ArrayList<>();
        zqbList = new ArrayList<>();
        toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        page = new int[999];
        Arrays.fill(page, 1);
        type_ids = new String[999];
        checkTagText = new String[999];
        checkYearText = new String[999];
        tagposition = new int[999];
        yearposition = new int[999];
        // The activity registers itself as the download listener, so the onProgress, onPaused,
        // onError and onCompleted methods here receive the manager's events.
        downloadManager = VideoDownloadManager.getInstance(this);
        downloadManager.setDownloadListener(this);
    }

    /**
     * The menu resource is inflated first; PhbCallback and FxCallback later append their items to
     * this same menu at orders 2 and 3.
     */
    private void setBootomNavClick() {
        index_bnav.inflateMenu(R.menu.index_bnav);
        index_bnav.setOnItemSelectedListener(new IndexBottomNavListener(this, findViewById(R.id.home_layout), findViewById(R.id.zqb_layout),
                findViewById(R.id.phb_layout), findViewById(R.id.fx_layout), findViewById(R.id.mylayout)));
    }

    @Override
    public void onError(VideoDownloadManager.DownloadTask task, String error) {
        log("下载失败：" + error);
        handler.post(() -> showDownloadFailed());
    }

    void setsortpager() {
        sortpager.registerOnPageChangeCallback(new VodSorter(this));
    }

    @Override
    public void onCompleted(VideoDownloadManager.DownloadTask task) {
        handler.post(() -> showDownloadCompleted());
    }

    /**
     * main.jbcolor is a comma-separated list of color strings: for example, "#FF0000,#0000FF"
     * gives a two-stop gradient. Every piece must parse with Color.parseColor, or onCreate stops
     * with IllegalArgumentException.
     */
    private void setUiColor() {
        String[] jb = main.jbcolor.split(",");
        int[] colors = new int[jb.length];
        for (int i = 0; i < jb.length; i++) colors[i] = Color.parseColor(jb[i]);
        GradientUtils.setGradientBackground(jianbianlayout, colors, 0);
        sorttab.setSelectedTabIndicatorColor(selectedColor);
        ((TabLayout) findViewById(R.id.zqbtab)).setSelectedTabIndicatorColor(selectedColor);
        ((TabLayout) findViewById(R.id.phbtab)).setSelectedTabIndicatorColor(selectedColor);
        // The first matching state wins: checked items take the nav color, and every other item
        // matches the empty set and takes navun, which icons and text share.
        int[][] states = {{android.R.attr.state_checked}, {}};
        int navun = Color.parseColor(main.navunImageColor);
        index_bnav.setItemIconTintList(new ColorStateList(states, new int[]{Color.parseColor(main.navImageColor), navun}));
        index_bnav.setItemTextColor(new ColorStateList(states, new int[]{Color.parseColor(main.navTextColor), navun}));
        index_bnav.setItemActiveIndicatorColor(ColorStateList.valueOf(Color.parseColor(main.navIndicatorColor)));
        int appcolor = Color.parseColor(main.Appcolor);
        likeimg.setColorFilter(appcolor);
        fximg.setColorFilter(appcolor);
        bflsimg.setColorFilter(appcolor);
        downimg.setColorFilter(appcolor);
    }

    private void showAD(Activity activity) {
        // Interstitial ad only while ads are on and the day is not unlocked
        if (main.AD_SWITCH.contains("ok") && main.CP_SWITCH.contains("ok") && !main.AdUnLock.contains("ok")) {
            YLAdSdk.loadInterstitialAd(activity, main.AD_CP, new IndexInterstitialAdListener(this));
        }
    }

    private void setZqb() {
        handler.post(new ZqbLoadTask(this));
    }

    void sortLoadBottomVod(int sortpositioninpager, SmartRefreshLayout sortrefresh) {
        // Raising the page before posting makes the task fetch the next page, for example page 1
        // becomes 2. The category fragment must already have its view, or getView returns null.
        page[sortpositioninpager]++;
        RecyclerView vodList = sortList.get(sortpositioninpager).getView().findViewById(R.id.sort_shaixuan_vodlist);
        handler.post(new SortLoadMoreTask(this, sortpositioninpager, vodList, sortrefresh));
    }

    void sortRefVod(int sortposition, SmartRefreshLayout sortrefresh) {
        // Resetting to 1 makes the refresh task reload the category from its first page.
        page[sortposition] = 1;
        RecyclerView vodList = sortList.get(sortposition).getView().findViewById(R.id.sort_shaixuan_vodlist);
        handler.post(new SortRefreshTask(this, sortposition, vodList, sortrefresh));
    }

    /**
     * Stores the chosen tag for that category and resets its paging to 1. It redraws the tag list
     * and then posts SortTagFilterTask to reload it with the page's SmartRefreshLayout.
     */
    public static void refTagAdapter(int position, String tagitem, Context context) {
        checkTagText[position] = tagitem;
        page[position] = 1;
        View view = sortList.get(position).getView();
        RecyclerView tagList = view.findViewById(R.id.sort_list_tag);
        if (tagList.getAdapter() != null) tagList.getAdapter().notifyDataSetChanged();
        handler.post(new SortTagFilterTask(position, context, view.findViewById(R.id.smartlayout)));
    }

    /**
     * Does the same as refTagAdapter for the year filter, writing checkYearText and posting
     * SortYearFilterTask.
     */
    public static void refYearAdapter(int position, String yearitem, Context context) {
        checkYearText[position] = yearitem;
        page[position] = 1;
        View view = sortList.get(position).getView();
        RecyclerView yearList = view.findViewById(R.id.sort_list_year);
        if (yearList.getAdapter() != null) yearList.getAdapter().notifyDataSetChanged();
        handler.post(new SortYearFilterTask(position, context, view.findViewById(R.id.smartlayout)));
    }

    private void setFxText() {
        handler.post(new FxTextTask(this));
    }

    private boolean isAtBottom(RecyclerView rv) {
        // Direction 1 means downward, so this is true when the list cannot scroll further down,
        // and also when its content fits without scrolling.
        return !rv.canScrollVertically(1);
    }

    private void setFx() {
        handler.post(new FxConfigTask(this));
    }

    public static void DownVod(String vodName, String episodeName, String url) {
        // For example, vodName "A" and episodeName "01" pass the directory "Downloads/A" and the
        // file name "01.mp4".
        downloadManager.addTask(url, "Downloads/" + vodName, episodeName + ".mp4");
    }

    private void setPhb() {
        handler.post(new PhbLoadTask(this, findViewById(R.id.phbpager), findViewById(R.id.phbtab)));
    }

    /**
     * Creates a new account. The id comes from main.getUserId and a random UUID becomes the
     * password. The password goes as form field "pass" in a POST to api.php?type=reg with the id
     * in the user query parameter. UserRegCallback receives both values with the reply.
     */
    private void registerUser() {
        String userId = main.getUserId(this);
        String userPass = UUID.randomUUID().toString();
        Request request = new Request.Builder().url(main.API + "api.php?type=reg&user=" + userId).post(new FormBody.Builder().add("pass", userPass).build()).build();
        client.newCall(request).enqueue(new UserRegCallback(this, userId, userPass));
    }

    void getWeekVods(int sortposition, String type_id, SmartRefreshLayout weekrefresh) {
        // Looks up the RecyclerView of the zqb page at that position, so that fragment's view must
        // exist, then posts ZqbVodTask for the given type_id.
        RecyclerView zqbrec = zqbList.get(sortposition).getView().findViewById(R.id.zqbrec);
        handler.post(new ZqbVodTask(this, type_id, weekrefresh, zqbrec));
    }

    /**
     * Runs over ANIMATION_DURATION, 150 ms, from startSize to endSize; IndexTextSizeAnimListener
     * receives each animated value for tv.
     */
    void animateTextSize(TextView tv, float startSize, float endSize) {
        ValueAnimator animator = ValueAnimator.ofFloat(startSize, endSize);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new IndexTextSizeAnimListener(this, tv));
        animator.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index);
        init();
        setID();
        setUI(this);
        setUiColor();
        setClick(this);
        setBootomNavClick();
        // From here each loader is posted to handler, so its work starts only after onCreate
        // returns and the main looper reaches it.
        getSort();
        setZqb();
        setPhb();
        setFx();
        setFxText();
        reguser();
        showAnt(this);
        showAD(this);
    }

    private void setClick(Activity activity) {
        findViewById(R.id.searchbtn).setOnClickListener(new IndexSearchClickListener(this));
        findViewById(R.id.likelayout).setOnClickListener(new IndexLikeClickListener(this));
        fxtext.setOnClickListener(new IndexFxClickListener(this, activity));
        uigomycontent.setOnClickListener(new MyContentClickListener(this));
        lxxz.setOnClickListener(new IndexHeaderDownClickListener(this));
        findViewById(R.id.downlayout).setOnClickListener(new IndexMyDownClickListener(this));
        findViewById(R.id.lsjl).setOnClickListener(new IndexHeaderHistoryClickListener(this));
        findViewById(R.id.bflslayout).setOnClickListener(new IndexMyHistoryClickListener(this));
    }

    public static void LoginUser(Context context) {
        handler.post(new UserLoginTask(context));
    }

    private void setID() {
        sortpager = findViewById(R.id.sortpager);
        sorttab = findViewById(R.id.sorttab);
        uigomycontent = findViewById(R.id.uigomycontent);
        lxxz = findViewById(R.id.lxxz);
        fxtext = findViewById(R.id.fxtext);
        jianbianlayout = findViewById(R.id.jianbianlayout);
        realtimeblurview = findViewById(R.id.realtimeblurview);
        index_bnav = findViewById(R.id.index_bnav);
        usericon = findViewById(R.id.usericon);
        usernamewb = findViewById(R.id.usernamewb);
        useridwb = findViewById(R.id.useridwb);
        likewb = findViewById(R.id.likewb);
        fxwb = findViewById(R.id.fxwb);
        bflswb = findViewById(R.id.bflswb);
        downwb = findViewById(R.id.downwb);
        likeimg = findViewById(R.id.likeimg);
        fximg = findViewById(R.id.fximg);
        bflsimg = findViewById(R.id.bflsimg);
        downimg = findViewById(R.id.downimg);
    }

    /**
     * A missing user/user.x file is treated as no saved account, so a new one is registered.
     * Otherwise the stored id and password are loaded into USER_ID and USER_PASS before the login
     * task is posted.
     */
    private void reguser() {
        if (!storageUtils.isFileExists("user/user.x")) {
            handler.post(this::registerUser);
        } else {
            USER_ID = main.getUserIdC(this);
            USER_PASS = main.getUserPass(this);
            LoginUser(this);
        }
    }

    private void setUI(Context cont) {
        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen bounds, so content can
        // draw under the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        realtimeblurview.setVisibility(View.VISIBLE);
        Glide.with(cont).load(R.mipmap.icon).into(usericon);
    }

    private void getSort() {
        handler.post(new SortHomeTask(this));
    }

    private void showAnt(Context context) {
        handler.post(new AntCheckTask(this, context));
    }

    public static void log(String msg) {
        Log.d("index", msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * The previous toast is cancelled first, so quick repeated calls replace the message rather
     * than queue up. A tint other than 1, 2 or 3 falls back to a plain Toast.
     */
    public static void showToast(Context cont,int tint,int nint,String text) {
        // tint picks the style (1 success, 2 error, 3 warning), nint is the duration
        if (toast != null) toast.cancel();
        toast = tint == 1 ? Toasty.success(cont, text, nint, true) : tint == 2 ? Toasty.error(cont, text, nint, true)
                : tint == 3 ? Toasty.warning(cont, text, nint, true) : Toast.makeText(cont, text, nint);
        toast.show();
    }
    /**
     * Restyles a category tab and skips positions with no tab or tabs whose custom view is not a
     * TextView. The color changes at once while the size animates between 16 and 19 sp.
     */
    void animateTabTextSize(int position, boolean isSelected) {
        TabLayout.Tab tab = sorttab.getTabAt(position);
        if (tab == null || !(tab.getCustomView() instanceof TextView)) return;
        TextView tv = (TextView) tab.getCustomView();
        tv.setTextColor(isSelected ? selectedColor : unselectedColor);
        if (isSelected) animateTextSize(tv, UNSELECTED_TEXT_SIZE, SELECTED_TEXT_SIZE);
        else animateTextSize(tv, SELECTED_TEXT_SIZE, UNSELECTED_TEXT_SIZE);
    }
    /**
     * Casts the animator's current value to Float, so it fits only animators built with ofFloat
     * like the one in animateTextSize.
     */
    private static void setAnimatedTextSize(TextView tv, ValueAnimator animation) {
        tv.setTextSize((Float) animation.getAnimatedValue());
    }

}
