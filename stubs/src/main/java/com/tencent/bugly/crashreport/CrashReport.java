// Stand-in for the Tencent Bugly crash-report SDK (its native library cannot load here): reports go to the device log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * There is no report service behind this stand-in: caught exceptions are written to the log,
 * tagged with the user, device and user data set here.
 */
public final class CrashReport {
    private static final String TAG = "CrashReport";

    private static volatile String userId;
    private static volatile String deviceId;
    private static final Map<String, String> userData = new LinkedHashMap<>();

    private CrashReport() {
    }

    public static void postCatchedException(Throwable throwable) {
        String who;
        synchronized (userData) {
            who = "userId=" + userId + ", deviceId=" + deviceId + ", userData=" + userData;
        }
        Log.e(TAG, "caught exception (" + who + ")", throwable);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setDeviceId(Context context, String id) {
        deviceId = id;
    }

    public static void putUserData(Context context, String key, String value) {
        synchronized (userData) {
            userData.put(key, value);
        }
    }

    /** JavaScript error monitoring needs the SDK's script bridge, which this stand-in lacks. */
    public static boolean setJavascriptMonitor(WebView webView, boolean autoInject) {
        return false;
    }
}
