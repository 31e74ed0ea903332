/*
 * Wraps android.util.Log under the tag "PathLogger"; d and e print only while the static flag is
 * true, which it is by default, and setDebug changes it for every caller.
 */
package com.fenlarex.jalvitro.unirouter.pathconfig;

import android.util.Log;

public class PathLogger {
    private static final String TAG = "PathLogger";
    private static boolean mDebuggable = true;

    public static void d(String msg) {
        if (!mDebuggable)
            return;
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (!mDebuggable)
            return;
        Log.e(TAG, msg);
    }

    public static void setDebug(boolean debuggable) {
        mDebuggable = debuggable;
    }

}
