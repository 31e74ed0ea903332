/*
 * Reads and writes single typed values, lists all entries, and removes one key or all keys in a
 * named SharedPreferences file opened with MODE_PRIVATE. No handle is kept: every method fetches
 * the file by configName from the Context on each call, so callers must pass the same name to
 * reach the same data. Writes go through apply(), which updates the in-memory values at once and
 * saves to disk in the background without reporting whether saving failed. Each getter returns its
 * defaultValue when the key is absent.
 */
package com.fenlarex.jalvitro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Package-private, so only code in this package can use these helpers.
 */
class SharePreferenceUtil {

    public SharePreferenceUtil() {
    }

    public static String getString(Context context, String configName, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName,
                Context.MODE_PRIVATE);
        // defaultValue is returned only when the key is missing. A key stored under another type
        // makes the getter throw ClassCastException instead of falling back; the same rule holds
        // for the other typed getters.
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void putString(Context context, String configName, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName,
                Context.MODE_PRIVATE);
        // apply() returns before the disk write, but a get on the same file right afterwards
        // already sees the new value.
        sharedPreferences
                .edit()
                .putString(key, value)
                .apply();
    }

    public static int getInt(Context context, String configName, String key, int defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName,
                Context.MODE_PRIVATE);
        // A value stored with putLong under this key is not read back as an int; the call throws
        // instead.
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static void putInt(Context context, String configName, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName,
                Context.MODE_PRIVATE);
        sharedPreferences
                .edit()
                .putInt(key, value)
                .apply();
    }

    public static boolean getBoolean(Context context, String configName, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName,
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String configName, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName,
                Context.MODE_PRIVATE);
        sharedPreferences
                .edit()
                .putBoolean(key, value)
                .apply();
    }

    public static float getFloat(Context context, String configName, String key, float defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName,
                Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(key, defaultValue);
    }

    public static void putFloat(Context context, String configName, String key, float value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName,
                Context.MODE_PRIVATE);
        sharedPreferences
                .edit()
                .putFloat(key, value)
                .apply();
    }

    public static long getLong(Context context, String configName, String key, long defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName,
                Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defaultValue);
    }

    public static void putLong(Context context, String configName, String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName,
                Context.MODE_PRIVATE);
        sharedPreferences
                .edit()
                .putLong(key, value)
                .apply();
    }

    public static Map<String, ?> getAll(Context context, String configName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName,
                Context.MODE_PRIVATE);
        // Returns every key/value pair currently stored in that file, each value typed as it was
        // written.
        return sharedPreferences.getAll();
    }

    public static void remove(Context context, String configName, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName,
                Context.MODE_PRIVATE);
        // Removing a key that is not present leaves the file unchanged.
        sharedPreferences
                .edit()
                .remove(key)
                .apply();
    }

    public static void removeAll(Context context, String configName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName,
                Context.MODE_PRIVATE);
        // clear() wipes every key in this one file only; files stored under other configName
        // values are untouched.
        sharedPreferences
                .edit()
                .clear()
                .apply();
    }
}
