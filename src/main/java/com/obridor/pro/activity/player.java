/*
 * Plays one video, whose id, name and picture come in as intent extras, on an ExoPlayer with
 * controls drawn by the screen. Around the video it adds danmaku, comments, a like toggle,
 * resumable history and an ad gate. onCreate resets the public static state, binds the views,
 * builds the player and wires the listener and runnable classes. The info, comment and danmaku
 * loading is posted to a main-looper handler, so it runs after onCreate returns. Those classes
 * read the same static fields, and a newer screen overwrites them; current() tells whether this
 * instance still owns them before release() stops the handler, the HTTP calls and the player.
 */
package com.obridor.pro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obridor.pro.R;
import com.obridor.pro.adapter.coloradapter;

import com.obridor.pro.list.list_comment;
import com.obridor.pro.tool.DanmuMasterView;
import com.obridor.pro.tool.MaterialDialog;
import com.obridor.pro.tool.ProgressDialogUtil;
import com.obridor.pro.tool.StorageUtils;
import com.obridor.pro.tool.StringExtractor;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yinli.sspad.sdk.YLAdSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import miaomiaohuan0.DtcLoader;
import miaomiaohuan0.hidden.Hidden0;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONArray;

public class player extends AppCompatActivity {

    /**
     * The video surface. Besides being shared with the listener classes, current() compares it by
     * identity with this instance's own view to tell which screen owns the static state.
     */
    public static PlayerView player_2;
    SeekBar vodprogress;
    /**
     * One HTTP client for this screen's requests; release() cancels every call queued or running
     * on it.
     */
    public static OkHttpClient client;
    public static StorageUtils storageUtils;
    /**
     * Set to null by release(), so onStop checks for null before pausing.
     */
    public static ExoPlayer exoPlayer;
    /**
     * The first three come from the intent extras; jname is the title of the episode being
     * resolved, set by setJXplayer.
     */
    public static String vod_id,vod_pic,vod_name,jname;
    public static List<String> vod_lx;
    /**
     * xjposition indexes the titled pieces of the current source, bfyposition picks the source in
     * vod_xj, and colorposition picks the danmaku colour in setColors' list.
     */
    public static int xjposition,bfyposition,colorposition,colorsize;
    public static Call call;
    /**
     * Bound to the main looper, so every posted runnable touches views on the UI thread; release()
     * clears everything still queued on it.
     */
    public static Handler handler;
    public static View shadowa,shadowb;
    //基础控制参数
    boolean playercode = true;
    boolean playercontrol = true;
    /**
     * True while in full screen; onKeyDown checks it before any panel flag.
     */
    public static boolean vod_qp;
    public static boolean vodplayercode;
    public static boolean showsendcomment;
    public static boolean showhfpl;
    /**
     * Resume point in milliseconds read from history, 0 to play from the start.
     */
    public static long playertime;
    public static TextView vod_title;
    public static ImageView descImg;
    public static TextView vod_desc_title,zhuangtai,yanyuan,yuyan,fenlei,jianjie,vodtime,vodbeisu,vodxuanji;
    public static RecyclerView recxgtjlist,xjsvodlist,vod_xjlist,bfylist,hcvodlist,commentlists,colorlist;
    /**
     * Each vod_xj entry is one source: "#"-separated pieces of the form title$url, as setJXplayer
     * splits them.
     */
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
    boolean ispx = true;
    boolean dmkg = true;
    public static boolean showbeisu,showjianjie,showxjlayout,showxuanji;
    /**
     * Normal and hold-to-speed playback rates, both 1.0f at the start of each visit.
     */
    public static Float ybs,changanbeisu;
    MaterialCardView clickbeisua,clickbeisub,clickbeisuc,clickbeisud,clickbeisue;
    /**
     * showdm and showhy are among the open-panel flags that onKeyDown checks in order.
     */
    boolean ischangan,showhy,showdm,okkuaijin;
    public static boolean showhclayout;
    public static boolean commentbottom;
    public static SmartRefreshLayout smartcomment;
    public static TextInputLayout sendcommentTextInputLayout,sendcommentTextInputLayoutsub;
    public static TextInputEditText sendcommentedit,sendcommenteditsub;
    public static MaterialCardView sendcommentbtn,sendcommentbtnsub;
    /**
     * Fixed 999-slot arrays, recreated empty on each visit.
     */
    public static String[] subms;
    public static String[] shouqipl;
    public static String commentpage,checkColor,packageName;
    public static TextView commentcountView,buffertext,liketext;
    public static LinearLayout kjcard;
    MaterialDialog materialDialog;
    public static String dmposition;
    public static LinearLayout qplayout;
    public static TextView qhjj;
    public static TextView biaoti;
    public static String CommentID;
    public static String VodUrl;
    public static LinearLayout commentlayoutt,sendcommentposilayout,voddesclayout;


