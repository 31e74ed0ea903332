// Stand-in for MobTech MobPush (the push service is not on this device): no registration id is ever issued, so getRegistrationId never calls back; the settings are kept; a notification that a test or the start example hands to deliverNotification reaches the registered receivers and is shown, and its tap goes through MobPushClickActivity.
package com.mob.pushsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MobPush {
    private static final String TAG = "MobPush";
    private static boolean clickNotificationToLaunchMainActivity = true;
    private static boolean appForegroundHiddenNotification;
    private static boolean showBadge;
    private static int badgeCounts;
    static final List<MobPushReceiver> receivers = new CopyOnWriteArrayList<>();

    private MobPush() {
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    /**
     * What the push service does with a notification message that arrives (none arrives by itself):
     * the receivers hear of it, and it is shown; a tap opens MobPushClickActivity, which hands it on.
     */
    public static void deliverNotification(Context context, MobPushNotifyMessage message) {
        for (MobPushReceiver receiver : receivers) {
            receiver.onNotifyMessageReceive(context, message);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("mobpush", "MobPush", NotificationManager.IMPORTANCE_DEFAULT));
        int id = message.getMessageId().hashCode();
        PendingIntent tap = PendingIntent.getActivity(context, id, MobPushClickActivity.intent(context, message),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new Notification.Builder(context, "mobpush")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }

    static boolean clickNotificationToLaunchMainActivity() {
        return clickNotificationToLaunchMainActivity;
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
