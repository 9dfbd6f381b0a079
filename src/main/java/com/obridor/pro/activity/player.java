package com.obridor.pro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obridor.pro.list.list_comment;
import com.obridor.pro.tool.DanmuMasterView;
import com.obridor.pro.tool.MaterialDialog;
import com.obridor.pro.tool.StorageUtils;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import miaomiaohuan0.DtcLoader;
import miaomiaohuan0.hidden.Hidden0;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONArray;

/**
 * Playback screen. Nearly all state lives in static fields so that listeners, OkHttp callbacks and
 * static helpers can reach it without an activity reference. A second instance overwrites the
 * first one's views and player, and these fields outlive the activity that filled them.
 */
public class player extends AppCompatActivity {

    public static PlayerView player_2;
    private SeekBar vodprogress;
    /**
     * Shared client for posting comments and replies; the send buttons use it directly, so it must
     * be set before they can be clicked.
     */
    public static OkHttpClient client;
    public static StorageUtils storageUtils;
    /**
     * The state listener and the history saver both check this for null, so leaving it null keeps
     * them from touching playback.
     */
    public static ExoPlayer exoPlayer;
    public static String vod_id,vod_pic,vod_name,jname;
    public static List<String> vod_lx;
    /**
     * xjposition indexes vod_player_xj; the end-of-playback listener advances it and expects it to
     * stay within 0..size-1.
     */
    public static int xjposition,bfyposition,colorposition,colorsize;
    public static Call call;
    /**
     * OkHttp callbacks run on background threads and post all view changes through this handler,
     * so it must belong to the main looper.
     */
    public static Handler handler;
    public static View shadowa,shadowb;
    //基础控制参数
    private boolean playercode = true;
    private boolean playercontrol = true;
    public static boolean vod_qp;
    public static boolean vodplayercode;
    public static boolean showsendcomment;
    public static boolean showhfpl;
    public static long playertime;
    public static TextView vod_title;
    public static ImageView descImg;
    public static TextView vod_desc_title,zhuangtai,yanyuan,yuyan,fenlei,jianjie,vodtime,vodbeisu,vodxuanji;
    public static RecyclerView recxgtjlist,xjsvodlist,vod_xjlist,bfylist,hcvodlist,commentlists,colorlist;
    public static List<String> vod_xj,vod_player_xj;

    public static ImageView player_hc_img,player_hy_img,player_cg_img,player_fx_img,vodstopb;

    public static TextView player_hc_text,player_hy_text,player_cg_text,player_fx_text,vodplayerlx;

    public static LinearLayout huancunvod,xjlayout,bfylayout,hclayout,huanchonglayout,huanyuanclick,sendcommentlayout;

    public static LinearLayout sendcommentlayoutsub;

    public static LinearLayout cuigeng,beisulayout;

    public static ImageView closexjlayout,closebfy,closesendimg,closesendimgsub;

    public static RelativeLayout controlb;
    public static LinearLayout controla,controla_header,controlbottomlayout;
    public static TextView hftatext;
    public static ImageView vodstopa,vodxyj,vodqp,dmkgimg,dmkgb;
    public static RealtimeBlurView realtimeblurview;
    public static DanmuMasterView danmview;
    public static ImageView senDm;

    public static ImageView dmzta,dmztb,dmztc;

    public static MaterialCardView dmbcard,dmpositiona,dmpositionb,dmpositionc,dmpositiond,showcommentroot;

    public static LinearLayout jianjiel,voddesclt,jianjielayout;

    public static ImageView loadimg;

    public static RecyclerView xuanjilist;

    public static LinearLayout jxlayout,showxjlay,xuanjilayout;

    public static LinearLayout fxtext;

    public static TextView jxtext,seektext,pxtext,dmkgtext,dmkgtextb;

    public static TextView dmpositiontexta,dmpositiontextb,dmpositiontextc,dmpositiontextd,kjtext;

    public static LinearLayout dmlayouta,dmlayoutb,showcomment;

    public static ImageView jxloading,myicon,likeimg,kjimg;

