/*
 * Shows a single top-of-screen message popup shared by the whole app and hides it again after
 * three seconds or on an upward swipe. show builds the PopupWindow once, with the calling
 * activity's context, and reuses it on later calls; a main-looper handler dismisses it when
 * message 100 arrives. dismissAndRelease clears the shared window, so the next show builds a fresh
 * one.
 */
package com.fenlarex.home.snackbar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlarex.R;

public class SnackbarManager {

    public static PopupWindow popupWindow;

    public static class MessageParams {
        public CharSequence text;
        public View.OnClickListener clickListener;
    }

    /**
     * Every message that reaches this handler, whatever its what value, leads to dismiss on the
     * main thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };

    public static void dismiss() {
        // The isShowing check makes a second dismiss message, after the popup is already hidden,
        // do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static void dismissAndRelease() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    /**
     * Always returns true, so the swipe listener tells the content view the gesture is handled.
     */
    public static boolean requestDismiss() {
        handler.sendEmptyMessage(100);
        return true;
    }

    public static void show(Activity activity, MessageParams params) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
            TopWindowContentView contentView = new TopWindowContentView(activity);
            contentView.setOnScrollUpListener(() -> requestDismiss());
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.message_popup_window_anim_style);
        }
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
            ((TextView) popupWindow.getContentView().findViewById(R.id.content)).setText(params.text);
            popupWindow.getContentView().setOnClickListener(params.clickListener);
            // Cancelling the pending timer first restarts it: shows at 0 s and 2 s hide the popup
            // at 5 s, not 3 s.
            handler.removeMessages(100);
            handler.sendEmptyMessageDelayed(100, 3000);
        }
    }

}
