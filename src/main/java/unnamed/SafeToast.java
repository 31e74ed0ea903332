/*
 * Shows messages through one shared toast, reusing it on later calls and logging failures. When
 * the toast is first created, its internal handler, found by reflection, is swapped for a wrapper
 * that discards exceptions thrown while dispatching messages.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenlarex.jalvitro.toast.ToastCompat;
import com.fenlarex.jalvitro.utils.LogUtil;

import java.lang.reflect.Field;

/**
 * @Description 屏蔽Toast内部Handler抛出异常的Toast
 */
public class SafeToast {
    private SafeToast() {
    }

    /**
     * Created once and then reused: later calls only change its text and duration, so every call
     * goes through the same toast.
     */
    public static Toast currentToast;

    private static CharSequence currentText;

    public static void show(Context context, final CharSequence toast, int duration) {
        try {
            // Stored before showing because the failure listener reads this field when it fires,
            // so it logs the latest text rather than the first.
            currentText = toast;
            if (currentToast == null) {
                currentToast = ToastCompat.makeText(context.getApplicationContext(), toast, duration).setOnFailedListener(t ->
                        onToastFailed(currentText, t));
                hookHandler(currentToast);
            } else {
                currentToast.setDuration(duration);
                currentToast.setText(toast);
            }
            currentToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onToastFailed(CharSequence toast, Toast t) {
        LogUtil.e("SafeToast", "failed toast : " + toast);
    }

    public static class SafeHandler extends Handler {
        public final Handler delegate;

        /**
         * Uses the no-argument Handler constructor, so it binds to the calling thread's Looper; if
         * that thread has none, the constructor throws and hookHandler drops the swap.
         */
        public SafeHandler(Handler target) {
            delegate = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Forwards to the original handler, reached through super.dispatchMessage above.
            delegate.handleMessage(msg);
        }
    }

    public static Field toastTnField;
    public static Field handlerField;

    static {
        // If either reflective lookup fails, the fields stay null and the call in hookHandler ends
        // in a caught exception, leaving the toast unwrapped.
        try {
            toastTnField = Toast.class.getDeclaredField("mTN");
            toastTnField.setAccessible(true);
            handlerField = toastTnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    public static void hookHandler(Toast toast) {
        try {
            Object tn = toastTnField.get(toast);
            Handler originHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeHandler(originHandler));
        } catch (Exception ignored) {
        }
    }
}
