package com.fenlarex.jalvitro.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 安装包信息（升级、差分包用）
 */
public final class ApkUtil {

    private ApkUtil() {
    }

    public static String getVersionName(Context context) {
        return PackageUtil.getVersionName(context);
    }

    /**
     * 版本号；取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 已安装 apk 的路径（差分升级的旧包）；取不到时为 null
     */
    public static String getSourceApkPath(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info == null ? null : info.sourceDir;
    }
}
