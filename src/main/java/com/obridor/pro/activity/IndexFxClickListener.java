/*
 * Opens the system share chooser with the share text stored in index.FX_TEXT and the title
 * "选择分享应用".
 */
package com.obridor.pro.activity;

import android.app.Activity;
import android.view.View;

import com.obridor.pro.tool.ShareUtils;

    class IndexFxClickListener implements View.OnClickListener {

                    final index indexActivity;

                    final Activity activity;

                     IndexFxClickListener(index indexActivity, Activity activity) {
                        this.indexActivity = indexActivity;
                        this.activity = activity;
                    }

                    @Override 
                    public void onClick(View view) {
                        // FX_TEXT is read at click time rather than in the constructor, so the
                        // value FxTextCallback stores later is used once it has arrived.
                        ShareUtils.shareText(activity, index.FX_TEXT, "选择分享应用");
                    }
                }
