/*
 * Static actions, each marked @RouteAction, that carry out native work: launching a WeChat mini
 * program, sharing, opening or closing pages, opening the system browser, login and logout
 * notices, push registration, user refresh and a fingerprint prompt. Two of them,
 * launchWXMiniProgram and gatShare, take a JavaScript callback name. When their async work
 * returns, they pass the result back through BaseWebActivity.withWebFragment and callJs, but only
 * if the context is that activity and the name is non-empty. The context's type decides whether
 * some actions run at all. The mini program launch, closeCurPage and gatShare need an Activity,
 * and gatReload needs a BaseWebActivity; with any other context they return without doing
 * anything.
 */
package com.fenlarex.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenlarex.R;
import com.fenlarex.jalvitro.route.api.AiRouteHub;
import com.fenlarex.jalvitro.utils.AlertDialogUtils;
import com.fenlarex.jalvitro.utils.BusManager;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.jalvitro.utils.ToastUtil;
import com.fenlarex.common.activity.BaseWebActivity;
import com.fenlarex.push.PushUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import unnamed.LoginHelper;
import unnamed.RouteAction;
import unnamed.JsShareHelper;
import unnamed.UserProfileUpdateEvent;
import unnamed.UserSession;
import unnamed.WebNavigator;
import unnamed.WxMiniProgramLauncher;

@Keep
public class NonUIActions {

    private static final String TAG = "nativeAction";

