/*
 * Receives JPush callbacks. Opening a notification routes to the url in its extras through
 * ConfigMessenger and records a click event. An empty payload, a null message or a routing error
 * all fall back to the message list route. Arrival increments the app badge and records a receive
 * event. The other callbacks only log or defer to the base receiver.
 */
package com.fenlarex.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.fenlarex.jalvitro.track.Track;
import com.fenlarex.jalvitro.unirouter.callback.OpenUriCallback;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.util.BadgerUtils;

import unnamed.GsonUtils;

/**
 * 注册的广播receiver
 */
@Keep
public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    public PushMessageReceiver() {

    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtil.d(TAG, "[onMessage] " + customMessage);
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtil.d(TAG, "[onNotifyMessageOpened] " + message);


        // A null message still opens the message list, in the else branch.
        if (message != null) {

            // Empty extras carry no url, so routing falls back to the message list without
            // parsing.
            if (TextUtils.isEmpty(message.notificationExtras)) {
                //直接跳转到消息列表
                ConfigMessenger.INSTANCE.push(context, "main.home.to_message_list");
                return;
            }
            PushCustomMsg pushCustomMsg = GsonUtils.INSTANCE.fromJson(message.notificationExtras, PushCustomMsg.class);
            // The url is routed asynchronously. Success needs no extra step, and any routing error
            // sends the user to the message list instead.
            ConfigMessenger.INSTANCE.push(context, pushCustomMsg.url, null, 0, new OpenUriCallback() {
                @Override
                public void onSuccess(String url) {

                }

                @Override
                public void onError(Throwable e) {
                    ConfigMessenger.INSTANCE.push(context, "main.home.to_message_list");
                }
            });
            // Stays null when msgId cannot be parsed. Float.valueOf throws NullPointerException
            // for a null id and NumberFormatException for text. For example, "42" gives 42.0f,
            // while "abc" leaves null.
            Float msgIdValue = null;
            try {
                msgIdValue = Float.valueOf(pushCustomMsg.msgId);
            } catch (NumberFormatException | NullPointerException e) {
                LogUtil.d(TAG, "[onNotifyMessageOpened] msgId is not numeric: " + pushCustomMsg.msgId);
            }
            // The label joins title and raw id, so a title "Sale" with id "42" gives "Sale_42",
            // and a null id gives "Sale_null".
            Track.onEvent("push_notification", "click", message.notificationTitle + "_" + pushCustomMsg.msgId, msgIdValue);
        } else {
            ConfigMessenger.INSTANCE.push(context, "main.home.to_message_list");
        }

    }

    private void processCustomMessage(Context context, CustomMessage customMessage) {


    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtil.d(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Without extras there is no action value to inspect.
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Only three action values are recognised, and each one only logs.
        if (nActionExtra.equals("my_extra1")) {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtil.d(TAG, "[onNotifyMessageArrived] " + notificationMessage);

        // The badge increments even when the message is null. Only the tracking call needs a
        // non-null message.
        BadgerUtils.getInstance().addOne().show(context);
        if (notificationMessage != null) {
            Track.onEvent("push_notification", "receive", notificationMessage.notificationTitle);
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        LogUtil.d(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtil.d(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtil.d(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtil.d(TAG, "[onCommandResult] " + cmdMessage);
    }

    /**
     * Tag, alias and mobile-number results are passed unchanged to the base receiver.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The base handling runs first, then the switch state and source are logged.
        super.onNotificationSettingsCheck(context, isOn, source);

        LogUtil.d(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);

    }


}
