/*
 * Ad load adapter whose only override keeps the base onError behavior and then logs the failure
 * message through index.log.
 */
package com.obridor.pro.activity;

import com.yinli.sspad.sdk.listener.YLAdLoadAdapter;

class IndexFeedAdListener extends YLAdLoadAdapter {
    final IndexBottomNavListener listener;

    IndexFeedAdListener(final IndexBottomNavListener listener) {
        this.listener = listener;
    }

    public void onError(final int code, final String mess) {
        super.onError(code, mess);
        index.log("信息流广告加载失败！" + mess);
    }
}
