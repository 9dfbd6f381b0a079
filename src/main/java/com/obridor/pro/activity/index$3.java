package com.obridor.pro.activity;

import com.yinli.sspad.sdk.listener.YLAdLoadAdapter;

    class index$3 extends YLAdLoadAdapter {

                    final index indexActivity;

                     index$3(index indexActivity) {
                        super();
                        this.indexActivity = indexActivity;
                    }

                    @Override 
                    public void onError(int i, String str) {
                        super.onError(i, str);
                        index.log("插屏广告加载失败！" + str);
                    }
                }
