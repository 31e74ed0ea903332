/*
 * Public entry for short toasts. Empty or null text is dropped, and resource ids are resolved with
 * the given context's resources, then handled the same way via ToastManger.
 */
package com.fenlarex.jalvitro.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

public class ToastUtil {

    private static final String TAG = "ToastUtil";


    public static void show(Context context, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        ToastManger.showShortToast(context, value);
    }

    public static void show(Context context, @StringRes int resId) {
        show(context, context.getResources().getString(resId));
    }
}
