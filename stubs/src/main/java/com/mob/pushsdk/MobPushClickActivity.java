// Stand-in for MobPush's handling of a tapped notification: the receivers hear of it, then the page that the message's link names (pushData's mobpush_link_k, with mobpush_link_v as its query) opens, or else the app's launcher page, with the message's extras.
package com.mob.pushsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MobPushClickActivity extends Activity {

    static Intent intent(Context context, MobPushNotifyMessage message) {
        return new Intent(context, MobPushClickActivity.class)
                .putExtra("id", message.getMessageId()).putExtra("title", message.getTitle())
                .putExtra("content", message.getContent()).putExtra("extras", message.getExtrasMap());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent tapped = getIntent();
        HashMap<String, String> extras = (HashMap<String, String>) tapped.getSerializableExtra("extras");
        if (extras == null) {
            extras = new HashMap<>();
        }
        MobPushNotifyMessage message = new MobPushNotifyMessage(tapped.getStringExtra("id"),
                tapped.getStringExtra("title"), tapped.getStringExtra("content"), extras);
        for (MobPushReceiver receiver : MobPush.receivers) {
            receiver.onNotifyMessageOpenedReceive(this, message);
        }
        Intent open = linkIntent(extras.get("pushData"));
        if (open == null && MobPush.clickNotificationToLaunchMainActivity()) {
            open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        }
        if (open != null) {
            for (Map.Entry<String, String> e : extras.entrySet()) {
                open.putExtra(e.getKey(), e.getValue());
            }
            startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        finish();
    }

    private Intent linkIntent(String pushData) {
        if (TextUtils.isEmpty(pushData)) {
            return null;
        }
        try {
            JSONObject data = new JSONObject(pushData);
            String link = data.optString("mobpush_link_k");
            if (TextUtils.isEmpty(link)) {
                return null;
            }
            String query = data.optString("mobpush_link_v");
            Uri uri = Uri.parse(TextUtils.isEmpty(query) ? link : link + "?" + query);
            return new Intent(Intent.ACTION_VIEW, uri).setPackage(getPackageName());
        } catch (Exception e) {
            return null;
        }
    }
}
