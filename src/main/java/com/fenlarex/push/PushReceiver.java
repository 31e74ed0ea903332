/*
 * Dispatches JPush broadcasts by intent action. It stores the registration id, builds its own
 * notification for custom messages, bumps the badge for notifications, and starts an activity
 * chosen from the extras when a notification is opened. parseBundle flattens the extras into a
 * PushInfo. showNotification and openMessageIntent then parse its extra JSON into PushCustomMsg to
 * find a url, defaulting to the home deep link. All handling in onReceive sits inside one
 * try/catch that prints and swallows any exception.
 */
package com.fenlarex.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.fenlarex.jalvitro.track.Track;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.jalvitro.utils.NotificationManagerUtils;
import com.fenlarex.common.activity.BrowserActivity;
import com.fenlarex.message.activity.MessageMainActivity;
import com.fenlarex.util.BadgerUtils;

import unnamed.GsonUtils;

public class PushReceiver extends BroadcastReceiver {

    /**
     * Shared default deep link used whenever the extras carry no url. Each build() yields the same
     * Uri because nothing else modifies the builder.
     */
    static final Uri.Builder homeUriBuilder = new Uri.Builder()
            .scheme("gatgive").authority("page.gat")
            .path("native")
            .appendQueryParameter("name", "home");

    /**
     * A null message is treated as id "0". Any parse failure leaves the value at 0f. For example,
     * title "Sale" with id "17" gives label "Sale_17" and value 17.0. A null id gives "Sale_null"
     * and 0. The separate try around Track keeps a tracking failure from propagating to the
     * caller.
     */
    private void trackNotificationClick(PushInfo pushInfo, PushCustomMsg pushCustomMsg){
        if (pushCustomMsg == null) {
            pushCustomMsg = new PushCustomMsg();
            pushCustomMsg.msgId = "0";
        }
        float msgValue = 0f;
        try {
            msgValue = Float.valueOf(pushCustomMsg.msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Track.onEvent("push_notification", "click", pushInfo.notificationTitle + "_" + pushCustomMsg.msgId, msgValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null bundle. Recognised JPush keys fill PushInfo fields. Every other key
     * is appended to otherKeys as "\nkey:..., value:...". getString yields null for non-string
     * values, so those show as "value:null".
     */
    private static PushInfo parseBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        PushInfo pushInfo = new PushInfo();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                // getInt gives 0 if the value is absent or not an int.
                pushInfo.notificationId = bundle.getInt(key);
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                pushInfo.connectionChange = bundle.getBoolean(key);
            } else if (key.equals("cn.jpush.android.REGISTRATION_ID")) {
                pushInfo.registrationId = bundle.getString(key);
            } else if (key.equals("cn.jpush.android.MESSAGE")) {
                pushInfo.message = bundle.getString(key);
            } else if (key.equals("cn.jpush.android.MSG_ID")) {
                pushInfo.msgId = bundle.getString(key);
            } else if (key.equals("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")) {
                pushInfo.notificationTitle = bundle.getString(key);
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                pushInfo.extra = bundle.getString("cn.jpush.android.EXTRA");
                // An empty extra is only logged. Callers then fall back to the home link.
                if (TextUtils.isEmpty(pushInfo.extra)) {
                    Log.i("PushReceiver", "This message has no Extra data");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        pushInfo.otherKeys = sb.toString();
        return pushInfo;
    }

    private void showNotification(Context context, PushInfo pushInfo) {
        // Without a context or parsed info, nothing is posted or reported.
        if (context == null || pushInfo == null) {
            return;
        }
        Uri uri = homeUriBuilder.build();
        // No extras yields an empty message, so the uri stays the home link. A null parse result
        // keeps it too.
        PushCustomMsg pushCustomMsg = !TextUtils.isEmpty(pushInfo.extra) ? GsonUtils.INSTANCE.fromJson(pushInfo.extra, PushCustomMsg.class) : new PushCustomMsg();
        if(pushCustomMsg != null && !TextUtils.isEmpty(pushCustomMsg.url)){
            uri = Uri.parse(pushCustomMsg.url);
        }

        String channelId = "push";
        // The same channel id goes to the manager helper and to the builder, so the notification
        // posts on the "push" channel.
        NotificationManager notificationManager = NotificationManagerUtils.createNotificationManager(context, channelId);

        // Tapping opens BrowserActivity with the chosen uri. FLAG_ONE_SHOT lets the pending intent
        // fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, BrowserActivity.class).setData(uri), PendingIntent.FLAG_ONE_SHOT
        );
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setContentTitle(pushInfo.notificationTitle).setContentText(pushInfo.message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSmallIcon(2131689539);
        // The fixed id 1000 makes each new custom message replace the previous one instead of
        // stacking.
        notificationManager.notify(1000, notificationBuilder.build());

        JPushInterface.reportNotificationOpened(context, pushInfo.msgId);
        Track.onEvent("push_notification","receive",pushInfo.notificationTitle);
    }

    private void openMessageIntent(Context context, Bundle bundle, PushInfo pushInfo) {

        Uri uri = homeUriBuilder.build();
        Intent mainIntent;
        PushCustomMsg pushCustomMsg = null;

        // Extras present means BrowserActivity with the url, or the home link when no url is
        // given. No extras means MessageMainActivity, and pushCustomMsg stays null, so the click
        // is tracked with id "0".
        if (!TextUtils.isEmpty(pushInfo.extra)) {
            mainIntent = new Intent(context, BrowserActivity.class);
            pushCustomMsg = GsonUtils.INSTANCE.fromJson(pushInfo.extra, PushCustomMsg.class);
            if(pushCustomMsg != null && !TextUtils.isEmpty(pushCustomMsg.url)){
                uri = Uri.parse(pushCustomMsg.url);
            }
            mainIntent.setData(uri);
        } else {
            mainIntent = new Intent(context, MessageMainActivity.class);
        }

        // The target activity receives all original JPush extras.
        mainIntent.putExtras(bundle);
        // NEW_TASK is needed because a receiver context has no activity task. CLEAR_TOP removes
        // activities above an existing instance of the target.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(mainIntent);

        //点击统计
        trackNotificationClick(pushInfo, pushCustomMsg);
        JPushInterface.reportNotificationOpened(context, pushInfo.msgId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("PushReceiver", "onReceive: ");
        // One catch covers every branch, so a failure in any handler only prints a stack trace.
        try {
            Bundle bundle = intent.getExtras();
            String action = intent.getAction();
            LogUtil.d("PushReceiver", "[MyReceiver] onReceive - " + action);
            if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {
                // Null when there is no bundle, and empty when the key is absent. Either value is
                // still stored.
                String regId = null;
                if (bundle != null) {
                    regId = bundle.getString("cn.jpush.android.REGISTRATION_ID", "");
                }
                PushUtils.getInstance().setRegistrationID(context, regId);

                LogUtil.d("PushReceiver", "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {

                PushInfo pushInfo = parseBundle(bundle);
                LogUtil.d("PushReceiver", "[MyReceiver] 接收到推送下来的自定义消息: " + pushInfo.message);
                // Custom messages get a notification built here, then the badge is incremented.
                showNotification(context, pushInfo);
                BadgerUtils.getInstance().addOne().show(context);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {

                LogUtil.d("PushReceiver", "[MyReceiver] 接收到推送下来的通知");

                // Stays 0 when the broadcast has no extras.
                int notifactionId = 0;

                if (bundle != null) {

                    notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                }
                LogUtil.d("PushReceiver", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

                BadgerUtils.getInstance().addOne().show(context);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
                LogUtil.d("PushReceiver", "[MyReceiver] 用户点击打开了通知");

                //直接跳转
                PushInfo pushInfo = parseBundle(bundle);
                openMessageIntent(context, bundle, pushInfo);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(action)) {
                // rich push callbacks are ignored
            } else if ("cn.jpush.android.intent.CONNECTION".equals(action)) {
                // Read straight from the intent with false as the default when absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w("PushReceiver", "[MyReceiver]" + action + " connected state change to " + connected);
            } else {
                LogUtil.d("PushReceiver", "[MyReceiver] Unhandled intent - " + action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
