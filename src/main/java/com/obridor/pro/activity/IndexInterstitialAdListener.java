/*
 * Ad listener for the interstitial. It overrides only load errors and logs the SDK message with
 * the "插屏广告加载失败！" prefix through index.log.
 */
package com.obridor.pro.activity;

import com.yinli.sspad.sdk.listener.YLAdLoadAdapter;

    class IndexInterstitialAdListener extends YLAdLoadAdapter {

                    final index indexActivity;

                     IndexInterstitialAdListener(index indexActivity) {
                        super();
                        this.indexActivity = indexActivity;
                    }

                    @Override 
                    public void onError(int i, String str) {
                        // super.onError keeps the adapter's default handling, and the log line is
                        // written after it.
                        super.onError(i, str);
                        index.log("插屏广告加载失败！" + str);
                    }
                }
