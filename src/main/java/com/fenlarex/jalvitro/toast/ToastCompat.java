/*
 * Wraps a real Toast made by Toast.makeText and forwards showing, cancelling, duration, text and
 * gravity to it; the wrapper's own Toast state is not used by those calls. show catches a
 * RuntimeException from the wrapped toast and passes the wrapper to the optional listener, so the
 * listener must be registered before show is called.
 */
package com.fenlarex.jalvitro.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * A Toast whose show() never throws: a failure (a window token gone, a system refusing the toast)
 * is handed to the OnFailedListener instead.
 */
public final class ToastCompat extends Toast {

    public interface OnFailedListener {
        void onFailed(Toast toast);
    }

    /**
     * Only the methods overridden here reach this toast; for any other Toast setting, work on
     * getBaseToast().
     */
    private final Toast mBase;
    private OnFailedListener mOnFailedListener;

    private ToastCompat(Context context, Toast base) {
        super(context);
        mBase = base;
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        return new ToastCompat(context, Toast.makeText(context, text, duration));
    }

    public ToastCompat setOnFailedListener(OnFailedListener listener) {
        mOnFailedListener = listener;
        return this;
    }

    public Toast getBaseToast() {
        return mBase;
    }

    @Override
    public void show() {
        // Only RuntimeException is caught. With no listener set, the failure is dropped without
        // any report.
        try {
            mBase.show();
        } catch (RuntimeException e) {
            if (mOnFailedListener != null) {
                mOnFailedListener.onFailed(this);
            }
        }
    }

    @Override
    public void cancel() {
        mBase.cancel();
    }

    @Override
    public void setDuration(int duration) {
        mBase.setDuration(duration);
    }

    @Override
    public int getDuration() {
        return mBase.getDuration();
    }

    @Override
    public void setText(CharSequence s) {
        mBase.setText(s);
    }

    @Override
    public void setText(int resId) {
        mBase.setText(resId);
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        mBase.setGravity(gravity, xOffset, yOffset);
    }
}