    static {
        // A static initializer, so it runs once when the class is loaded, before any instance is
        // created.
        DtcLoader.registerNativesForClass(1, player.class);
        Hidden0.special_clinit_1_250(player.class);
    }

    /**
     * All behaviour, lifecycle callbacks included, keeps the signatures the protector registered.
     * setJXplayer gets an episode entry, a context and a long, which is 0 when
     * auto-advancing. getComment gets a page string, and "1" is used after posting.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        // getStringExtra gives null for an absent extra; vod_name later names the history and like
        // files.
        vod_id = getIntent().getStringExtra("vod_id");
        vod_name = getIntent().getStringExtra("vod_name");
        vod_pic = getIntent().getStringExtra("vod_pic");
        // Each visit starts afresh: sources, episodes, resume point, danmaku and comment choices.
        vod_lx = new ArrayList<>();
        vod_xj = new ArrayList<>();
        vod_player_xj = new ArrayList<>();
        // Chained assignment: all three indexes start at the first source, episode and colour,
        // before readLsvod may change xjposition.
        xjposition = bfyposition = colorposition = 0;
        playertime = 0;
        subms = new String[999];
        shouqipl = new String[999];
        commentpage = "1";
        ybs = changanbeisu = 1.0f;
        vod_qp = vodplayercode = commentbottom = showsendcomment = showhfpl = false;
        showbeisu = showjianjie = showxjlayout = showxuanji = showhclayout = false;
        // A new client and handler replace the previous screen's, so its cancel and remove calls
        // in release() reach only its own requests.
        client = new OkHttpClient();
        handler = new Handler(Looper.getMainLooper());
        storageUtils = new StorageUtils(this);
        // setID has to run first, because every later step reads the view fields it fills.
        setID();
        // Needs handler and the player view from the two lines above; it starts the history and
        // progress loops.
        setExplayers();
        // Runs before initVodinfo's runnable, which executes only after onCreate returns, so the
        // resumed episode and time are in place when playback is resolved.
        readLsvod();
        setTool();
        setLike();
        initDm(this);
        // Its performClick calls select the medium size and the auto position through the same
        // listeners a tap would use.
        initsenDm(this, this);
        setColors();
        setsendComment(this, this);
        // The first page of comments; the false flag is the one used for a plain load.
        getComment(this, "1", false);
        initVodinfo(this);
        // Last, so the dialog it may show sits over a screen that is already set up.
        showAD(this);
        // The player announcement that index read from getAnt.
        if (String.valueOf(index.ANT_PLAYER_SWITCH).contains("ok")) {
            MaterialDialog antDialog = new MaterialDialog(this);
            antDialog.setMessage(index.ANT_PLAYER_TEXT).setButton1("关闭", v -> antDialog.dismiss()).show();
        }
    }

    /**
     * Fills every static view field from this screen's layout, then puts the name into the three
     * title views.
     */
    private void setID() {
        player_2 = findViewById(R.id.player_2);
        vodprogress = findViewById(R.id.vodprogress);
        shadowa = findViewById(R.id.shadowa);
        shadowb = findViewById(R.id.shadowb);
        vod_title = findViewById(R.id.vod_title);
        descImg = findViewById(R.id.descImg);
        vod_desc_title = findViewById(R.id.vod_desc_title);
        zhuangtai = findViewById(R.id.zhuangtai);
        yanyuan = findViewById(R.id.yanyuan);
        yuyan = findViewById(R.id.yuyan);
        fenlei = findViewById(R.id.fenlei);
        jianjie = findViewById(R.id.jianjie);
        vodtime = findViewById(R.id.vodtime);
        vodbeisu = findViewById(R.id.vodbeisu);
        vodxuanji = findViewById(R.id.vodxuanji);
        recxgtjlist = findViewById(R.id.recxgtjlist);
        xjsvodlist = findViewById(R.id.xjsvodlist);
        vod_xjlist = findViewById(R.id.vod_xjlist);
        bfylist = findViewById(R.id.bfylist);
        hcvodlist = findViewById(R.id.hcvodlist);
        commentlists = findViewById(R.id.commentlists);
        colorlist = findViewById(R.id.colorlist);
        player_hc_img = findViewById(R.id.player_hc_img);
        player_hy_img = findViewById(R.id.player_hy_img);
        player_cg_img = findViewById(R.id.player_cg_img);
        player_fx_img = findViewById(R.id.player_fx_img);
        vodstopb = findViewById(R.id.vodstopb);
        player_hc_text = findViewById(R.id.player_hc_text);
        player_hy_text = findViewById(R.id.player_hy_text);
        player_cg_text = findViewById(R.id.player_cg_text);
        player_fx_text = findViewById(R.id.player_fx_text);
        vodplayerlx = findViewById(R.id.vodplayerlx);
        huancunvod = findViewById(R.id.huancunvod);
        xjlayout = findViewById(R.id.xjlayout);
        bfylayout = findViewById(R.id.bfylayout);
        hclayout = findViewById(R.id.hclayout);
        huanchonglayout = findViewById(R.id.huanchonglayout);
        huanyuanclick = findViewById(R.id.huanyuanclick);
        sendcommentlayout = findViewById(R.id.sendcommentlayout);
        sendcommentlayoutsub = findViewById(R.id.sendcommentlayoutsub);
        cuigeng = findViewById(R.id.cuigeng);
        beisulayout = findViewById(R.id.beisulayout);
        closexjlayout = findViewById(R.id.closexjlayout);
        closebfy = findViewById(R.id.closebfy);
        closesendimg = findViewById(R.id.closesendimg);
        closesendimgsub = findViewById(R.id.closesendimgsub);
        controlb = findViewById(R.id.controlb);
        controla = findViewById(R.id.controla);
        controla_header = findViewById(R.id.controla_header);
        controlbottomlayout = findViewById(R.id.controlbottomlayout);
        hftatext = findViewById(R.id.hftatext);
        vodstopa = findViewById(R.id.vodstopa);
        vodxyj = findViewById(R.id.vodxyj);
        vodqp = findViewById(R.id.vodqp);
        dmkgimg = findViewById(R.id.dmkgimg);
        dmkgb = findViewById(R.id.dmkgb);
        realtimeblurview = findViewById(R.id.realtimeblurview);
        danmview = findViewById(R.id.danmview);
        senDm = findViewById(R.id.senDm);
        dmzta = findViewById(R.id.dmzta);
        dmztb = findViewById(R.id.dmztb);
        dmztc = findViewById(R.id.dmztc);
        dmbcard = findViewById(R.id.dmbcard);
        dmpositiona = findViewById(R.id.dmpositiona);
        dmpositionb = findViewById(R.id.dmpositionb);
        dmpositionc = findViewById(R.id.dmpositionc);
        dmpositiond = findViewById(R.id.dmpositiond);
        showcommentroot = findViewById(R.id.showcommentroot);
        jianjiel = findViewById(R.id.jianjiel);
        voddesclt = findViewById(R.id.voddesclt);
        jianjielayout = findViewById(R.id.jianjielayout);
        loadimg = findViewById(R.id.loadimg);
        xuanjilist = findViewById(R.id.xuanjilist);
        jxlayout = findViewById(R.id.jxlayout);
        showxjlay = findViewById(R.id.showxjlay);
        xuanjilayout = findViewById(R.id.xuanjilayout);
        fxtext = findViewById(R.id.fxtext);
        jxtext = findViewById(R.id.jxtext);
        seektext = findViewById(R.id.seektext);
        pxtext = findViewById(R.id.pxtext);
        dmkgtext = findViewById(R.id.dmkgtext);
        dmkgtextb = findViewById(R.id.dmkgtextb);
        dmpositiontexta = findViewById(R.id.dmpositiontexta);
        dmpositiontextb = findViewById(R.id.dmpositiontextb);
        dmpositiontextc = findViewById(R.id.dmpositiontextc);
        dmpositiontextd = findViewById(R.id.dmpositiontextd);
        kjtext = findViewById(R.id.kjtext);
        dmlayouta = findViewById(R.id.dmlayouta);
        dmlayoutb = findViewById(R.id.dmlayoutb);
        showcomment = findViewById(R.id.showcomment);
        jxloading = findViewById(R.id.jxloading);
        myicon = findViewById(R.id.myicon);
        likeimg = findViewById(R.id.likeimg);
        kjimg = findViewById(R.id.kjimg);
        clickbeisua = findViewById(R.id.clickbeisua);
        clickbeisub = findViewById(R.id.clickbeisub);
        clickbeisuc = findViewById(R.id.clickbeisuc);
        clickbeisud = findViewById(R.id.clickbeisud);
        clickbeisue = findViewById(R.id.clickbeisue);
        smartcomment = findViewById(R.id.smartcomment);
        sendcommentTextInputLayout = findViewById(R.id.sendcommentTextInputLayout);
        sendcommentTextInputLayoutsub = findViewById(R.id.sendcommentTextInputLayoutsub);
        sendcommentedit = findViewById(R.id.sendcommentedit);
        sendcommenteditsub = findViewById(R.id.sendcommenteditsub);
        sendcommentbtn = findViewById(R.id.sendcommentbtn);
        sendcommentbtnsub = findViewById(R.id.sendcommentbtnsub);
        commentcountView = findViewById(R.id.commentcountView);
        buffertext = findViewById(R.id.buffertext);
        liketext = findViewById(R.id.liketext);
        kjcard = findViewById(R.id.kjcard);
        qplayout = findViewById(R.id.qplayout);
        qhjj = findViewById(R.id.qhjj);
        biaoti = findViewById(R.id.biaoti);
        commentlayoutt = findViewById(R.id.commentlayoutt);
        sendcommentposilayout = findViewById(R.id.sendcommentposilayout);
        voddesclayout = findViewById(R.id.voddesclayout);
        vod_title.setText(vod_name);
        biaoti.setText(vod_name);
        vod_desc_title.setText(vod_name);
    }

