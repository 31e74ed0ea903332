/*
 * Forwards every read, write and removal to SharePreferenceUtil without caching anything. Methods
 * in the first group fix the file name to SP_NAME. Methods in the second group take the file name
 * as an extra argument ahead of the key, so debug code can read or edit any preferences file by
 * name. Because each call goes straight through, a value written by another helper to the same
 * file name is seen at once.
 */
package com.fenlarex.jalvitro.utils;

import android.content.Context;

import java.util.Map;

public class SpUtilsForDebug {

    /**
     * File name used by every method here that does not take a name argument.
     */
    private static final String SP_NAME = "give_debug";

    /**
     * The second argument is passed through as the file name, not as a key, so this returns every
     * entry of the named file.
     */
    public static Map<String, ?> getAll(Context context, String key) {
        return SharePreferenceUtil.getAll(context, key);
    }

    /**
     * Returns every entry of the debug file as a map from key to stored value.
     */
    public static Map<String, ?> getAll(Context context) {
        return SharePreferenceUtil.getAll(context, SP_NAME);
    }

    /**
     * defValue is handed on unchanged; SharePreferenceUtil decides when it is returned.
     */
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

    public static String getString(Context context, String key, String defaultValue) {
        return SharePreferenceUtil.getString(context, SP_NAME, key, defaultValue);
    }

    /**
     * Writes go to the debug file only, and are read back by the matching getter with the same
     * key.
     */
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

    /**
     * From here on each method takes the file name before the key; getBoolean(ctx, "give", k,
     * false) reads the same entry as SpUtilsForGive.getBoolean(ctx, k, false).
     */
    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return SharePreferenceUtil.getBoolean(context, name, key, defValue);
    }

    public static float getFloat(Context context, String name, String key, float defaultValue) {
        return SharePreferenceUtil.getFloat(context, name, key, defaultValue);
    }

    public static int getInt(Context context, String name, String key, int defaultValue) {
        return SharePreferenceUtil.getInt(context, name, key, defaultValue);
    }

    public static long getLong(Context context, String name, String key, long defaultValue) {
        return SharePreferenceUtil.getLong(context, name, key, defaultValue);
    }

    public static String getString(Context context, String name, String key, String defaultValue) {
        return SharePreferenceUtil.getString(context, name, key, defaultValue);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        SharePreferenceUtil.putBoolean(context, name, key, value);
    }

    public static void putFloat(Context context, String name, String key, float value) {
        SharePreferenceUtil.putFloat(context, name, key, value);
    }

    public static void putInt(Context context, String name, String key, int value) {
        SharePreferenceUtil.putInt(context, name, key, value);
    }

    public static void putLong(Context context, String name, String key, long value) {
        SharePreferenceUtil.putLong(context, name, key, value);
    }

    public static void putString(Context context, String name, String key, String value) {
        SharePreferenceUtil.putString(context, name, key, value);
    }

    public static void remove(Context context, String name, String key) {
        SharePreferenceUtil.remove(context, name, key);
    }

}
