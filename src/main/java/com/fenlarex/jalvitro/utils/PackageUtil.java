/*
 * Reads this app's own PackageInfo, looked up by its package name with no extra flags, and exposes
 * three of its fields. A lookup that fails with NameNotFoundException prints the error and gives
 * null, which each getter turns into an empty string or 0.
 */
package com.fenlarex.jalvitro.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本应用包信息
 */
public final class PackageUtil {

    private PackageUtil() {
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 版本名；取不到时为 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A package that is found but has a null versionName also yields an empty string.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 首次安装时间（毫秒）；取不到时为 0
     */
    public static long getPackageFirstInstallTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0L : info.firstInstallTime;
    }

    /**
     * 最近一次更新时间（毫秒）；取不到时为 0
     */
    public static long getPackageLastUpdateTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0L : info.lastUpdateTime;
    }
}
