// Stand-in for the Obtaren analytics SDK (com.obtaren.ObtarenAgent): events and page views are logged, nothing is sent.
package com.obtaren;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import java.util.Map;

public final class ObtarenAgent {

    private static final String TAG = "ObtarenAgent";
    private static volatile boolean sDataCollectEnable = true;

    private ObtarenAgent() {
    }

    /** Collection is switched on or off by the user's privacy consent. */
    public static void setDataCollectEnable(boolean enable) {
        sDataCollectEnable = enable;
    }

    public static boolean isDataCollectEnable() {
        return sDataCollectEnable;
    }

    public static void track(Context context, String eventName, Map<String, ?> properties) {
        if (sDataCollectEnable) {
            Log.d(TAG, "track " + eventName + " " + properties);
        }
    }

    public static void pageView(Context context, String pageName, Map<String, ?> properties) {
        if (sDataCollectEnable) {
            Log.d(TAG, "pageView " + pageName + " " + properties);
        }
    }

    /** Properties of the signed-in user, sent along with later events. */
    public static void setUserProperties(Context context, Map<String, ?> properties) {
        if (sDataCollectEnable) {
            Log.d(TAG, "userProperties " + properties);
        }
    }

    public static void pageView(Context context, String pageName) {
        pageView(context, pageName, null);
    }

    /** Hybrid tracking: events raised by the page in this WebView are taken as the app's own. */
    public static void setObtarenAgentHybrid(WebView webView) {
        Log.d(TAG, "hybrid on " + webView);
    }

    /** Detaches hybrid tracking from the WebView before it is destroyed. */
    public static void resetObtarenAgentHybrid(WebView webView) {
        Log.d(TAG, "hybrid off " + webView);
    }
}
