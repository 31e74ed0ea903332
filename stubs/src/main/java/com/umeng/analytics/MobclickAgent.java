// Stand-in for the Umeng analytics SDK (not available): nothing is collected, so nothing is kept to save.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    /** Called just before the app kills its own process: the SDK would save its pending data here. */
    public static void onKillProcess(Context context) {
    }
}
