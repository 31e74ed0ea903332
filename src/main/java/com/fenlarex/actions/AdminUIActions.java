/*
 * Static handlers, marked @RouteAction and kept through shrinking by @Keep, that answer admin-side
 * requests. Three of them reload the enterprise logo, the enterprise theme or the home page by
 * passing the call to MainActivity. versionTooLow shows a cancelable dialog whose confirm button
 * calls launchAppDetail. That method tries to open the app's details page in the store that
 * getMarketPkg picks for the detected ROM, and otherwise falls back to the in-app upgrade check.
 */
package com.fenlarex.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.fenlarex.R;
import com.fenlarex.jalvitro.utils.AlertDialogUtils;
import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.jalvitro.utils.RomUtils;
import com.fenlarex.home.activity.MainActivity;

import unnamed.RouteAction;
import unnamed.UpgradeManager;

@Keep
public class AdminUIActions {
    /**
     * Maps the detected ROM to that vendor's store package. The checks run in order and the first
     * match wins; when none match it returns null, which launchAppDetail treats as "no store".
     */
    public static String getMarketPkg() {
        String pkg = null;
        if (RomUtils.isVivo()) {
            pkg = "com.bbk.appstore";
        } else if (RomUtils.isXiaomi()) {
            pkg = "com.xiaomi.market";
        } else if (RomUtils.isHuawei()) {
            pkg = "com.huawei.appmarket";
        } else if (RomUtils.isOppo()) {
            pkg = "com.oppo.market";
        } else if (RomUtils.isMeizu()) {
            pkg = "com.meizu.mstore";
        }
        return pkg;
    }

    public static void launchAppDetail(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=com.fenlarex");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            String marketPkg = getMarketPkg();
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // Both the no-store branch and any exception, such as no activity handling the
                // pinned intent, fall back to the same upgrade check with 1002.
                UpgradeManager.INSTANCE.checkUpgrade(context, 1002);
            }
        } catch (Exception e) {
            LogUtil.w("启动应用详情页失败, 使用内部检查更新", e.getMessage());
            UpgradeManager.INSTANCE.checkUpgrade(context, 1002);
        }
    }


    @RouteAction
    public static void reloadEnterpriseLogo(Context context) {
        MainActivity.sendReloadLogo(context);
    }

    @RouteAction
    public static void reloadEnterpriseTheme(Context context) {
        MainActivity.sendReloadTheme(context);
    }

    @RouteAction
    public static void versionTooLow(Context context) {
        AlertDialogUtils.newBuilder(context)
            .setContent(context.getString(R.string.string_version_too_low))
            .setCancelable(true)
            .setOKBtn(R.string.string_upgrade_now)
            .setOKBtnTextColor(ContextCompat.getColor(context, R.color.color_ff6600))
            .setOKCallback(() -> launchAppDetail(context))
            .setCancelBtn(R.string.string_cancel)
            .show();
    }

    @RouteAction
    public static void reloadUIOfHome(Context context) {
        MainActivity.sendReloadHomePage(context);
    }
}
