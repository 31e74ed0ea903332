// Stand-in for ByteDance's WebViewMonitorWebChromeClient: a plain WebChromeClient (no monitoring).
package com.bytedance.android.monitor.webview;

import android.webkit.WebChromeClient;

public class WebViewMonitorWebChromeClient extends WebChromeClient {
}
