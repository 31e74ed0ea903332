/*
 * Static handlers that the route mapping calls by path, each taking a Context where needed.
 * Depending on the handler, they log out, close or open web pages, finish the current Activity,
 * broadcast a cash-desk close, refresh user info, record password tracking events, show a
 * fingerprint prompt, share, reload the page, or post the push registration ID. Most handlers
 * first log under the "nativeAction" tag, then hand off to a helper such as WebNavigator,
 * TrackHelper or PushUtils. The Activity-specific handlers check the Context type first and do
 * nothing for other kinds.
 */
package com.fenlarex.jalvitro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenlarex.jalvitro.route.api.Router;
import com.fenlarex.jalvitro.track.TrackHelper;
import com.fenlarex.jalvitro.utils.AlertDialogUtils;
import com.fenlarex.jalvitro.utils.BusManager;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.common.ShareHelper;
import com.fenlarex.common.activity.BaseWebActivity;
import com.fenlarex.common.web.WebNavigator;
import com.fenlarex.push.PushUtils;
import com.fenlarex.util.LoginErrorUtils;

import org.json.JSONObject;

import unnamed.UserInfoManager;
import unnamed.UserInfoUpdatedEvent;

@Keep
public class NonUIActions {

    private static final String TAG = "nativeAction";

    /**
     * 通知退出登陆
     */
    public static void logout(Context context) {
        LogUtil.e(TAG, "logout: ");
        LoginErrorUtils.loginout(context);
    }

    /**
     * 关闭webview页面
     */
    public static void closeWebview(Context context) {
        LogUtil.e(TAG, "closeWebview: ");
        WebNavigator.close(context);
    }

    /**
     * 关闭原生页面
     */
    public static void closeCurPage(Context context) {
        LogUtil.e(TAG, "closeCurPage: ");
        // instanceof is already false for null, so any context that is not an Activity, null
        // included, is ignored without an error.
        if (context != null && context instanceof Activity) {
            ((Activity) context).finish();
        }

    }

    /**
     * 广播通知关闭收银台
     */
    public static void closeCashDesk(Context context) {
        LogUtil.e(TAG, "closeCashDesk: ");
        // Receivers registered with LocalBroadcastManager for the action "finish_cash_desk" get
        // this intent. With a null context nothing is sent.
        Intent intent = new Intent("finish_cash_desk");
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * 原生拉新页面打开的webview
     */
    public static void pushNewPage(Context context, String pageUrl) {
        LogUtil.e(TAG, "pushNewPage: " + pageUrl);
        // TextUtils.isEmpty covers both null and "", so neither one opens a page.
        if (!TextUtils.isEmpty(pageUrl)) {
            WebNavigator.openPage(context, pageUrl);
        }
    }

    /**
     * 关闭新拉起的webview
     */
    public static void closeSubWebview(Context context) {
        LogUtil.e(TAG, "closeSubWebview: ");
        WebNavigator.close(context);
    }

    /**
     * 关闭当前webview 和 finish 当前原生页面
     */
    public static void closeWindowAndFinishPage(Context context) {
        LogUtil.e(TAG, "closeWindowAndFinishPage: ");
        WebNavigator.closeAndFinish(context);
    }

    /**
     * 刷新用户信息, 完成后发送事件通知
     */
    public static void refreshUserInfo(Context context) {
        LogUtil.e(TAG, "refreshUserInfo: ");
        // The UserInfoUpdatedEvent is posted from the refresh callback, so it fires only once
        // refresh reports back. The profile argument is not passed on.
        UserInfoManager.getInstance().refresh(context, profile -> BusManager.post(new UserInfoUpdatedEvent()));
    }

    /**
     * 修改密码成功的打点
     */
    public static void trackPasswordModifyDone() {
        LogUtil.e(TAG, "trackPasswordModifyDone: ");
        TrackHelper.trackEvent("password", "modify", "done");
    }

    /**
     * 设置密码成功的打点
     */
    public static void trackPasswordSetDone() {
        LogUtil.e(TAG, "trackPasswordSetDone: ");
        TrackHelper.trackEvent("password", "set", "done");
    }

    /**
     * 提示开启指纹功能, 确认后跳转生物识别设置页
     */
    public static void openFingerprintDialog(final Context context) {
        LogUtil.e(TAG, "openFingerprintDialog: ");
        // context.getString runs before anything else, so a null context throws here. Confirming
        // the dialog navigates through Router to "/security/biological_settings"; cancelling just
        // closes it.
        AlertDialogUtils.newBuilder(context).setContent(context.getString(R.string.permission_relationship_fingerprint_content))
                .setCancelable(true).setOKBtn(R.string.go_permission_setting)
                .setOKBtnTextColor(ContextCompat.getColor(context, R.color.common_blue_color))
                .setOKCallback(() -> Router.getInstance().build("/security/biological_settings").navigate(context))
                .setCancelBtn(R.string.cancel).show();
    }

    /**
     * 通知开启指纹
     */
    public static void notifyOpenFingerprintDialog(Context context) {
        LogUtil.e(TAG, "notifyOpenFingerprintDialog: ");
        // The call goes through the static fingerprint field on BaseWebActivity, not through the
        // passed-in context's own instance.
        BaseWebActivity.fingerprint.notifyOpenFingerprintDialog(context);
    }

    /**
     * 分享
     */
    public static void gatShare(Context context, String params, final String callback) {
        System.out.println("gatShare: " + params + "," + callback);
        // Sharing only runs for a BaseWebActivity; with any other context the call does nothing.
        if (context instanceof BaseWebActivity) {
            ShareHelper.share((BaseWebActivity) context, params, true, new ShareHelper.ShareCallback() {
                @Override
                public void onShared(JSONObject jsonObject) {
                    // On success, the callback string names the JS function that receives the
                    // result JSON. An empty callback skips the JS call, and cancel or error never
                    // call JS at all.
                    if (!TextUtils.isEmpty(callback)) {
                        ((BaseWebActivity) context).withWebFragment(fragment -> {
                            fragment.callJs(callback, jsonObject);
                            // The block passed to withWebFragment must return a value, so it
                            // returns null once callJs has run.
                            return null;
                        });
                    }
                }

                @Override
                public void onCancel(JSONObject jsonObject) {

                }

                @Override
                public void onError(JSONObject jsonObject) {

                }
            });
        }
    }

    /**
     * 重新加载webview所指页面
     */
    public static void gatReload(Context context) {
        LogUtil.e(TAG, "gatReload: ");
        // Only a BaseWebActivity gets its web fragment reloaded; for other contexts nothing
        // happens.
        if (context instanceof BaseWebActivity) {
            ((BaseWebActivity) context).withWebFragment(fragment -> {
                fragment.reloadPage();
                return null;
            });
        }
    }

    /**
     * 上传registrationID
     */
    public static void postRegistrationID(Context context) {
        LogUtil.e(TAG, "postRegistrationID: ");
        PushUtils.getInstance().postRegistrationID(context);
    }

}