    private void setExplayers() {
        // Each screen builds its own player; release() frees it when this screen finishes or is
        // destroyed.
        exoPlayer = new ExoPlayer.Builder(this).build();
        player_2.setPlayer(exoPlayer);
        // The screen draws its own controls over the surface.
        player_2.setUseController(false);
        // The listener gets this activity, so state changes can reach the screen's fields and
        // views.
        exoPlayer.addListener(new PlayerStateListener(this));
        // The first history save runs five seconds after setup.
        handler.postDelayed(new HistorySaveRunnable(this), 5000L);
        updateprogressText();
    }

    private void updateprogressText() {
        // Posted with no delay, so the first progress update runs as soon as onCreate returns.
        handler.post(new VodProgressRunnable(this));
    }

    /** Resumes the episode and time that HistorySaveRunnable saved for this vod_name. */
    private void readLsvod() {
        // The path is built from the name, so two videos with the same name share one history
        // file.
        String lsFile = "ls/" + vod_name + ".txt";
        if (storageUtils.isFileExists(lsFile)) {
            String ls = storageUtils.readFile(lsFile);
            // Reads the numbers between the markers: a file holding position(3)playertime(125000)
            // resumes at episode index 3, 125000 ms in.
            xjposition = Integer.parseInt(StringExtractor.extract(ls, "position(", ")"));
            playertime = Long.parseLong(StringExtractor.extract(ls, "playertime(", ")"));
        }
    }

