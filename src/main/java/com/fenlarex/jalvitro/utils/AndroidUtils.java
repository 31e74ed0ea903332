package com.fenlarex.jalvitro.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 应用版本信息
 */
public final class AndroidUtils {

    private static final AndroidUtils INSTANCE = new AndroidUtils();

    private AndroidUtils() {
    }

    public static AndroidUtils getInstance() {
        return INSTANCE;
    }

    public String getVersionName(Context context) {
        return PackageUtil.getVersionName(context);
    }

    /**
     * 版本号的文字形式（请求头 versionCode）
     */
    public String getVersionCode(Context context) {
        return String.valueOf(ApkUtil.getVersionCode(context));
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 应用名（清单里的 label）
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