    @RouteAction
    public static void launchWXMiniProgram(Context context, String miniProgramId, String path, int type, String callback) {
        LogUtil.i("launch_wx_mini_program");
        if (context instanceof Activity) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            // Without the client installed, the user gets a toast and the JS callback is never
            // invoked.
            if (!iwxapi.isWXAppInstalled()) {
                ToastUtil.show(context, R.string.wechat_client_inavailable);
                return;
            }

            // 小程序启动完毕返回,调用js回调
            WxMiniProgramLauncher.INSTANCE.launchMiniProgram((Activity) context, miniProgramId, path, type, (result) -> {
                LogUtil.i(result);
                // The launcher's result becomes the single argument of the named JS function. An
                // empty name or a non-web activity drops it.
                if (!TextUtils.isEmpty(callback) && context instanceof BaseWebActivity) {
                    ((BaseWebActivity) context).withWebFragment((webFragment -> {
                        webFragment.callJs(callback, new Object[]{result});
                        // withWebFragment and the launcher take value-returning callbacks, so each
                        // lambda ends with return null.
                        return null;
                    }));
                }
                return null;
            });
        }
    }

    @RouteAction
    public static void gatReload(Context context) {
        LogUtil.e(TAG, "gatReload: ");
        // The reload reaches only the top web fragment of a BaseWebActivity; other contexts are
        // ignored.
        if (context instanceof BaseWebActivity) {
            ((BaseWebActivity) context).withWebFragment((topWebFragment) -> {
                topWebFragment.reloadPage();
                return null;
            });
        }
    }

    @RouteAction
    public static void closeWindowAndFinishPage(Context context) {
        LogUtil.e(TAG, "closeWindowAndFinishPage: ");
        WebNavigator.INSTANCE.openWebPlain(context);
    }

    @RouteAction
    public static void closeCurPage(Context context) {
        LogUtil.e(TAG, "closeCurPage: ");
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @RouteAction
    public static void closeWebview(Context context) {
        LogUtil.e(TAG, "closeWebview: ");
        WebNavigator.INSTANCE.openWeb(context);
    }

    @RouteAction
    public static void closeSubWebview(Context context) {
        LogUtil.e(TAG, "closeSubWebview: ");
        WebNavigator.INSTANCE.openWeb(context);
    }

    @RouteAction
    public static void closeCashDesk(Context context) {
        LogUtil.e(TAG, "closeCashDesk: ");
        Intent intent = new Intent("finish_cash_desk");
        // With a null context nothing is sent. Through LocalBroadcastManager, the
        // "finish_cash_desk" intent reaches only receivers registered in this process.
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }


    @RouteAction
    public static void trackPasswordModifyDone() {
        LogUtil.e(TAG, "trackPasswordModifyDone: ");
    }

    @RouteAction
    public static void trackPasswordSetDone() {
        LogUtil.e(TAG, "trackPasswordSetDone: ");
    }


    @RouteAction
    public static void gatShare(Context context, String shareParams, String callbackName) {
        System.out.println("gatShare: " + shareParams + "," + callbackName);
        if (context instanceof Activity) {
            // Only onSuccess reports back to the page. On failure or cancel the JS callback is
            // never called.
            JsShareHelper.share((Activity) context, shareParams, true, new JsShareHelper.ShareCallback() {
                @Override
                public void onSuccess(JSONObject extra) {
                    if (!TextUtils.isEmpty(callbackName) && context instanceof BaseWebActivity) {
                        ((BaseWebActivity) context).withWebFragment((topWebFragment) -> {
                            topWebFragment.callJs(callbackName, new Object[]{extra});
                            return null;
                        });
                    }
                }

                @Override
                public void onFail(JSONObject extra) {

                }

                @Override
                public void onCancel(JSONObject extra) {

                }
            });
        }
    }

    @RouteAction
    public static void pushNewPage(Context context, String url) {
        LogUtil.e(TAG, "pushNewPage: " + url);
        // A null or empty url opens nothing.
        if (!TextUtils.isEmpty(url)) {
            WebNavigator.INSTANCE.openWebWithUrl(context, url);
        }
    }

    @RouteAction
    public static void loginOffline(Context context, String phone) {
        LogUtil.e(TAG, "login_offline: ");
        LoginHelper.notifyLoginStart(context);
    }

    @RouteAction
    public static void openFingerprintDialog(Context context) {
        LogUtil.e(TAG, "openFingerprintDialog: ");
        AlertDialogUtils.newBuilder(context)
            .setContent(context.getString(R.string.string_goto_open_fingerprint))
            .setCancelable(true)
            .setOKBtn(R.string.string_open_fingerprint)
            .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_ff6600))
            .setOKCallback(() -> {
                // Confirming navigates to the biological settings route through AiRouteHub; the
                // cancel button has no callback.
                AiRouteHub.getInstance()
                    .getRoute("/security/biological_settings")
                    .navigate(context);
            })
            .setCancelBtn(R.string.string_cancel)
            .show();

    }

    @RouteAction
    public static void notifyOpenFingerprintDialog(Context context) {
        LogUtil.e(TAG, "notifyOpenFingerprintDialog: ");
        // Passes the request to BaseWebActivity's companion rather than building the dialog here,
        // as openFingerprintDialog does.
        BaseWebActivity.Companion.sendOpenFingerprintDialog(context);
    }

    @RouteAction
    public static void postRegistrationID(Context context) {
        LogUtil.e(TAG, "postRegistrationID: ");
        PushUtils.getInstance().postRegistrationID(context);
    }

    @RouteAction
    public static void logout(Context context) {
        LogUtil.e(TAG, "logout: ");
        LoginHelper.notifyLoginEnd(context);
    }

    @RouteAction
    public static void refreshUserInfo(Context context) {
        // A UserProfileUpdateEvent is posted for each profile emitted by fetchProfile(true). Both
        // subscribe handlers are empty, so an error ends the stream without posting an event and
        // without being rethrown as an unhandled Rx error.
        UserSession.getInstance().fetchProfile(true)
            .doOnNext((profile) -> BusManager.post(new UserProfileUpdateEvent()))
            .subscribe(result -> { }, throwable -> { });
    }

    @RouteAction
    public static void openBrowser(Context context, String url) {
        // Uri.decode undoes percent-encoding before parsing, so "a%20b" becomes "a b".
        // CATEGORY_BROWSABLE limits the targets to activities that accept browsable links.
        Uri uri = Uri.parse(Uri.decode(url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        context.startActivity(intent);
    }
}