    /**
     * Each overlay panel closes on a tap outside its content; PlayerPanelContentListener sits on the content so
     * taps there stop at it.
     */
    private void setTool() {
        // Each listener gets this activity, so it can change this screen's non-static state and
        // call its methods.
        findViewById(R.id.likelayout).setOnClickListener(new PlayerLikeToggleListener(this));
        fxtext.setOnClickListener(new PlayerShareClickListener(this));
        qhjj.setOnClickListener(new DescTabListener(this));
        commentcountView.setOnClickListener(new CommentTabListener(this));
        showxjlay.setOnClickListener(new XjListShowListener(this));
        closexjlayout.setOnClickListener(new XjListCloseListener(this));
        xjlayout.setOnClickListener(new XjListOutsideListener(this));
        findViewById(R.id.closehc).setOnClickListener(new HcPanelCloseListener(this));
        huancunvod.setOnClickListener(new HcPanelShowListener(this));
        hclayout.setOnClickListener(new HcPanelOutsideListener(this));
        jianjiel.setOnClickListener(new DescPanelHideListener(this));
        voddesclayout.setOnClickListener(new DescPanelShowListener(this));
        cuigeng.setOnClickListener(new CgClickListener(this));
        huanyuanclick.setOnClickListener(new BfyShowListener(this));
        closebfy.setOnClickListener(new BfyCloseListener(this));
        bfylayout.setOnClickListener(new BfyBackdropListener(this));
        pxtext.setOnClickListener(new XuanjiOrderListener(this));
        vodxyj.setOnClickListener(new XjNextListener(this));
        xuanjilayout.setOnClickListener(new XuanjiBackdropListener(this));
        vodxuanji.setOnClickListener(new XuanjiToggleListener(this));
        vodbeisu.setOnClickListener(new BeisuToggleListener(this));
        vodstopa.setOnClickListener(new PlayPauseBarListener(this));
        vodstopb.setOnClickListener(new PlayPauseCenterListener(this));
        beisulayout.setOnClickListener(new BeisuBackdropListener(this));
        findViewById(R.id.closebeisu).setOnClickListener(new BeisuCloseListener(this));
        findViewById(R.id.vodback).setOnClickListener(new PlayerBackListener(this));
        clickbeisua.setOnClickListener(new Beisu100Listener(this));
        clickbeisub.setOnClickListener(new Beisu125Listener(this));
        clickbeisuc.setOnClickListener(new Beisu150Listener(this));
        clickbeisud.setOnClickListener(new Beisu200Listener(this));
        clickbeisue.setOnClickListener(new Beisu300Listener(this));
        clickbeisua.setOnLongClickListener(new ChanganBeisu100Listener(this));
        clickbeisub.setOnLongClickListener(new ChanganBeisu125Listener(this));
        clickbeisuc.setOnLongClickListener(new ChanganBeisu150Listener(this));
        clickbeisud.setOnLongClickListener(new ChanganBeisu200Listener(this));
        clickbeisue.setOnLongClickListener(new ChanganBeisu300Listener(this));
        // The chosen speed shows as a 1dp stroke in the app colour (Beisu100Listener..65); 1.0X to start.
        for (MaterialCardView card : new MaterialCardView[]{clickbeisua, clickbeisub, clickbeisuc, clickbeisud, clickbeisue}) {
            card.setStrokeColor(Color.parseColor(main.Appcolor));
        }
        clickbeisua.setStrokeWidth(dpToPx(1, this));
        vodprogress.setOnSeekBarChangeListener(new VodProgressSeekListener(this));
        // A long press on the player area starts hold-speed playback, the touch listener sees the
        // finger lift, and a tap shows or hides the controls.
        controlb.setOnLongClickListener(new ChanganStartListener(this));
        controlb.setOnClickListener(new PlayerControlToggleListener(this));
        controlb.setOnTouchListener(new ChanganReleaseListener(this));
        vodqp.setOnClickListener(new FullScreenToggleListener(this));
        // One listener instance serves all nine panel contents listed below.
        PlayerPanelContentListener panel = new PlayerPanelContentListener(this);
        for (int id : new int[]{R.id.xjpanel, R.id.hcpanel, R.id.bfypanel, R.id.beisupanel, R.id.xuanjipanel, R.id.sendcommentpanel, R.id.sendcommentpanelsub, R.id.dmlayoutb, R.id.jianjielayout}) {
            findViewById(id).setOnClickListener(panel);
        }
    }

