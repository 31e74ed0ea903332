// Stand-in for MobTech SecVerify (no carrier one-key login on this device: no SIM of a supported carrier, no carrier SDK): preVerify and verify answer onFailure; the page settings and callbacks are kept.
package com.mob.secverify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.core.CoreManager;
import com.mob.secverify.core.UiSettingsManager;
import com.mob.secverify.datatype.UiSettings;

public final class SecVerify {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String UNAVAILABLE = "一键登录不可用：本机没有可用的运营商SIM卡";

    private static volatile int timeOutMs = 4000;
    private static volatile boolean autoFinishOAuthPage = true;

    private SecVerify() {
    }

    public static void setTimeOut(int timeOutMs) {
        SecVerify.timeOutMs = timeOutMs;
    }

    public static void setUiSettings(UiSettings uiSettings) {
        UiSettingsManager.getInstance().setUiSettings(uiSettings);
    }

    /** Hands the app the object on which it registers the login page's event handlers. */
    public static void OtherOAuthPageCallBack(OAuthPageEventCallback callback) {
        callback.initCallback(new OAuthPageEventCallback.OAuthPageEventResultCallback(
                CoreManager.getInstance().getPageEventCallbacks()));
    }

    public static void autoFinishOAuthPage(boolean autoFinish) {
        autoFinishOAuthPage = autoFinish;
    }

    /** Closes the login page if one is open. */
    public static void finishOAuthPage() {
        Activity page = CoreManager.getInstance().getOpenPage();
        if (page != null && !page.isFinishing()) {
            page.finish();
        }
        CoreManager.getInstance().setOpenPage(null);
    }

    public static void preVerify(final PreVerifyCallback callback) {
        MAIN.post(() -> callback.onFailure(new VerifyException(VerifyException.CODE_ONE_KEY_LOGIN_UNAVAILABLE, UNAVAILABLE)));
    }

    public static void verify(final VerifyCallback callback) {
        MAIN.post(() -> callback.onFailure(new VerifyException(VerifyException.CODE_ONE_KEY_LOGIN_UNAVAILABLE, UNAVAILABLE)));
    }
}
