package com.fenlarex.jalvitro.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The class checks of {@link com.fenlarex.util.ClassUtils}, under the package most callers import.
 */
public final class ClassUtils {

    private ClassUtils() {
    }

    public static <T> T objectIsType(Object object, Class<T> clazz) {
        return com.fenlarex.util.ClassUtils.objectIsType(object, clazz);
    }

    public static <T> T parentFragmentOrActivityIsType(Context context, Fragment fragment, Class<T> clazz) {
        return com.fenlarex.util.ClassUtils.parentFragmentOrActivityIsType(context, fragment, clazz);
    }
}