    /**
     * The video and the danmaku start and stop together, so the comments keep pace with playback;
     * both play/pause icons change to match.
     */
    void setplayercode(boolean bl) {
        if (bl) {
            exoPlayer.play();
            danmview.start();
        } else {
            exoPlayer.pause();
            danmview.pause();
        }
        vodstopa.setImageResource(bl ? R.mipmap.vod_stop : R.mipmap.vod_play);
        vodstopb.setImageResource(bl ? R.mipmap.vod_stop : R.mipmap.vod_play);
    }

    /** Full screen: landscape, no status bar, the player filling the window; or back. */
    public static void setScreenMode(Activity activity, boolean bl) {
        // SENSOR_LANDSCAPE lets either landscape direction follow the device, while leaving full
        // screen locks the screen to portrait.
        activity.setRequestedOrientation(bl ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (bl) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup.LayoutParams params = controlb.getLayoutParams();
        // In portrait the player area goes back to 220 dp, converted with dpToPx.
        params.height = bl ? ViewGroup.LayoutParams.MATCH_PARENT : dpToPx(220, activity);
        controlb.setLayoutParams(params);
        // Recorded last, and onKeyDown reads it to decide whether back first leaves full screen.
        vod_qp = bl;
    }

    /** Back leaves full screen first, then closes the open panel, then the screen. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Chooses the close action for the first open item in this order: full screen, danmaku
            // panel, comment form, reply form, speed, episode grid, source list, episode list,
            // download panel, description. Each one is called with a null view, so none of them
            // may rely on its view argument.
            View.OnClickListener close = vod_qp ? new FullScreenToggleListener(this) : showdm ? new DmHideListener(this)
                    : showsendcomment ? new CommentFormCloseListener(this) : showhfpl ? new ReplyFormCloseListener()
                    : showbeisu ? new BeisuBackdropListener(this) : showxuanji ? new XuanjiBackdropListener(this)
                    : showhy ? new BfyCloseListener(this) : showxjlayout ? new XjListCloseListener(this)
                    : showhclayout ? new HcPanelCloseListener(this) : showjianjie ? new DescPanelHideListener(this) : null;
            if (close != null) {
                close.onClick(null);
                // Back is consumed, so the screen stays open after closing that one item.
                return true;
            }
        }
        // Other keys, and back with nothing open, go on to the default handling, which closes the
        // screen.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A finishing screen lets go here, before the screen of a related vod that replaces it
     * (tjvodadapter) is created.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here, rather than only in onDestroy, frees the player and cancels requests
        // before a replacing screen's onCreate installs its own handler, client and player.
        if (isFinishing()) release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After release() the player is null. When a newer screen owns the static fields, its
        // player must not be paused.
        if (exoPlayer != null && current()) {
            setplayercode(false);
            // The field is not read anywhere in this class.
            playercode = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when a newer screen has taken over the static fields, so this screen does not
        // stop that screen's player, handler or client.
        if (current()) release();
    }

    /** The shared fields are this screen's until a related vod's screen replaces it. */
    private boolean current() {
        // findViewById returns this instance's own view, while player_2 holds whatever the most
        // recent setID stored.
        return player_2 == findViewById(R.id.player_2);
    }

    /** Stops the history loop and the pending requests, so no late reply reaches the next screen. */
    private void release() {
        // A null token removes every pending callback and message on the handler, which also ends
        // the repeating history and progress tasks.
        handler.removeCallbacksAndMessages(null);
        // cancelAll stops both queued and running calls, so their callbacks fail instead of
        // updating views.
        client.dispatcher().cancelAll();
        if (exoPlayer != null) {
            exoPlayer.release();
            // Cleared so onStop and later callers see there is no player.
            exoPlayer = null;
        }
    }

    /** For example 3723000 gives "01:02:03"; an unknown (negative) time gives "00:00:00". */
    public static String formatMillisToHHMMSS(long l) {
        // Whole seconds are kept by truncation: 59999 ms gives "00:00:59". Hours are not capped,
        // so 90000000 ms gives "25:00:00".
        long s = Math.max(0L, l) / 1000L;
        // Locale.ROOT keeps the digits ASCII whatever the device language.
        return String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600L, s / 60L % 60L, s % 60L);
    }

