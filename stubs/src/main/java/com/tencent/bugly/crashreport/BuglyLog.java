// Stand-in for the Tencent Bugly crash-report SDK (its native library cannot load here): its log goes to the device log.
package com.tencent.bugly.crashreport;

import android.util.Log;

public final class BuglyLog {

    private BuglyLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
