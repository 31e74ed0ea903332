/*
 * Receives MobPush SDK callbacks. Alias, tag and custom-message callbacks are only logged. When a
 * notification arrives or is opened, the receiver extracts a link through PushUtils and posts an
 * analytics event carrying the message id, title and link. An arriving notification also refreshes
 * the launcher badge and asks MainActivity to update its unread count.
 */
package com.fenlarex.push;

import android.content.Context;

import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.home.activity.MainActivity;
import com.fenlarex.push.event.PushClickedEvent;
import com.fenlarex.push.event.PushReceivedEvent;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

import unnamed.EventPoster;
import unnamed.RedDotCounter;

public class MobPushMessageReceiver implements MobPushReceiver {
    private static final String TAG = "MobPushMessageReceiver";

    @Override
    public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
        LogUtil.d(TAG, "onAliasCallback:" + alias + "  " + operation + "  " + errorCode);
    }


    @Override
    public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
        LogUtil.d(TAG, "onCustomMessageReceive:" + message.toString());
    }

    @Override
    public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
        LogUtil.d(TAG, "MobPush onNotifyMessageOpenedReceive:" + message.toString());
        // The link can be null or empty when neither scheme data nor push data yields a route; it
        // is still put into the event.
        final String linkUrl = PushUtils.getMobPushMessageLinkUrl(message);

        LogUtil.d(TAG, "MobPush onNotifyMessageOpenedReceive:" + linkUrl);
        PushClickedEvent.Properties properties = new PushClickedEvent.Properties(message.getMessageId(), message.getTitle(), linkUrl);
        EventPoster.post(context, new PushClickedEvent(properties));
    }

    @Override
    public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
        LogUtil.d("MobPush onNotifyMessageReceive:" + message.toString());
        final String linkUrl = PushUtils.getMobPushMessageLinkUrl(message);

        PushReceivedEvent.Properties properties = new PushReceivedEvent.Properties(message.getMessageId(), message.getTitle(), linkUrl);
        EventPoster.post(context, new PushReceivedEvent(properties));
        // Runs after the received event is posted; the badge refresh and the unread-count update
        // happen for every arriving notification.
        RedDotCounter.getInstance().getBadgeManager().updateBadge(context);
        MainActivity.sendUpdateUnreadCount(context);

    }

    @Override
    public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
        LogUtil.d(TAG, "onTagsCallback:" + operation + "  " + errorCode);
    }
}