    public static int dpToPx(int n, Context context) {
        // Rounded to the nearest pixel: at density 2.75, 220 dp is 605 px and 1 dp is 3 px.
        return Math.round(n * context.getResources().getDisplayMetrics().density);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token stands for the whole window, so the keyboard hides whichever
        // field has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    private void setLike() {
        // Whether the file exists is the only like state; the icon and label are derived from it.
        boolean liked = storageUtils.isFileExists("like/" + vod_name + ".txt");
        likeimg.setImageResource(liked ? R.mipmap.liked : R.mipmap.unlike);
        liketext.setText(liked ? "已收藏" : "收藏");
    }

    /** The like file holds what the likes screen lists, in HistorySaveRunnable's history markers. */
    void setlikeclick(boolean bl) {
        if (bl) {
            // Writing the file marks the video as liked, and deleting it removes the like.
            storageUtils.writeFile("like/" + vod_name + ".txt", "img(" + vod_pic + ")name(" + vod_name + ")vod_id(" + vod_id + ")");
        } else {
            storageUtils.deleteFile("like/" + vod_name + ".txt");
        }
        // Re-reads the file, so the icon and label show what is now stored.
        setLike();
    }

    public static void initVodinfo(Context context) {
        // Posted, so the info load runs on the main thread after the current setup step.
        handler.post(new VodInfoRunnable(context));
    }

