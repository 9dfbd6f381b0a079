/*
 * Stand-in for the YL ad SDK's YLAdLoadAdapter (com.yinli.sspad.sdk.listener): ad callbacks with
 * empty defaults, overridden by the app.
 */
package com.yinli.sspad.sdk.listener;

import com.yinli.sspad.sdk.bean.AdInfo;

public class YLAdLoadAdapter {
    public void onError(int code, String message) {
    }

    public void onAdClick(AdInfo adInfo) {
    }

    public void onAdClose(AdInfo adInfo) {
    }
}
