/*
 * Registers a high-importance notification channel and returns the system NotificationManager. The
 * channel id is either supplied by the caller or built from "geidao" plus the app's version name,
 * so each new version name produces a new channel.
 */
package com.fenlarex.jalvitro.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public abstract class NotificationManagerUtils {
    /**
     * 自带版本号，每个版本一个新的channel
     */
    public static NotificationManager createNotificationManager(Context context) {
        String channelId = "geidao" + AndroidUtils.getInstance().getVersionName(context);
        return createNotificationManager(context, channelId);
    }

    public static NotificationManager createNotificationManager(Context context, String channelId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel(channelId, "geidao", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription("geidao");
        // Registering an id that already exists does not add a second channel, so repeated calls
        // with one id leave a single channel.
        notificationManager.createNotificationChannel(notificationChannel);
        return notificationManager;
    }
}
