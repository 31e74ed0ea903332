// Stand-in for the Obtaren analytics SDK (com.obtaren.ObtarenAgent): events and page views are logged, nothing is sent.
package com.obtaren;

import android.content.Context;
import android.util.Log;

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
}
