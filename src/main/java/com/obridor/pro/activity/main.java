/*
 * Serves as the launch screen: it loads branding and color settings from resources into public
 * static fields that other screens read, shows the app name and version, and records whether
 * today's ads are unlocked. It then runs a chain of network calls, and the order matters. First
 * the server's version is checked. If it is not newer, the ad settings are fetched, and the screen
 * either shows a splash ad or waits 1.5 seconds before opening index. If either request fails or
 * returns non-JSON, an error toast is shown and downs opens instead.
 */
package com.obridor.pro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obridor.pro.R;
import com.obridor.pro.tool.BrowserUtils;
import com.obridor.pro.tool.MaterialDialog;
import com.obridor.pro.tool.StorageUtils;
import com.obridor.pro.tool.StringExtractor;
import com.yinli.sspad.sdk.YLAdSdk;
import com.yinli.sspad.sdk.bean.AdInfo;
import com.yinli.sspad.sdk.listener.YLAdLoadAdapter;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class main extends AppCompatActivity {
    private StorageUtils storageUtils;
    /**
     * Base address that the request methods prefix directly to "api.php?type=...", so it must
     * already end where that path can be appended.
     */
    public static String API;
    /**
     * Holds "ok" when today's date file exists, otherwise "no"; getAppinifInfo tests it with
     * contains("ok") to skip the splash ad.
     */
    public static String AdUnLock;
    public static int year;
    public static int month;
    public static int day;
    /**
     * Relative path built from year, month and day with no padding or separators, checked through
     * StorageUtils.isFileExists.
     */
    public static String YmdFile;
    public static String AppName;
    public static String Appcolor;
    public static String cardcolor;
    public static String tabcolor;
    public static String tabuncolor;
    public static String tagcolor;
    public static String taguncolor;
    public static String jbcolor;
    public static String navImageColor;
    public static String navunImageColor;
    public static String navTextColor;
    public static String navIndicatorColor;
    /**
     * Compared against the server's "ver" value; a larger server value triggers the update dialog.
     */
    public static int AppVer;
    /**
     * Handler on the main looper and a single shared HTTP client, both created in onCreate and
     * used by every request method here.
     */
    public static Handler handler;
    public static OkHttpClient client;
    /**
     * Keeps "no" until the ad settings response overwrites it with the server's "zl" value.
     */
    public static String appzl = "no";

    /**
     * Filled from the getAppadset response; each switch counts as on only if its text contains
     * "ok".
     */
    public static String AD_SWITCH;
    public static String CP_SWITCH;
    public static String KP_SWITCH;
    public static String JL_SWITCH;
    public static String XXL_SWITCH;
    public static String HF_SWITCH;
    /**
     * Ad unit identifiers; in this class only AD_KP is read, as the splash ad unit.
     */
    public static String AD_CP;
    public static String AD_KP;
    public static String AD_JL;
    public static String AD_XXL;
    public static String AD_HF;
    public static String AD_CS;
    public TextView appnameview;

    public TextView appverview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window draw beyond the screen decorations, such as under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Must run before the views below are filled, because they display AppName and AppVer from
        // these static fields.
        loadSettings(this);
        setContentView(R.layout.main);
        storageUtils = new StorageUtils(this);
        appnameview = (TextView) findViewById(R.id.appnameview);
        appverview = (TextView) findViewById(R.id.appverview);
        appnameview.setText(AppName);
        appverview.setText("AppVer : " + String.valueOf(main.AppVer) + " © " + AppName);
        // The handler and client must exist before getAppver, which posts to the handler and
        // enqueues on the client.
        handler = new Handler(Looper.getMainLooper());
        client = new OkHttpClient();

        // The posted work runs only after onCreate returns, and the response arrives later still,
        // so AdUnLock below is set before getAppinifInfo reads it.
        getAppver(this, this);
        // LocalDate needs API 26, so on older releases date is null and each assignment is
        // guarded.
        LocalDate date = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? LocalDate.now() : null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            year = date.getYear();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            month = date.getMonthValue();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            day = date.getDayOfMonth();
        }
        YmdFile = "Ymd/" + String.valueOf(year) + String.valueOf(month) + String.valueOf(day) + ".txt";
        index.log("adFile" + YmdFile);
        // A file for today's date means ads are unlocked for the day
        if (!storageUtils.isFileExists(YmdFile)) {
            AdUnLock = "no";
        } else {
            AdUnLock = "ok";
        }
    }

    /**
     * Loads the app's settings from res/values/settings.xml before any screen reads them.
     */
    static void loadSettings(Context context) {
        API = context.getString(R.string.api);
        AppName = context.getString(R.string.AppName);
        AppVer = context.getResources().getInteger(R.integer.AppVer);
        Appcolor = context.getString(R.string.Appcolor);
        cardcolor = context.getString(R.string.cardcolor);
        tabcolor = context.getString(R.string.tabcolor);
        tabuncolor = context.getString(R.string.tabuncolor);
        tagcolor = context.getString(R.string.tagcolor);
        taguncolor = context.getString(R.string.taguncolor);
        jbcolor = context.getString(R.string.jbcolor);
        navImageColor = context.getString(R.string.navImageColor);
        navunImageColor = context.getString(R.string.navunImageColor);
        navTextColor = context.getString(R.string.navTextColor);
        navIndicatorColor = context.getString(R.string.navIndicatorColor);
    }

    /**
     * Queries the server version on the main thread through the handler; the call itself runs
     * asynchronously on the client.
     */
    private void getAppver(Context context, Activity activity) {
        handler.post(new Runnable() {
            public void run() {
                Request request = new Request.Builder().get().url(API + "api.php?type=getver").build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(() -> {
                            Toasty.error(context, "服务器未响应，只能观看离线缓存视频！", Toast.LENGTH_LONG, true).show();
                            Intent intent = new Intent(main.this, downs.class);
                            main.this.startActivity(intent);
                            main.this.finish();
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // Reads the whole body as text; a body that is not JSON throws
                            // JSONException, which is routed to onFailure below.
                            final JSONObject json = new JSONObject(response.body().string());
                            // optInt returns 0 when "ver" is absent, so a missing value falls
                            // through to the ad settings; for example, AppVer 3 and server ver 4
                            // show the dialog.
                            if (json.optInt("ver") > AppVer) {
                                // This branch calls neither getAppinifInfo nor gotoIndex; its only
                                // button opens the server's "link" in a browser.
                                main.this.runOnUiThread(() -> {
                                    new MaterialDialog(context)
                                            .setMessage(json.optString("text"))
                                            .setButton1("更新", (v) -> {
                                                BrowserUtils.openBrowser(context, json.optString("link"));
                                            })
                                            .show();
                                });
                            } else {
                                getAppinifInfo(context, activity);
                            }
                        } catch (JSONException e) {
                            // Wraps the parse error so that malformed data takes the same offline
                            // path as a network failure.
                            onFailure(call, new IOException(e));
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the ad switches and then decides whether to show the splash ad or go straight to
     * index.
     */
    private void getAppinifInfo(Context context, Activity activity) {
        handler.post(new Runnable() {
            public void run() {
                Request request = new Request.Builder().get().url(API + "api.php?type=getAppadset").build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(() -> {
                            Toasty.error(context, "服务器未响应，只能观看离线缓存视频！", Toast.LENGTH_LONG, true).show();
                            Intent intent = new Intent(main.this, downs.class);
                            main.this.startActivity(intent);
                            main.this.finish();
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            JSONObject json = new JSONObject(response.body().string());
                            // optString returns an empty string for a missing key, so an absent
                            // switch never contains "ok" and counts as off.
                            AD_SWITCH = json.optString("switch");
                            CP_SWITCH = json.optString("cp");
                            KP_SWITCH = json.optString("kp");
                            JL_SWITCH = json.optString("jl");
                            XXL_SWITCH = json.optString("xxl");
                            HF_SWITCH = json.optString("hf");
                            AD_CS = json.optString("adcs");
                            appzl = json.optString("zl");
                            // The splash ad is shown only when switch and kp both contain "ok" and
                            // AdUnLock does not. For example, switch "ok", kp "ok" and AdUnLock
                            // "no" lead to showKP, while any other combination opens index after
                            // 1500 ms.
                            if (AD_SWITCH.contains("ok")) {
                                if (KP_SWITCH.contains("ok")) {
                                    if (AdUnLock.contains("ok")) {
                                        // The delay keeps the launch screen visible for 1.5
                                        // seconds before it is replaced.
                                        handler.postDelayed(() -> {
                                            gotoIndex();
                                        }, 1500);
                                    } else {
                                        showKP(activity);
                                    }
                                } else {
                                    handler.postDelayed(() -> {
                                        gotoIndex();
                                    }, 1500);
                                }
                            } else {
                                handler.postDelayed(() -> {
                                    gotoIndex();
                                }, 1500);
                            }
                        } catch (JSONException e) {
                            onFailure(call, new IOException(e));
                        }
                    }
                });
            }
        });
    }

    /**
     * Calling finish after the start removes this screen from the back stack, so pressing back
     * from index does not return here.
     */
    private void gotoIndex() {
        Intent intent = new Intent(this, index.class);
        startActivity(intent);
        finish();
    }

    /**
     * An error, a close or a click on the splash ad each lead to gotoIndex, so every listed
     * outcome leaves this screen.
     */
    private void showKP(Activity act) {
        YLAdLoadAdapter yLAdLoadAdapter = new YLAdLoadAdapter() {
            @Override
            public void onError(int i, String str) {
                super.onError(i, str);
                index.log("开屏加载失败！" + str);
                gotoIndex();
            }

            @Override
            public void onAdClose(AdInfo adInfo) {
                super.onAdClose(adInfo);
                gotoIndex();
            }

            @Override
            public void onAdClick(AdInfo adInfo) {
                super.onAdClick(adInfo);
                gotoIndex();
            }
        };
        // Places the ad in the kpview container of this layout, using AD_KP as the unit.
        YLAdSdk.loadSplashAd(act, findViewById(R.id.kpview), AD_KP, yLAdLoadAdapter);
    }

    /**
     * Returns the device's ANDROID_ID setting for the current content resolver.
     */
    public static String getUserId(Context context) {
        Random random = new Random();
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Reads user/user.x and returns the text between "user(" and the next ")".
     */
    public static String getUserIdC(Context context) {
        String s1 = new StorageUtils(context).readFile("user/user.x");
        return StringExtractor.extract(s1, "user(", ")");
    }

    /**
     * Reads the same file as getUserIdC, but returns the text between "pass(" and ")".
     */
    public static String getUserPass(Context context) {
        String s1 = new StorageUtils(context).readFile("user/user.x");
        return StringExtractor.extract(s1, "pass(", ")");
    }
}
