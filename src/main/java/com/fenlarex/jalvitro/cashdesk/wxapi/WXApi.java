/*
 * Holds one lazily created WeChat API handle registered under APP_ID, and uses it to start payment
 * requests. sendReq logs the request as JSON and returns silently for a null context. If WeChat is
 * installed, it hands the request to the handle. Otherwise it broadcasts a local intent on
 * ACTION_AFTER_WX_PAY that carries an int status extra.
 */
package com.fenlarex.jalvitro.cashdesk.wxapi;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class WXApi {
    private final static String TAG = "wx_api";
    public final static String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Shared by all callers. It stays null until getApi or init runs, and each call to init
     * replaces it.
     */
    private static IWXAPI iwxapi;

    public static IWXAPI getApi(Context context) {
        if(iwxapi == null){
            init(context);
        }
        return iwxapi;
    }

    /**
     * Each call creates and registers a new handle instead of reusing the current one, so getApi
     * is the call that reuses it.
     */
    public static void init(Context context) {
        iwxapi = WXAPIFactory.createWXAPI(context, null);// 将该app注册到微信
        iwxapi.registerApp(APP_ID);
    }

    public static void sendReq(Context context, PayReq req) {
        // Logging happens before the null-context check, so even dropped requests appear in the
        // log.
        LogUtil.d(TAG,String.format("req[%s]",new Gson().toJson(req)));
        if(context == null){
            return;
        }
        if (hasInstalledWeChat(context)) {
            getApi(context).sendReq(req);
        }else{
            sendUninstallError(context);
        }
    }

    /**
     * Only receivers registered with LocalBroadcastManager for ACTION_AFTER_WX_PAY in this process
     * get this intent.
     */
    public static void sendUninstallError(Context context) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent();
        intent.putExtra("status", -5);// 自定义异常，未安装微信
        intent.setAction(ACTION_AFTER_WX_PAY);
        localBroadcastManager.sendBroadcast(intent);//发送的广播
    }

    public static boolean hasInstalledWeChat(Context context) {
        boolean installed = getApi(context).isWXAppInstalled();
        LogUtil.d(TAG,String.format("hasInstalledWeChat[%s]",installed));
        return installed;
    }

    /**
     * Not final, so code can reassign it. The sender and any receivers use whatever value it holds
     * when they run.
     */
    public static String ACTION_AFTER_WX_PAY = "wx_pay";
}
