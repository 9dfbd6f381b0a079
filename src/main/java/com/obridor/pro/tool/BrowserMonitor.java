package com.obridor.pro.tool;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages a WebView opens inside that WebView.
 */
public class BrowserMonitor {
    public BrowserMonitor(Context context) {
    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return load(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return load(view, url);
            }
        };
    }

    // Web links load in the view; other schemes (tel:, intent:...) the view cannot show are left alone.
    private boolean load(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        }
        return false;
    }
}
