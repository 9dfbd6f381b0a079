package com.obridor.pro.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obridor.pro.fragment.homebanner;
import com.obridor.pro.fragment.sort;
import com.obridor.pro.fragment.zqb;
import com.obridor.pro.tool.StorageUtils;
import com.obridor.pro.tool.VideoDownloadManager;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.List;

import miaomiaohuan0.DtcLoader;
import miaomiaohuan0.hidden.Hidden0;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Home screen activity. It also receives progress, pause, completion and error events from the
 * download manager, since it implements DownloadListener.
 */
public class index extends AppCompatActivity implements VideoDownloadManager.DownloadListener {
    /**
     * The shared HTTP client and main-thread handler are read directly by the helper runnables and
     * callbacks, so both must be set before any of those run.
     */
    public static OkHttpClient client;
    public static Handler handler;
    private List<homebanner> banners;
    private int seltab;
    public StorageUtils storageUtils;
    private LinearLayout uigomycontent;
    public static Toast toast;
    private ViewPager2 sortpager;
    private TabLayout sorttab;
    public static int[] page;
    /**
     * Each of these per-position arrays has a fixed 999 slots.
     */
    private JSONObject[] type_info = new JSONObject[999];
    private int currentSelectedPosition = -1;
    /**
     * The animation length is in milliseconds, and the text sizes are in sp. Selected tabs go from
     * 16 to 19 and back, matching the literal sizes used in PhbTabConfigurator and
     * PhbTabSelectedListener.
     */
    private static final int ANIMATION_DURATION = 150;
    private static final float SELECTED_TEXT_SIZE = 19;
    private static final float UNSELECTED_TEXT_SIZE = 16;
    /**
     * These are parsed when the activity is constructed. Color.parseColor throws
     * IllegalArgumentException for an unrecognized string, so main.tabcolor and main.tabuncolor
     * must hold valid colors by then.
     */
    private int selectedColor = Color.parseColor(main.tabcolor);    //选中颜色
    private int unselectedColor = Color.parseColor(main.tabuncolor); //未选中颜色
    private Banner banner;
    private LinearLayout lxxz;
    private LinearLayout fxtext;
    private JSONObject sorthome;
    public static TextView downwb;
    private LinearLayout jianbianlayout;
    private List<String> sortnames;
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
    private RealtimeBlurView realtimeblurview;
    /**
     * These are per-page load markers, where a null slot means the page has not been loaded yet.
     * PhbPageChangeCallback sets phbview slots to "ok" so each ranking page loads only once.
     */
    private String[] loadview = new String[999];
    private String[] weekview = new String[999];
    private String[] phbview = new String[999];
    /**
     * These are week ids by tab position: position 0 maps to "1" and position 6 to "7".
     * index$16$1$2$1 looks them up with the clicked tab's position.
     */
    private String[] weekids = {"1", "2", "3", "4", "5", "6", "7"};
    private int weekdayNumberCustom;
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
    public static int[] tagposition;
    public static int[] yearposition;
    public static String[] checkTagText;
    public static String[] checkYearText;
    public static String[] type_ids;

    static {
        DtcLoader.registerNativesForClass(0, index.class);
        Hidden0.special_clinit_0_280(index.class);
    }

    /**
     * These static accessors let the separate listener and callback classes read and write this
     * activity's private fields and call its private methods.
     */
    static native Banner _$$Nest$fgetbanner(index activity);

    static native int _$$Nest$fgetcurrentSelectedPosition(index activity);

    static native String[] _$$Nest$fgetloadview(index activity);

    static native String[] _$$Nest$fgetphbview(index activity);

    static native RealtimeBlurView _$$Nest$fgetrealtimeblurview(index activity);

    static native int _$$Nest$fgetselectedColor(index activity);

    static native int _$$Nest$fgetseltab(index activity);

    static native JSONObject _$$Nest$fgetsorthome(index activity);

