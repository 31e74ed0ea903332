/*
 * Passes lifecycle callbacks to the held WebView: pause and resume go through only when it is
 * non-null, and onDestroy tears it down through destroyWebView.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * 处理webview导致的泄漏
 */
public class WebViewLifecycle implements LifecycleCallbacks {
    public WebView webView;

    public WebViewLifecycle(WebView webView) {
        this.webView = webView;
    }

    /**
     * Stops loading and drops queued handler messages first. It then detaches the view from its
     * parent so the view tree no longer holds it, and clears the client, tag and history. destroy
     * comes last because the WebView cannot be used after it.
     */
    public final void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        if (webView.getHandler() != null) {
            webView.getHandler().removeCallbacksAndMessages(null);
        }
        webView.removeAllViews();

        ViewParent parent = webView.getParent();
        // The cast assumes the parent is a ViewGroup and throws ClassCastException otherwise.
        if (parent != null) {
            // 把WebView从父布局中移除
            ((ViewGroup) parent).removeView(webView);
        }

        webView.setWebChromeClient(null);

        webView.setTag(null);
        webView.clearHistory();

        // 释放掉WebView分配的内存
        webView.destroy();
    }

    @Override
    public void onDestroy() {
        destroyWebView(webView);
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }
}
