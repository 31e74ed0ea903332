package unnamed;

import com.fenlarex.jalvitro.jsbridge.BridgeWebView;

import java.lang.ref.WeakReference;

/**
 * Answer to one GATBridge call: {@link #complete(String)} hands the result to the page's callback.
 * A call made without a callback has an empty id, and its answers go nowhere.
 */
public class JsCallback implements ResultCallback {
    private final WeakReference<BridgeWebView> webView;
    private final String callbackId;

    public JsCallback(BridgeWebView webView, String callbackId) {
        this.webView = new WeakReference<>(webView);
        this.callbackId = callbackId;
    }

    @Override
    public void complete(String result) {
        BridgeWebView view = webView.get();
        if (view != null) {
            view.sendCallback(callbackId, result);
        }
    }
}
