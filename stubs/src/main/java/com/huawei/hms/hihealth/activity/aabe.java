// Stand-in for HiHealth's handler of the transparent Activity (decompiled name aabe): on MSG_FINISH it closes that Activity.
package com.huawei.hms.hihealth.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class aabe extends Handler {
    public static final int MSG_FINISH = 1;

    private final WeakReference<Activity> activity;

    public aabe(Activity activity, Looper looper) {
        super(looper);
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity target = activity.get();
        if (msg.what == MSG_FINISH && target != null) {
            target.runOnUiThread(target::finish);
        }
    }
}
