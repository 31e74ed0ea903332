// Stand-in for SecVerify's VerifyLog: writes SecVerify errors to the device log.
package com.mob.secverify.log;

import android.util.Log;

public final class VerifyLog {
    private static final VerifyLog INSTANCE = new VerifyLog();

    private VerifyLog() {
    }

    public static VerifyLog getInstance() {
        return INSTANCE;
    }

    public void e(Throwable t, String format, Object... args) {
        Log.e("SecVerify", args == null || args.length == 0 ? format : String.format(format, args), t);
    }
}
