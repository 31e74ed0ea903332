// Stand-in for JPush's JPushInterface (the push service is not on this device): reporting an opened notification reaches no service.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {
    }

    /** Reports that the user opened the notification msgId; there is no JPush service to tell. */
    public static void reportNotificationOpened(Context context, String msgId) {
    }
}
