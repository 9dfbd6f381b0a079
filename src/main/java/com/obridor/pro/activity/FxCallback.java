/*
 * Handles the reply to the request FxConfigTask sends. If the JSON field "visible" contains "ok",
 * it switches to the UI thread. There it turns on JavaScript in fxwebview, attaches a
 * WebViewClient from BrowserMonitor, loads the "link" URL and adds a bottom-navigation item titled
 * with "title". Any other reply adds nothing. A body that is not JSON is wrapped in an IOException
 * and passed to onFailure, which has an empty body.
 */
package com.obridor.pro.activity;

import android.view.MenuItem;
import android.webkit.WebView;

import com.obridor.pro.R;
import com.obridor.pro.tool.BrowserMonitor;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class FxCallback implements Callback {
    /**
     * Supplies the activity whose views are changed and whose UI thread runs the change.
     */
    final FxConfigTask loader;

    FxCallback(FxConfigTask loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            // The check runs on the trimmed text and uses contains, so a value of " ok " or "okay"
            // also passes.
            if (jsonObject.optString("visible").trim().contains("ok")) {
                //来访
                loader.activity.runOnUiThread(() -> {
                    WebView fxwebview = loader.activity.findViewById(R.id.fxwebview);
                    BrowserMonitor monitor = new BrowserMonitor(loader.activity);
                    fxwebview.getSettings().setJavaScriptEnabled(true);
                    fxwebview.setWebViewClient(monitor.createWebViewClient());
                    fxwebview.loadUrl(jsonObject.optString("link"));
                    // Order 3 puts this item after the ranking item that PhbCallback adds at order
                    // 2, whichever reply arrives first.
                    MenuItem index_fx = index.index_bnav.getMenu().add(0, R.id.index_fx, 3, jsonObject.optString("title"));
                    index_fx.setIcon(R.mipmap.fx);
                    index.index_bnav.invalidate();
                });
            }
        } catch (JSONException e) {
            // Malformed JSON takes the failure path.
            onFailure(call, new IOException(e));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}
