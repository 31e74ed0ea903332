/*
 * Turns push payloads into in-app route strings and reports the push registration id to the
 * backend. Route extraction tries the schemeData extra first and falls back to pushData, whether
 * it reads from MobPush extras or from Intent extras. postRegistrationID gets the id from MobPush
 * asynchronously, while setRegistrationID receives it directly. Both build the request in
 * pushRegistrationID, ignore its result and only log failures. The remaining static methods
 * forward settings to MobPush.
 */
package com.fenlarex.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.fenlarex.jalvitro.biometric.prompt.BiometricPromptManager;
import com.fenlarex.jalvitro.utils.AndroidUtils;
import com.fenlarex.jalvitro.utils.DeviceUtil;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.application.GiveApplication;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.DeviceIdManager;
import io.reactivex.Observable;
import unnamed.TokenManager;

@Keep
public class PushUtils {

    private static final String URL_PASSPORT_COMMON_REGISTRATIONID = "api/v1/common/device/update";

    private static final String TAG = "MobPushLogger";

    public static PushUtils getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The single instance is created when this holder class is first initialized; the outer
     * getInstance just delegates here.
     */
    public static class InstanceHolder {
        public static final PushUtils instance = new PushUtils();

        private InstanceHolder() {
        }


        public static PushUtils getInstance() {
            return instance;
        }
    }

    private PushUtils() {

    }

