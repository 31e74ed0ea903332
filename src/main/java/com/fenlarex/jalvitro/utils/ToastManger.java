/*
 * Package-private helper that shows short or long toasts from text or string resources. Resource
 * ids are resolved to text through the application context, and every call then reaches one text
 * path. That path drops a null context and posts the work to Dispatcher, where a finishing or
 * destroyed Activity is skipped and SafeToast shows the message.
 */
package com.fenlarex.jalvitro.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import unnamed.Dispatcher;
import unnamed.SafeToast;

class ToastManger {

    private ToastManger() {
    }

    public static void showLongToast(final Context context, final CharSequence text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showShortToast(final Context context, final CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    private static void showToast(final Context context, final CharSequence text,
                                  final int length) {
        if (context == null) {
            return;
        }
        // The Activity state is checked when the posted task runs, not when the call is made, so a
        // page closed in between gets no toast.
        Dispatcher.post(() -> {
            if (context instanceof Activity) {
                final Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    return;
                }
                if (activity.isDestroyed()) {
                    return;
                }
            }

            // Any exception from showing is printed and swallowed inside the posted task.
            try {
                SafeToast.show(context, text, length);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    public static void showLongToast(final Context context,
                                     @StringRes int resId) {
        showToast(context, resId, Toast.LENGTH_LONG);
    }

    public static void showShortToast(final Context context,
                                      @StringRes int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    private static void showToast(final Context context, @StringRes int resId, final int length) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        String text = appContext.getString(resId);
        showToast(context, text, length);
    }
}
