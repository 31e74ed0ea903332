// Stand-in for JPush's push channel (no server pushes here): a test or the start example hands it a message, and it reaches the app's receivers as JPush's service delivers one.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class JPushDelivery {

    /** The action of the broadcast to a {@link JPushMessageReceiver}. */
    static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    private JPushDelivery() {
    }

    /**
     * A custom (pass-through) message: the MESSAGE_RECEIVED broadcast to the receivers declared for it,
     * and onMessage of the app's JPushMessageReceiver. extra is the message's JSON extras.
     */
    public static void deliverMessage(Context context, String msgId, String title, String message, String extra) {
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.MSG_ID", msgId);
        extras.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title);
        extras.putString("cn.jpush.android.MESSAGE", message);
        extras.putString("cn.jpush.android.EXTRA", extra);
        send(context, "cn.jpush.android.intent.MESSAGE_RECEIVED", extras);
        send(context, ACTION_RECEIVE_MESSAGE, extras);
    }

    private static void send(Context context, String action, Bundle extras) {
        String app = context.getPackageName();
        context.sendBroadcast(new Intent(action).addCategory(app).setPackage(app).putExtras(extras));
    }
}
