/*
 * Below API 21, decides at startup whether to block until the secondary dex is ready, then
 * installs MultiDex in the current process. It reads the SHA1 digest of classes2.dex from the APK
 * manifest and compares it with the value stored in preferences named after the app version. A
 * mismatch means LoadMultiDexResActivity has not yet finished for this APK, so it launches that
 * activity and polls until installFinish stores the matching digest or a time limit passes.
 * Processes whose name contains :gat skip all of this.
 */
package com.fenlarex.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.fenlarex.jalvitro.utils.AndroidUtils;
import com.fenlarex.jalvitro.utils.LogUtil;

import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

/**
 * 5.0以下等待第二个dex优化完成后再执行
 * multiDex.install();
 */
@Keep
public abstract class MultidexUtil {

    public static final String TAG = "multidex";
    /**
     * Preference key for the stored digest. installFinish writes it and needWait reads it, both
     * from the same version-named file.
     */
    public static final String KEY_DEX2_SHA1 = "dex2-SHA1-Digest";

    private static String get2thDexSHA1(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        String source = ai.sourceDir;
        JarFile jar = null;
        try {
            jar = new JarFile(source);
            // A missing manifest or a missing classes2.dex entry throws a NullPointerException
            // here. The catch below handles it, so the method returns null.
            Attributes localAttributes = jar.getManifest().getEntries().get("classes2.dex");
            String sha1 = localAttributes.getValue("SHA1-Digest");
            return sha1;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("LoadMultiDex", "get2thDexSha1 error");
        } finally {
            if (jar != null) {
                try {
                    jar.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return null;
    }


    /**
     * Returns the empty string when the pid is not found or the lookup throws, so contains checks
     * on the result simply fail.
     */
    public static String getCurProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
        }
        return "";
    }


    public static void installFinish(Context context) {
        // MODE_MULTI_PROCESS makes a process that already opened this file reload it, so a poller
        // in another process can see the new value.
        SharedPreferences sharedPreferences = context.getSharedPreferences(AndroidUtils.getInstance().getVersionName(context),
                Context.MODE_MULTI_PROCESS);
        // If the digest cannot be read, null is stored, which removes the key. needWait then keeps
        // returning true until the wait times out.
        sharedPreferences.edit().putString(KEY_DEX2_SHA1, get2thDexSHA1(context)).commit();
    }


    /**
     * context is used for the wait and the preference lookups, and context2 for the install.
     * Nothing runs at all when the quick-start check matches.
     */
    public static void multidexCheckOrWait4Dexopt(Context context, Application context2) {
        if (!multidexQuickStartCheck(context2)) {
            if (Build.VERSION.SDK_INT >= 21) {
                //5.0及以上不在这里处理
                return;
            } else {
                if (needWait(context)) {
                    waitForDexopt(context);
                }
                MultiDex.install(context2);
            }
        }
    }

    public static boolean multidexQuickStartCheck(Application context) {
        if (getCurProcessName(context).contains(":gat")) {
            Log.d("LoadMultiDex", "loadDex=:mini start!");
            return true;
        }
        return false;
    }


    /**
     * The stored value defaults to "", and a null digest never matches it, so this returns true
     * whenever the digest cannot be read.
     */
    private static boolean needWait(Context context) {
        String flag = get2thDexSHA1(context);
        Log.d("LoadMultiDex", "loadDex=dex2-sha1 " + flag);
        SharedPreferences sp = context.getSharedPreferences(AndroidUtils.getInstance().getVersionName(context),
                Context.MODE_MULTI_PROCESS);
        String saveValue = sp.getString(KEY_DEX2_SHA1, "");
        return !saveValue.equals(flag);
    }

    public static void waitForDexopt(Context context) {
        Intent intent = new Intent();
        // The class name is the package name plus a fixed suffix, so it resolves only when the
        // package name is com.fenlarex, the Java package prefix of that activity.
        intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".common.activity.LoadMultiDexResActivity"));
        // NEW_TASK is required when starting an activity from a non-activity context such as the
        // Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long startWait = System.currentTimeMillis();
        // 最长等待时间（毫秒）
        long waitTime = 10000;
        // API levels below 12 wait up to 20000 ms instead of 10000 ms.
        if (Build.VERSION.SDK_INT < 12) {
            waitTime = 20000;
        }
        // Re-reads the digest and preferences about every 200 ms. With a 10000 ms limit, that
        // gives roughly 50 checks before returning without a match.
        while (needWait(context)) {
            try {
                long nowWait = System.currentTimeMillis() - startWait;
                Log.d("LoadMultiDex", "loadDex=wait ms :" + nowWait);
                if (nowWait >= waitTime) {
                    return;
                }
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(TAG, e.getMessage());
            }
        }
    }
}