    /** Shows the resolving overlay and resolves the episode; time is where to resume (0: start). */
    public static void setJXplayer(String s, Context context, long l) {
        // The overlay is shown first, so it covers the wait while JxPlayRunnable resolves the
        // episode.
        jxlayout.setVisibility(View.VISIBLE);
        // Next and auto-advance only move xjposition: the history's episode name and the marks follow it here
        // (pieces without a title are left out, as in the lists).
        jname = Arrays.stream(vod_xj.get(bfyposition).split("#")).filter(p -> p.split("\\$").length > 1).toArray(String[]::new)[xjposition].split("\\$")[0];
        // Runs after jname is set, so the episode marks follow the new episode.
        com.obridor.pro.adapter.vodxjadapter.refreshMarks();
        // The time argument is passed through for the resume; 0 starts the episode from the
        // beginning.
        handler.post(new JxPlayRunnable(s, context, l));
    }

    public static void downvod(String s, String s2, String string, Context context) {
        // Posted to the main looper, so the download setup runs on the UI thread, after the caller
        // returns.
        handler.post(() -> startDownvod(context, s, s2, string));
    }

    private static void startDownvod(Context context, String s, String s2, String string) {
        // run() is called directly, so the runnable works on the calling thread and no new thread
        // is started.
        new JxDownloadRunnable(s, context, s2, string).run();
    }

    /** The danmaku switches (DmToggleAltListener, DmToggleListener) and the send panel's openers and backdrop. */
    public static void initDm(Context context) {
        // The cast requires the context to be a player instance; the listeners need the screen
        // itself.
        player owner = (player) context;
        dmkgb.setOnClickListener(new DmToggleAltListener(owner));
        dmkgimg.setOnClickListener(new DmToggleListener(owner));
        dmkgtext.setOnClickListener(new DmShowListener(owner));
        dmkgtextb.setOnClickListener(new DmShowAltListener(owner));
        dmlayouta.setOnClickListener(new DmHideListener(owner));
    }

    /** Adds the vod's danmaku once playback has begun. */
    public static void initDmlist(JSONArray dmlist) {
        // Posted, so the danmaku are added on the main thread after the caller's current step.
        handler.post(new DmLoadRunnable(dmlist));
    }

    /** The send button, the three sizes and four positions; medium size and "auto" to start. */
    private void initsenDm(Context context, Activity activity) {
        // The send listener gets the screen as both activity and context, plus this instance for
        // its state.
        senDm.setOnClickListener(new DmSendListener(this, activity, context));
        dmzta.setOnClickListener(new DmSizeLargeListener(this));
        dmztb.setOnClickListener(new DmSizeMediumListener(this));
        dmztc.setOnClickListener(new DmSizeSmallListener(this));
        dmpositiona.setOnClickListener(new DmPositionAutoListener(this));
        dmpositionb.setOnClickListener(new DmPositionTopListener(this));
        dmpositionc.setOnClickListener(new DmPositionCenterListener(this));
        dmpositiond.setOnClickListener(new DmPositionBottomListener(this));
        for (MaterialCardView card : new MaterialCardView[]{dmpositiona, dmpositionb, dmpositionc, dmpositiond}) {
            // Only the stroke width is set on the four position cards.
            card.setStrokeWidth(dpToPx(1, this));
        }
        // Size is chosen before position, each through its listener, so the starting choice runs
        // the same code as a tap.
        dmztb.performClick();
        dmpositiona.performClick();
    }

