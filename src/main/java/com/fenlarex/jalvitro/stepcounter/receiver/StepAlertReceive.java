/*
 * Handles the step alert broadcast. When step counting is enabled and the action matches, it
 * starts the step service with the alert's separate flag, then schedules the next alert.
 */
package com.fenlarex.jalvitro.stepcounter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenlarex.jalvitro.stepcounter.StepCounterManager;

import unnamed.Logger;
import unnamed.StepAlertScheduler;

/**
 * 计步提醒广播
 */
public class StepAlertReceive extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (!StepCounterManager.isEnabled()) {
            return;
        }
        if ("action_step_alert".equals(intent.getAction())) {
            // A missing extra reads as false, and the value is copied into a fresh bundle, so the
            // service receives only this flag.
            boolean boolName = intent.getBooleanExtra("intent_name_0_separate", false);
            Bundle bundle = new Bundle();
            bundle.putBoolean("intent_name_0_separate", boolName);
            StepCounterManager.getInstance().startStepService(context, bundle);

            StepAlertScheduler.schedule(context.getApplicationContext());
            Logger.log("TodayStepAlertReceive", "TodayStepAlertReceive");
        }
    }


}
