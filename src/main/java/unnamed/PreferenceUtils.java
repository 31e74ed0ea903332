/*
 * Stores and reads single values in named private SharedPreferences files, choosing the typed
 * setter or getter from the runtime class of the value or default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtils {

    /**
     * 存储SharePreference
     *
     * @param fileName  Preference的名称
     * @param name      key
     * @param parameter 仅支持基本参数类型。
     */
    public static void putPreference(Context context, String fileName, String name, Object parameter) {
        // 取得对象的类名
        String type = parameter.getClass().getSimpleName();

        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Dispatch uses the simple class name. Any other type, e.g. Double, matches no branch, so
        // nothing is stored, yet commit still runs. A null parameter throws NullPointerException
        // at getClass.
        if ("String".equals(type)) {
            editor.putString(name, (String) parameter);
        } else if ("Integer".equals(type)) {
            editor.putInt(name, (Integer) parameter);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(name, (Boolean) parameter);
        } else if ("Float".equals(type)) {
            editor.putFloat(name, (Float) parameter);
        } else if ("Long".equals(type)) {
            editor.putLong(name, (Long) parameter);
        }
        // commit writes to storage synchronously on the calling thread.
        editor.commit();
    }

    /**
     * 获取保存在Preference的值
     *
     * @param fileName     Preference的名称
     * @param name         key
     * @param defaultValue 默认值
     * @return defaultValue的类型如果是基本参数类型，返回相应类型的值，否则返回null
     */
    public static Object getPreference(Context context, String fileName, String name, Object defaultValue) {

        // The default's class picks the getter. A null default throws here. If the key holds a
        // value of another type, SharedPreferences throws ClassCastException.
        String type = defaultValue.getClass().getSimpleName();

        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sp.getString(name, (String) defaultValue);
        } else if ("Integer".equals(type)) {
            return sp.getInt(name, (Integer) defaultValue);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(name, (Boolean) defaultValue);
        } else if ("Float".equals(type)) {
            return sp.getFloat(name, (Float) defaultValue);
        } else if ("Long".equals(type)) {
            return sp.getLong(name, (Long) defaultValue);
        }

        // Reached for unsupported default types, so a Double default yields null.
        return null;
    }
}