    /** The danmaku colours; the first (colorposition 0) is chosen to start. */
    private void setColors() {
        // Seven colours; colorposition 0 picks "#FFFFFF" as the starting danmaku colour.
        List<String> colors = Arrays.asList("#FFFFFF", "#FE0302", "#FF7204", "#FFD302", "#00CD00", "#00A1D6", "#CC0273");
        checkColor = colors.get(colorposition);
        // The adapter gets the same list that checkColor was taken from.
        colorlist.setAdapter(new coloradapter(this, colors));
        colorlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /** The comment form, the reply form and the comment list's refresh and load-more. */
    public static void setsendComment(Context context, Activity activity) {
        showcomment.setOnClickListener(new CommentFormShowListener());
        closesendimg.setOnClickListener(new CommentFormCloseListener(activity));
        sendcommentlayout.setOnClickListener(new CommentFormOutsideListener(activity));
        // Each send button gets its own ProgressDialogUtil for the wait while the comment is sent.
        sendcommentbtn.setOnClickListener(new CommentSendListener(new ProgressDialogUtil(), context, activity));
        closesendimgsub.setOnClickListener(new ReplyFormCloseListener());
        sendcommentlayoutsub.setOnClickListener(new ReplyFormOutsideListener());
        sendcommentbtnsub.setOnClickListener(new ReplySendListener(activity, context));
        // Pull-to-refresh and load-more both go through listeners holding the context.
        smartcomment.setOnRefreshListener(new CommentRefreshListener(context));
        smartcomment.setOnLoadMoreListener(new CommentLoadMoreListener(context));
    }

    public static void getComment(Context context, String s, boolean bl) {
        // The page is a string, and onCreate passes "1" for the first page.
        handler.post(new CommentLoadRunnable(s, context, bl));
    }

    /**
     * With reward ads on and the day not unlocked, the screen waits behind a dialog that cannot be
     * cancelled: unlock the day (main.AD_CS rewarded ads), unlock this once, or leave.
     */
    private void showAD(Activity activity) {
        // All three read through String.valueOf, so a null switch counts as off and a null unlock
        // counts as locked.
        if (String.valueOf(main.AD_SWITCH).contains("ok") && String.valueOf(main.JL_SWITCH).contains("ok") && !String.valueOf(main.AdUnLock).contains("ok")) {
            materialDialog = new MaterialDialog(activity);
            // Not cancellable, so back and outside taps cannot dismiss it; only the three buttons
            // can.
            materialDialog.setMessage(main.appzl).setCancelable(false)
                    .setButton1("当天免广告", this::_lambda$showAD$0)
                    .setButton2("单次解锁", this::_lambda$showAD$1)
                    .setButton3("退出", this::_lambda$showAD$2)
                    .show();
        }
    }

    /**
     * Button handler, starting the day-unlock reward flow.
     */
    private void _lambda$showAD$0(View view) {
        showDayReward();
    }

    /**
     * Button handler, starting the one-time-unlock reward flow.
     */
    private void _lambda$showAD$1(View view) {
        showOneReward();
    }

    private void _lambda$showAD$2(View view) {
        // Dismissed before finishing, so the dialog does not outlive the screen.
        materialDialog.dismiss();
        finish();
    }

    void showDayReward() {
        // Both reward flows load the same ad unit, main.AD_JL, and differ only in the callback
        // that handles the result.
        YLAdSdk.loadRewardAd(this, main.AD_JL, new player$4(this));
    }

    void showOneReward() {
        // The callback gets this activity, so it can act on the screen once the reward ad reports
        // back.
        YLAdSdk.loadRewardAd(this, main.AD_JL, new RewardAdListener(this));
    }
}
