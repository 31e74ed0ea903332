/*
 * Opens the welcome screen when this broadcast arrives while the application instance reports the
 * app as not launched; if it is already launched, nothing happens.
 */
package com.fenlarex.broadcast;

import android.content.Context;
import android.content.Intent;

import com.fenlarex.jalvitro.stepcounter.receiver.BaseClickBroadcast;
import com.fenlarex.application.GiveApplication;
import com.fenlarex.launch.activity.WelcomeActivity;

/**
 * 应用未启动时打开欢迎页的广播响应
 */
public class StepCounterReceiver extends BaseClickBroadcast {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!GiveApplication.getInstance().isAppLaunched()) {
            Intent mainActivity = new Intent(context, WelcomeActivity.class);
            // NEW_TASK is required to start an activity from a receiver's context, and CLEAR_TOP
            // drops any activities above an existing welcome screen.
            mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainActivity);
        }
    }
}
