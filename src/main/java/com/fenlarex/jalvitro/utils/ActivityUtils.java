/*
 * Helpers around Activities: finding the one not paused in this process, telling whether a
 * context's Activity is gone, and starting Activities without letting the common launch errors
 * escape. getTopActivity reads the framework's ActivityThread by reflection, and isDestroyed
 * relies on findActivity to unwrap a context. startSchemaUrl builds a VIEW intent and hands it to
 * startActivitySafely, which sets the task flag when needed and catches launch failures.
 */
package com.fenlarex.jalvitro.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Activity 相关：栈顶 Activity、是否已销毁、安全地打开页面
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * 当前进程里正在前台（未暂停）的 Activity；没有时为 null
     */
    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    public static Activity getTopActivity() {
        try {
            // Reads ActivityThread.currentActivityThread() and its private mActivities map by
            // reflection. If any of these names is absent on a device, the exception is logged
            // below and null is returned.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(activityThread);
            if (activities == null) {
                return null;
            }
            for (Object record : activities.values()) {
                Class<?> recordClass = record.getClass();
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                // The first record whose paused flag is false wins; when several records are
                // unpaused, the map's iteration order decides which one is returned.
                if (!pausedField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (Exception e) {
            LogUtil.e("ActivityUtils", "getTopActivity: " + e);
        }
        return null;
    }

    /**
     * context 所属的 Activity 是否已结束或销毁；不属于任何 Activity 的 context 算已销毁
     */
    public static boolean isDestroyed(Context context) {
        Activity activity = findActivity(context);
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private static Activity findActivity(Context context) {
        // Unwraps nested wrappers. A ContextThemeWrapper around an Activity yields that Activity
        // on the second pass, while an Application's chain ends at a base that is not a wrapper
        // and so gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 打开页面；没有能处理的应用时返回 false，不抛出
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        // A non-Activity context has no task to launch into, so the intent needs NEW_TASK. The
        // flag is added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            LogUtil.e("ActivityUtils", "no activity for " + intent + ": " + e);
            return false;
        }
    }

    /**
     * 用外部应用打开 scheme 链接（如 weixin://、alipays://）
     */
    public static boolean startSchemaUrl(Context context, String url) {
        if (url == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // BROWSABLE limits the matches to activities that accept links opened from a browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return startActivitySafely(context, intent);
    }
}