    public static List<list_comment> comments;
    public static int appokads;
    private boolean ispx = true;
    private boolean dmkg = true;
    public static boolean showbeisu,showjianjie,showxjlayout,showxuanji;
    public static Float ybs,changanbeisu;
    private MaterialCardView clickbeisua,clickbeisub,clickbeisuc,clickbeisud,clickbeisue;
    private boolean ischangan,showhy,showdm,okkuaijin;
    public static boolean showhclayout;
    public static boolean commentbottom;
    public static SmartRefreshLayout smartcomment;
    public static TextInputLayout sendcommentTextInputLayout,sendcommentTextInputLayoutsub;
    public static TextInputEditText sendcommentedit,sendcommenteditsub;
    public static MaterialCardView sendcommentbtn,sendcommentbtnsub;
    /**
     * Indexed together: the reply success path nulls both over subms.length, so shouqipl must be
     * at least as long as subms.
     */
    public static String[] subms;
    public static String[] shouqipl;
    public static String commentpage,checkColor,packageName;
    public static TextView commentcountView,buffertext,liketext;
    public static LinearLayout kjcard;
    private MaterialDialog materialDialog;
    public static String dmposition;
    public static LinearLayout qplayout;
    public static TextView qhjj;
    public static TextView biaoti;
    /**
     * Id of the comment being replied to, sent as "gid" with a reply.
     */
    public static String CommentID;
    public static String VodUrl;
    public static LinearLayout commentlayoutt,sendcommentposilayout,voddesclayout;


    static {
        // Registers the native implementations for this class. Doing it in the static initializer
        // puts it before any native method, onCreate included, can be called.
        DtcLoader.registerNativesForClass(1, player.class);
        // Runs after registration, still during class initialization.
        Hidden0.special_clinit_1_250(player.class);
    }

    /**
     * Accessors that let the nested listeners read, write or call private members of a given
     * activity. Each takes the instance explicitly, because the listener holds it in this$0.
     */
    static native MaterialCardView _$$Nest$fgetclickbeisua(player activity); static native MaterialCardView _$$Nest$fgetclickbeisub(player activity); static native MaterialCardView _$$Nest$fgetclickbeisuc(player activity); static native MaterialCardView _$$Nest$fgetclickbeisud(player activity); static native MaterialCardView _$$Nest$fgetclickbeisue(player activity); static native boolean _$$Nest$fgetdmkg(player activity); static native boolean _$$Nest$fgetischangan(player activity); static native boolean _$$Nest$fgetispx(player activity); static native MaterialDialog _$$Nest$fgetmaterialDialog(player activity); static native boolean _$$Nest$fgetokkuaijin(player activity); static native boolean _$$Nest$fgetplayercode(player activity); static native boolean _$$Nest$fgetplayercontrol(player activity); static native SeekBar _$$Nest$fgetvodprogress(player activity); static native void _$$Nest$fputdmkg(player activity, boolean value); static native void _$$Nest$fputischangan(player activity, boolean value); static native void _$$Nest$fputispx(player activity, boolean value); static native void _$$Nest$fputokkuaijin(player activity, boolean value); static native void _$$Nest$fputplayercode(player activity, boolean value); static native void _$$Nest$fputplayercontrol(player activity, boolean value); static native void _$$Nest$fputshowdm(player activity, boolean value); static native void _$$Nest$fputshowhy(player activity, boolean value); static native void _$$Nest$msetlikeclick(player activity, boolean bl); static native void _$$Nest$msetplayercode(player activity, boolean bl); static native void _$$Nest$mshowDayReward(player activity); static native void _$$Nest$mshowOneReward(player activity);

    /**
     * All behaviour, lifecycle callbacks included, is native, so these signatures must match what
     * was registered. setJXplayer gets an episode entry, a context and a long, which is 0 when
     * auto-advancing. getComment gets a page string, and "1" is used after posting.
     */
    public static native void initDmlist(JSONArray dmlist); public static native void getComment(Context context, String s, boolean bl); public static native void hideKeyboard(Activity activity); public static native void setJXplayer(String s, Context context, long l); public static native void setsendComment(Context context, Activity activity); public static native void initVodinfo(Context context); private native void updateprogressText(); public static native String formatMillisToHHMMSS(long l); public static native void setScreenMode(Activity activity, boolean bl); private native void showDayReward(); public static native void downvod(String s, String s2, String string, Context context); private static native void _lambda$downvod$3(Context context, String s, String s2, String string); private native void readLsvod(); private native void showOneReward(); public static native void initDm(Context context); private native void _lambda$showAD$0(View view); private native void showAD(Activity activity); public static native int dpToPx(int n, Context context); private native void setID(); private native void setColors(); private native void setExplayers(); private native void setTool(); private native void initsenDm(Context context, Activity activity); private native void setLike(); private native void setlikeclick(boolean bl); private native void _lambda$showAD$1(View view); private native void _lambda$showAD$2(View view); @Override protected native void onCreate(Bundle savedInstanceState); private native void setplayercode(boolean bl); @Override protected native void onStop(); @Override protected native void onDestroy(); @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);
}
