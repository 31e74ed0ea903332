/*
 * After a 100 ms delay on the main looper, the service looks up a layout, a text view id and two
 * strings by name at run time. It fills the text view with the app name formatted into a message
 * string and shows the view as a short, centred toast. It then stops itself. A second delayed
 * task, at 2500 ms, dismisses the dialog field only if something has set it. showToast depends on
 * toastView having been inflated first, which the delayed task does before calling it.
 */
package com.quatarex.BHCore.BHCoreAssist;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows a centred toast built from the app's resources, then stops itself.
 */
public class AlertService extends Service {

    Handler handler;
    Dialog dialog;
    View toastView;
    Toast toast;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    private void showToast() {
        // The Toast is created once, on the application context, and reused afterwards. Later
        // calls only reset its duration, gravity and view.
        if (toast == null) {
            toast = new Toast(getApplicationContext());
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // toastView must already be inflated; run() sets it just before calling this method.
        toast.setView(toastView);
        toast.show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Bound to the main looper, so the inflation and the toast always run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflate = (LayoutInflater)
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                Application application = AlertService.this.getApplication();
                String packageName = application.getPackageName();
                Resources resources = application.getResources();
                // getIdentifier returns 0 when no resource has that name and type, so every lookup
                // here relies on the app shipping these resources.
                int layoutId = resources.getIdentifier("quatarex_toast_layout", "layout", packageName);
                toastView = inflate.inflate(layoutId, null);
                int quatarex_alert_msg = resources.getIdentifier("tv_toast_clear", "id", packageName);
                TextView textView = (TextView) toastView.findViewById(quatarex_alert_msg);

                int toastStringId = resources.getIdentifier("quatarex_alert_msg", "string", packageName);
                int ids = resources.getIdentifier("app_name", "string", packageName);

                String s = getString(toastStringId);
                // The message string is used as a format pattern, and the app name is its only
                // argument.
                textView.setText(String.format(s, getString(ids)));

                showToast();
                // The service stops right after queuing the toast; the toast itself is displayed
                // by the system.
                stopSelf();
            }
        }, 100);
        // A Handler with no looper argument binds to the current thread's looper, which is the
        // main thread for a service's onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        }, 2500);

    }
}
