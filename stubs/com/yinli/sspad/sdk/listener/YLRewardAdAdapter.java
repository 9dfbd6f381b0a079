/*
 * Stand-in for the YL ad SDK's YLRewardAdAdapter (com.yinli.sspad.sdk.listener): reward-ad
 * callbacks with empty defaults; onReward tells whether the reward was earned.
 */
package com.yinli.sspad.sdk.listener;

import com.yinli.sspad.sdk.bean.AdInfo;

import java.util.Map;

public class YLRewardAdAdapter extends YLAdLoadAdapter {
    public void onReward(AdInfo adInfo, boolean rewarded, Map<String, Object> extra) {
    }
}
