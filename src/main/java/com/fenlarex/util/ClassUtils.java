/*
 * Generic type-check helpers that return an object cast to the requested class, or null when it is
 * not an instance of it.
 */
package com.fenlarex.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * 各种转换
 */
public class ClassUtils {


    /**
     * 如果对象是clazz的兼容类型，返回转换过的对象，否则返回null
     *
     * @param clazz    类型
     */
    public static <T> T objectIsType(Object fragment, Class<T> clazz) {
        // isInstance is false for null, so a null object yields null rather than an exception.
        if (clazz.isInstance(fragment)) {
            return clazz.cast(fragment);
        }

        return null;
    }

    /**
     * 返回Fragment中父fragment
     *
     * @param clazz    类型
     * @return 如果父fragment是clazz的兼容类型，则返回转换过的父fragment
     * 如果父Fragment未找到，再次从context中寻找。
     */
    public static <T> T parentFragmentOrActivityIsType(Context context, Fragment fragment, Class<T> clazz) {

        T result = null;
        // fragment must be non-null because it is dereferenced here.
        final Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment != null) {
            if (clazz.isInstance(parentFragment)) {
                result = objectIsType(parentFragment, clazz);
            }

        }

        // Falls back to the context only when the parent is absent or not of the requested type.
        // If neither matches, null is returned.
        if (result == null) {
            result = objectIsType(context, clazz);
        }

        return result;
    }


}
