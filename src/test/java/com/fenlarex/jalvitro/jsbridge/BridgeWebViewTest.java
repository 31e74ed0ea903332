/*
 * Exercises BridgeWebView in both directions without a JavaScript engine. Page-to-native calls go
 * through callFromPage, which takes the object registered under NATIVE_NAME from the shadow and
 * invokes its call(method, params, callbackId) by reflection. That is the same entry point the
 * injected script uses. Native-to-page traffic is checked by reading the last script handed to
 * evaluation. PageBridge plays the bridge object whose annotated methods the page may reach.
 */
package com.fenlarex.jalvitro.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import unnamed.JsCallback;

/**
 * Under Robolectric the WebView runs no JavaScript: the test calls the native entry point the way the
 * injected GATBridge script does, and reads the script the WebView is asked to evaluate.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    /** Has the shape of WebJsBridge's methods: nativeXxx(JSONObject[, JsCallback]). */
    public static class PageBridge {
        /**
         * Package-private so the tests can read what nativeSetPageTitle stored.
         */
        String title;

        @JavascriptInterface
        public void nativeSetPageTitle(JSONObject params) {
            // optString with a fallback gives an empty title when page_title is missing.
            title = params.optString("page_title", "");
        }

        @JavascriptInterface
        public void nativeGetToken(JSONObject params, JsCallback callback) {
            // For scope web this completes with JSON carrying code 0 and token t-web, which the
            // first test expects back wrapped for the page.
            callback.complete("{\"code\":0,\"token\":\"t-" + params.optString("scope") + "\"}");
        }

        public void nativeNotExposed(JSONObject params) {
            title = "not exposed";
        }
    }

    private static void callFromPage(ShadowWebView shadow, String method, String params, String callbackId)
            throws Exception {
        Object nativeSide = shadow.getJavascriptInterface(BridgeWebView.NATIVE_NAME);
        assertNotNull(nativeSide);
        Method call = nativeSide.getClass().getMethod("call", String.class, String.class, String.class);
        // The entry point must carry @JavascriptInterface, or a real WebView would not expose it
        // to the page.
        assertNotNull(call.getAnnotation(JavascriptInterface.class));
        call.setAccessible(true);
        call.invoke(nativeSide, method, params, callbackId);
        // Idling the main looper runs anything the call posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageCallReachesBridgeAndAnswerComesBack() throws Exception {
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        PageBridge bridge = new PageBridge();
        webView.setJavascriptInterface(bridge);
        ShadowWebView shadow = shadowOf(webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        webView.injectJsBridge();
        String core = shadow.getLastEvaluatedJavascript();
        assertTrue(core.contains("window.GATBridge="));
        assertTrue(core.contains("window." + BridgeWebView.NATIVE_NAME + ".call(method,JSON.stringify(params||{}),id)"));

        // GATBridge.call("nativeSetPageTitle", {page_title: "福利中心"})
        callFromPage(shadow, "nativeSetPageTitle", "{\"page_title\":\"福利中心\"}", "");
        assertEquals("福利中心", bridge.title);

        // GATBridge.call("nativeGetToken", {scope: "web"}, function (res) {...})
        callFromPage(shadow, "nativeGetToken", "{\"scope\":\"web\"}", "cb_1_100");
        // The reply is quoted again as a JavaScript string, so its inner quotes gain backslashes,
        // and it is passed to GATBridge._callback with the id the page sent.
        assertEquals("GATBridge._callback(\"cb_1_100\",\"{\\\"code\\\":0,\\\"token\\\":\\\"t-web\\\"}\")",
                shadow.getLastEvaluatedJavascript());

        // A method without @JavascriptInterface is not reachable from the page.
        callFromPage(shadow, "nativeNotExposed", "{}", "");
        // title keeps its earlier value, which shows the unannotated method was not called.
        assertEquals("福利中心", bridge.title);
    }

    @Test
    public void nativeEventsAndCallbacksWithoutIdStayOnThePage() {
        BridgeWebView webView = new BridgeWebView(RuntimeEnvironment.getApplication());
        ShadowWebView shadow = shadowOf(webView);

        webView.callHandler("onNativeLocationChange", new Object[]{new JSONObject(), "city"});
        // The JSONObject argument is written as raw JSON and the string argument is quoted.
        assertEquals("onNativeLocationChange({},\"city\")", shadow.getLastEvaluatedJavascript());

        new JsCallback(webView, "").complete("{}");
        // A callback with an empty id evaluates nothing, so the last script is still the handler
        // call.
        assertEquals("onNativeLocationChange({},\"city\")", shadow.getLastEvaluatedJavascript());
        // No interface was set on this WebView, so nothing is registered under NATIVE_NAME.
        assertNull(shadow.getJavascriptInterface(BridgeWebView.NATIVE_NAME));
    }
}
