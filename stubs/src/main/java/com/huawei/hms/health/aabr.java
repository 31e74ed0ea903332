// Stand-in for HiHealth's internal logger (decompiled name aabr): aaba(tag, message) writes an info line to the device log.
package com.huawei.hms.health;

import android.util.Log;

public final class aabr {
    private aabr() {
    }

    public static void aaba(String tag, String message) {
        Log.i(tag, message);
    }
}
