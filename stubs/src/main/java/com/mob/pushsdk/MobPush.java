// Stand-in for MobTech MobPush (the push service is not on this device): no registration id is ever issued, so getRegistrationId never calls back; the settings are kept.
package com.mob.pushsdk;

import android.content.Intent;
import android.util.Log;

public final class MobPush {
    private static final String TAG = "MobPush";
    private static boolean clickNotificationToLaunchMainActivity = true;
    private static boolean appForegroundHiddenNotification;
    private static boolean showBadge;
    private static int badgeCounts;

    private MobPush() {
    }

    /** The push service is unavailable: no id is issued and the callback is not called. */
    public static void getRegistrationId(MobPushCallback<String> callback) {
        Log.i(TAG, "push service not available: no registration id");
    }

    /** Acknowledges a notification click; there is no push service to tell. */
    public static void notificationClickAck(Intent intent) {
    }

    public static void setClickNotificationToLaunchMainActivity(boolean launch) {
        clickNotificationToLaunchMainActivity = launch;
    }

    public static void setAppForegroundHiddenNotification(boolean hidden) {
        appForegroundHiddenNotification = hidden;
    }

    public static void setShowBadge(boolean show) {
        showBadge = show;
    }

    public static void setBadgeCounts(int count) {
        badgeCounts = count;
    }
}
