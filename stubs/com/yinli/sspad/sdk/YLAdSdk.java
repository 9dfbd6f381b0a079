/*
 * Stand-in for the YL ad SDK (com.yinli.sspad.sdk), which is not rebuilt. It has no ad to give:
 * every load answers its listener's onError(NO_AD, ...) on the main looper, and no reward is ever
 * granted. Only test code may hand it another Provider.
 */
package com.yinli.sspad.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.yinli.sspad.sdk.listener.YLAdLoadAdapter;
import com.yinli.sspad.sdk.listener.YLRewardAdAdapter;

public class YLAdSdk {
    private static final int NO_AD = 20001;

    /** Answers one ad load; kind is "splash", "interstitial", "express" or "reward". */
    public interface Provider {
        void load(String kind, Activity activity, ViewGroup container, String codeId, YLAdLoadAdapter listener);
    }

    public static Provider provider = (kind, activity, container, codeId, listener) ->
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, "no ad"));

    public static void loadSplashAd(Activity activity, ViewGroup container, String codeId, YLAdLoadAdapter listener) {
        provider.load("splash", activity, container, codeId, listener);
    }

    public static void loadInterstitialAd(Activity activity, String codeId, YLAdLoadAdapter listener) {
        provider.load("interstitial", activity, null, codeId, listener);
    }

    public static void loadExpressAd(Activity activity, ViewGroup container, String codeId, YLAdLoadAdapter listener) {
        provider.load("express", activity, container, codeId, listener);
    }

    public static void loadRewardAd(Activity activity, String codeId, YLRewardAdAdapter listener) {
        provider.load("reward", activity, null, codeId, listener);
    }
}
