/*
 * Stores values in a preferences file chosen per user and keeps track of which keys may be thrown
 * away. Each access first asks getSpName for the file name, which reads the current uid from
 * SpUtilsForGive, so reads and writes follow whichever uid is stored at the moment of the call.
 * Every write that is not flagged persistent also adds its key to a JSON list kept under KEY_TEMP
 * in the same file. clear later removes every listed key together with the list. Gson converts the
 * list to and from a string.
 */
package com.fenlarex.jalvitro.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SpUtilsForUser {

    private static final String USER = "user";
    /**
     * Key of the JSON array of non-persistent keys; the array is stored in the per-user file like
     * any other string.
     */
    private static final String KEY_TEMP = "key_temp_list";
    /**
     * 默认是否永久保存
     */
    private static final boolean DEFAULT_IS_PERSISTENT = false;

    /**
     * 获取sp文件名称，自动拼接用户uid
     */
    private static String getSpName(Context context, String name) {
        // Example: uid "42" gives the file name MD5Util.md5("user_42"), while an empty or absent
        // uid gives plain "user"; data written before a uid is stored is therefore not seen once
        // one is.
        String sp = SpUtilsForGive.getString(context, "uid", "");
        if (!TextUtils.isEmpty(sp)) {
            return MD5Util.md5(name + "_" + sp);
        }
        return name;
    }

    /**
     * 清除被标记为非持久性的键值
     */
    public static void clear(Context context) {
        // Read through getString, so only the current user's list is cleared.
        String list = getString(context, KEY_TEMP, "");
        if (TextUtils.isEmpty(list)) return;

        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Gson returns null when the stored text is the JSON null literal, hence the check
            // below.
            List<String> keys = gson.fromJson(list, type);
            if (keys == null) {
                return;
            }
            int size = keys.size();
            if (size == 0) {
                return;
            }
            for (int i = 0; i < size; i++) {
                // The list also holds KEY_TEMP itself (see saveTempKeyList), so the list entry is
                // dropped inside this loop; the explicit remove below covers it either way.
                remove(context, keys.get(i));
            }
            remove(context, KEY_TEMP);
        } catch (JsonSyntaxException e) {
            // Malformed JSON leaves every value and the list untouched.
            e.printStackTrace();
        }
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return SharePreferenceUtil.getBoolean(context, getSpName(context, USER), key, defValue);
    }

    public static float getLong(Context context, String key, float defaultValue) {
        return SharePreferenceUtil.getFloat(context, getSpName(context, USER), key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return SharePreferenceUtil.getInt(context, getSpName(context, USER), key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return SharePreferenceUtil.getLong(context, getSpName(context, USER), key, defaultValue);
    }

    /**
     * 获取当前用户sp中的字符串值
     */
    public static String getString(Context context, String key, String defaultValue) {
        return SharePreferenceUtil.getString(context, getSpName(context, USER), key, defaultValue);
    }

    /**
     * The value is written before its key is recorded, so if the list JSON is malformed the value
     * stays stored but clear will not remove it.
     */
    public static void putBoolean(Context context, String key, boolean value, boolean isPersistent) {
        SharePreferenceUtil.putBoolean(context, getSpName(context, USER), key, value);
        saveTempKeyList(context, key, isPersistent);
    }

    /**
     * Without the flag the key counts as non-persistent and will be removed by clear.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value, DEFAULT_IS_PERSISTENT);
    }

    public static void putFloat(Context context, String key, float value, boolean isPersistent) {
        SharePreferenceUtil.putFloat(context, getSpName(context, USER), key, value);
        saveTempKeyList(context, key, isPersistent);
    }

    public static void putFloat(Context context, String key, float value) {
        putFloat(context, key, value, DEFAULT_IS_PERSISTENT);
    }

    public static void putInt(Context context, String key, int value, boolean isPersistent) {
        SharePreferenceUtil.putInt(context, getSpName(context, USER), key, value);
        saveTempKeyList(context, key, isPersistent);
    }

    public static void putInt(Context context, String key, int value) {
        putInt(context, key, value, DEFAULT_IS_PERSISTENT);
    }

    public static void putLong(Context context, String key, long value, boolean isPersistent) {
        SharePreferenceUtil.putLong(context, getSpName(context, USER), key, value);
        saveTempKeyList(context, key, isPersistent);
    }

    public static void putLong(Context context, String key, long value) {
        putLong(context, key, value, DEFAULT_IS_PERSISTENT);
    }

    public static void putString(Context context, String key, String value, boolean isPersistent) {
        SharePreferenceUtil.putString(context, getSpName(context, USER), key, value);
        saveTempKeyList(context, key, isPersistent);
    }

    public static void putString(Context context, String key, String value) {
        putString(context, key, value, DEFAULT_IS_PERSISTENT);
    }

    public static void remove(Context context, String key) {
        SharePreferenceUtil.remove(context, getSpName(context, USER), key);
    }

    /**
     * 保存被标记为非持久性的key到缓存列表中
     */
    private static void saveTempKeyList(Context context, String key, boolean isPersistent) {
        if (isPersistent) {
            return;
        }
        String list = getString(context, KEY_TEMP, "");
        Gson gson = new Gson();
        List<String> keys;

        if (TextUtils.isEmpty(list)) {
            keys = new ArrayList<>();
        } else {
            try {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                keys = gson.fromJson(list, type);
                // Gson returns null for stored text that is the JSON null literal; a new empty
                // list takes its place.
                if (keys == null) {
                    keys = new ArrayList<>();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Returns instead of replacing the unreadable list with a new one, so the entries
                // it already holds are kept.
                return;
            }
        }

        // This check is also what ends the recursion started by the putString call below.
        if (keys.contains(key)) {
            return;
        }
        keys.add(key);
        String result = gson.toJson(keys);
        // putString without a flag is non-persistent, so this call runs saveTempKeyList again for
        // KEY_TEMP. For key "a", the first call writes ["a"], the nested call adds KEY_TEMP and
        // writes ["a","key_temp_list"], and a third call finds KEY_TEMP already present and
        // returns.
        putString(context, KEY_TEMP, result);
    }
}