    /**
     * Returns null for a null message, a null extras map, or any exception, which is printed.
     * Otherwise it returns whatever the two parsers produce.
     */
    public static String getMobPushMessageLinkUrl(MobPushNotifyMessage message) {
        try {
            if (null == message) {
                return null;
            }
            HashMap<String, String> hashMap = message.getExtrasMap();
            if (null == hashMap) {
                return null;
            }
            String schemeDataStr = hashMap.get("schemeData");
            String schemeData = parseSchemeDataStr(schemeDataStr);
            // Empty covers an absent value, invalid JSON, and an object with neither a url nor a
            // name key; in each case pushData is tried.
            if (TextUtils.isEmpty(schemeData)) {
                String pushDataStr = hashMap.get("pushData");
                schemeData = parsePushDataStr(pushDataStr);
            }
            return schemeData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String parsePushDataStr(String pushDataStr) {
        if (TextUtils.isEmpty(pushDataStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(pushDataStr);
            // optString returns an empty string for a missing key, so the isEmpty check also
            // covers an absent url.
            String url = jsonObject.optString("url");
            if (TextUtils.isEmpty(url)){
                String mobPushSroute = jsonObject.optString("mobpush_link_k");
                String mobPushUrl = jsonObject.optString("mobpush_link_v");
                if (!TextUtils.isEmpty(mobPushSroute)) {
                    if (!TextUtils.isEmpty(mobPushUrl)) {
                        // Example: mobpush_link_k "home" and mobpush_link_v "id=5" give
                        // "home?id=5", and an empty value gives just "home". If the key is empty,
                        // the empty url is returned, not null.
                        url = mobPushSroute + "?" + mobPushUrl;
                    } else {
                        url = mobPushSroute;
                    }
                }
            }

            return url;
        } catch (JSONException e) {
            // Malformed JSON is printed and yields null.
            e.printStackTrace();
        }
        return null;
    }

    private static String parseSchemeDataStr(String schemeDataStr) {
        if (TextUtils.isEmpty(schemeDataStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(schemeDataStr);
            // A url key wins over a name key. Every key of the object, url included, is appended
            // as key=value followed by "&", in the order the keys iterator gives. For example, url
            // u and t 1 give the web prefix plus "url=u&t=1&".
            if (jsonObject.has("url")) {
                StringBuilder builder = new StringBuilder("gatgive://page.gat/web?");
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // getString turns numbers and other non-string values into their text form.
                    String value = jsonObject.getString(key);
                    builder.append(key).append("=").append(value).append("&");
                }
                return builder.toString();
            } else if (jsonObject.has("name")) {
                Iterator<String> iterator = jsonObject.keys();
                StringBuilder builder = new StringBuilder("gatgive://page.gat/native?");
                // The index puts "&" only between pairs, so this native form has no trailing
                // separator, e.g. "name=a&id=2".
                int index = 0;
                while (iterator.hasNext()) {
                    if (index > 0) {
                        builder.append("&");
                    }
                    String key = iterator.next();
                    String value = jsonObject.getString(key);
                    builder.append(key).append("=").append(value);
                    index++;
                }
                return builder.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when the object has neither key or parsing failed.
        return null;
    }

    /**
     * Same order as getMobPushMessageLinkUrl, but reads from Intent extras; a null intent or
     * missing extras gives null.
     */
    public static String getRouterPage(Intent intent) {
        if (null == intent) {
            return null;
        }
        final BaseBundle extras = intent.getExtras();
        if (null != extras) {
            String schemeDataStr = extras.getString("schemeData");
            String schemeData = parseSchemeDataStr(schemeDataStr);
            if (TextUtils.isEmpty(schemeData)) {
                String pushDataStr = extras.getString("pushData");
                schemeData = parsePushDataStr(pushDataStr);
            }
            return schemeData;
        }
        return null;
    }

    /**
     * Uses the first element that has mobpush_link_k and joins key and value with "?", giving "k?"
     * if the value is missing. With no match it returns an empty string; a null array gives null.
     */
    public static String getRouterPage(JSONArray jsonArray) {
        if (null != jsonArray) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dataObject = jsonArray.optJSONObject(i);
                if (dataObject.has("mobpush_link_k")) {
                    String mobPushUrl = dataObject.optString("mobpush_link_k");
                    String mobPushData = dataObject.optString("mobpush_link_v");
                    builder.append(mobPushUrl).append("?").append(mobPushData);
                    break;
                }
            }
            return builder.toString();
        }
        return null;
    }


    /**
     * Only an Activity can build the prompt manager, so an Application context always reports
     * false.
     */
    private boolean isSupportFinger(Context context) {
        boolean result = false;
        if (context instanceof Activity) {
            BiometricPromptManager biometricPromptManager = new BiometricPromptManager((Activity) context);
            result = biometricPromptManager.isHardwareSupported();
        }
        return result;
    }

    /**
     * 将指纹状态及mob推送id等信息推送到服务器
     *
     * @param registrationID mob推送id
     * @param isSupportFinger 当前设备是否支持指纹识别
     * @return 请求结果
     */
    private Observable<JsonObject> pushRegistrationID(final String registrationID, boolean isSupportFinger) {
        // The request body pairs the registration id with device, OS, app and install details.
        JsonObject params = new JsonObject();
        params.addProperty("mob_push_id", registrationID);
        // Encodes support as 1 and no support as 2.
        params.addProperty("support_biometric", isSupportFinger ? 1 : 2);
        params.addProperty("device_name", DeviceUtil.getDeviceName(GiveApplication.instance));
        params.addProperty("os_version", DeviceUtil.getInstance().getOsVersion());
        params.addProperty("app_version", AndroidUtils.getInstance().getVersionName(GiveApplication.instance));
        params.addProperty("client_device_id", DeviceUtil.getInstance().getDeviceId(GiveApplication.instance));
        params.addProperty("install_id", DeviceUtil.getInstance().getInstallId(GiveApplication.instance));
        params.addProperty("build_info", DeviceUtil.getBuildInfo(GiveApplication.instance));

        final DeviceIdManager storage = DeviceIdManager.INSTANCE;
        // Both the currently resolved device id and the previously stored one are sent, letting
        // the server relate the two.
        params.addProperty("device_id", storage.resolveDeviceId());
        params.addProperty("old_device_id", storage.getStoredDeviceId());

        return ApiClient.getInstance().post(URL_PASSPORT_COMMON_REGISTRATIONID,
                params,
                JsonObject.class);
    }


    /**
     * These static methods only pass their argument through to the matching MobPush call.
     */
    public static void notificationClickAck(Intent intent) {
        MobPush.notificationClickAck (intent);
    }

    public static void setClickNotificationToLaunchMainActivity(boolean set) {
        MobPush.setClickNotificationToLaunchMainActivity(set);
    }

    public static void setAppForegroundHiddenNotification(boolean set) {
        MobPush.setAppForegroundHiddenNotification(set);
    }

    /**
     * 获取mob推送id,在获取到mob推送id之后调用pushRegistrationID方法。
     * @param context activity or applicaiton
     */
    public void postRegistrationID(Context context) {
        TokenManager.getInstance().init(context);
        // The id arrives asynchronously, so the fingerprint check runs with the captured context
        // inside the callback. The request's result is ignored and an error is only logged.
        MobPush.getRegistrationId(registrationId -> {
            LogUtil.d(TAG, "onCallback:  MobPush.getRegistrationId " + registrationId);
            pushRegistrationID(registrationId, isSupportFinger(context)).subscribe(result -> { },
                    throwable -> LogUtil.d(TAG, "pushRegistrationID failed " + throwable));
        });
    }

    /**
     * 推送SDK下发注册id后（JPush 的 REGISTRATION 广播），把它和指纹状态等信息推送到服务器
     *
     * @param registrationID 推送注册id
     */
    public void setRegistrationID(Context context, String registrationID) {
        // Counts as fingerprint-capable only when the given context is an Activity; the result is
        // discarded and failures are logged.
        pushRegistrationID(registrationID, isSupportFinger(context)).subscribe(result -> { },
                throwable -> LogUtil.d(TAG, "pushRegistrationID failed " + throwable));
    }

    public static void setBadgeCounts(int count) {
        MobPush.setBadgeCounts(count);
    }

    public static void setShowBadge(boolean showBadge) {
        MobPush.setShowBadge(showBadge);
    }
}
