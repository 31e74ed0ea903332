// Stand-in for ByteDance's WebViewMonitorHelper (the host's WebView monitoring is not here): onLoadUrl records nothing.
package com.bytedance.android.monitor.webview;

import android.webkit.WebView;

public final class WebViewMonitorHelper {
    private static final WebViewMonitorHelper INSTANCE = new WebViewMonitorHelper();

    private WebViewMonitorHelper() {
    }

    public static WebViewMonitorHelper getInstance() {
        return INSTANCE;
    }

    /** Told that the WebView starts loading url; nothing is monitored here. */
    public void onLoadUrl(WebView webView, String url) {
    }
}
