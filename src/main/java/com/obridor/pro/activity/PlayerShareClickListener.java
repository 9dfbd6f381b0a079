/*
 * Opens a share chooser through ShareUtils.shareText with whatever index.FX_TEXT holds at click
 * time. The third argument is the chooser title.
 */
package com.obridor.pro.activity;

import android.view.View;

import com.obridor.pro.tool.ShareUtils;

                    class PlayerShareClickListener implements android.view.View.OnClickListener {
                        final player activity;

                        PlayerShareClickListener(player activity) {
                            this.activity = activity;
                        }
                        public void onClick(View v) {
                            ShareUtils.shareText(activity, index.FX_TEXT,"选择分享应用");
                        }
                    }
