// Stand-in for ByteDance's WebViewMonitorWebViewClient: a plain WebViewClient (no monitoring).
package com.bytedance.android.monitor.webview;

import android.webkit.WebViewClient;

public class WebViewMonitorWebViewClient extends WebViewClient {
}