    static native List _$$Nest$fgetsortnames(index activity);

    static native ViewPager2 _$$Nest$fgetsortpager(index activity);

    static native TabLayout _$$Nest$fgetsorttab(index activity);

    static native JSONObject[] _$$Nest$fgettype_info(index activity);

    static native int _$$Nest$fgetunselectedColor(index activity);

    static native int _$$Nest$fgetweekdayNumberCustom(index activity);

    static native String[] _$$Nest$fgetweekids(index activity);

    static native String[] _$$Nest$fgetweekview(index activity);

    static native void _$$Nest$fputbanner(index activity, Banner banner);

    static native void _$$Nest$fputbanners(index activity, List banners);

    static native void _$$Nest$fputcurrentSelectedPosition(index activity, int position);

    static native void _$$Nest$fputseltab(index activity, int seltab);

    static native void _$$Nest$fputsorthome(index activity, JSONObject sorthome);

    static native void _$$Nest$fputweekdayNumberCustom(index activity, int weekdayNumber);

    static native void _$$Nest$manimateTabTextSize(index activity, int position, boolean isSelected);

    static native void _$$Nest$manimateTextSize(index activity, TextView tv, float startSize, float endSize);

    static native void _$$Nest$mgetWeekVods(index activity, int sortposition, String type_id, SmartRefreshLayout weekrefresh);

    static native void _$$Nest$msetsortpager(index activity);

    static native void _$$Nest$msortLoadBottomVod(index activity, int sortpositioninpager, SmartRefreshLayout sortrefresh);

    static native void _$$Nest$msortRefVod(index activity, int sortposition, SmartRefreshLayout sortrefresh);

    /**
     * Download events arrive here for every task the download manager reports to this listener.
     */
    @Override
    public native void onProgress(VideoDownloadManager.DownloadTask task);

    @Override
    public native void onPaused(VideoDownloadManager.DownloadTask task);

    private static native void _lambda$onError$2();

    private static native void _lambda$onCompleted$1();

    private static native void _lambda$onProgress$0(VideoDownloadManager.DownloadTask task);

    private native void init();

    private native void setBootomNavClick();

    @Override
    public native void onError(VideoDownloadManager.DownloadTask task, String error);

    private native void setsortpager();

    @Override
    public native void onCompleted(VideoDownloadManager.DownloadTask task);

    private native void setUiColor();

    private native void showAD(Activity activity);

    private native void setZqb();

    private native void sortLoadBottomVod(int sortpositioninpager, SmartRefreshLayout sortrefresh);

    private native void sortRefVod(int sortposition, SmartRefreshLayout sortrefresh);

    /**
     * These are static so adapters can refresh the tag and year filters with only a Context. The
     * position indexes tagposition and yearposition.
     */
    public static native void refTagAdapter(int position, String tagitem, Context context);

    public static native void refYearAdapter(int position, String yearitem, Context context);

    private native void setFxText();

    private native boolean isAtBottom(RecyclerView rv);

    private native void setFx();

    public static native void DownVod(String vod_id, String vodname, String voddb_id);

    private native void setPhb();

    private native void _lambda$reguser$3();

    private native void getWeekVods(int sortposition, String type_id, SmartRefreshLayout weekrefresh);

    private native void animateTextSize(TextView tv, float startSize, float endSize);

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void setClick(Activity activity);

    public static native void LoginUser(Context context);

    private native void setID();

    private native void reguser();

    private native void setUI(Context cont);

    private native void getSort();

    private native void showAnt(Context context);

    public static native void log(String msg);

    @Override
    protected native void onStart();
    /**
     * The toast is kept in a static field shared by the whole activity.
     */
    public static native void showToast(Context cont,int tint,int nint,String text);
    private native void animateTabTextSize(int position, boolean isSelected);
    private static native void _lambda$animateTextSize$4(TextView tv, ValueAnimator animation);

}
