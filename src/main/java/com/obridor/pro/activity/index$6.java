package com.obridor.pro.activity;

import android.app.Activity;
import android.view.View;

import com.obridor.pro.tool.ShareUtils;

    class index$6 implements View.OnClickListener {

                    final index indexActivity;

                    final Activity activity;

                     index$6(index indexActivity, Activity activity) {
                        this.indexActivity = indexActivity;
                        this.activity = activity;
                    }

                    @Override 
                    public void onClick(View view) {
                        ShareUtils.shareText(activity, index.FX_TEXT, "选择分享应用");
                    }
                }
