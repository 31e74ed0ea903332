/*
 * Reads and writes single values in one fixed preferences file by forwarding each call to
 * SharePreferenceUtil with SP_NAME as the file name. SpUtilsForUser reads its "uid" entry from
 * here to choose the per-user file, so that entry decides where user data is stored.
 */
package com.fenlarex.jalvitro.utils;

import android.content.Context;

public class SpUtilsForGive {

    /**
     * SpUtilsForDebug methods that take a file name reach these same entries when given this
     * string.
     */
    private final static String SP_NAME = "give";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return SharePreferenceUtil.getBoolean(context, SP_NAME, key, defValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return SharePreferenceUtil.getFloat(context, SP_NAME, key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return SharePreferenceUtil.getInt(context, SP_NAME, key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return SharePreferenceUtil.getLong(context, SP_NAME, key, defaultValue);
    }

    /**
     * SpUtilsForUser calls this with key "uid" and default "" on every access, so an empty or
     * missing uid sends user data to the unsuffixed file.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return SharePreferenceUtil.getString(context, SP_NAME, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharePreferenceUtil.putBoolean(context, SP_NAME, key, value);
    }

    public static void putFloat(Context context, String key, float value) {
        SharePreferenceUtil.putFloat(context, SP_NAME, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        SharePreferenceUtil.putInt(context, SP_NAME, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        SharePreferenceUtil.putLong(context, SP_NAME, key, value);
    }

    public static void putString(Context context, String key, String value) {
        SharePreferenceUtil.putString(context, SP_NAME, key, value);
    }

    public static void remove(Context context, String key) {
        SharePreferenceUtil.remove(context, SP_NAME, key);
    }

}
