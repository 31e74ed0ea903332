/*
 * On system shutdown, if step counting is enabled, asks the step service controller to stop the
 * service, passing true.
 */
package com.fenlarex.jalvitro.stepcounter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenlarex.jalvitro.stepcounter.StepCounterManager;

import unnamed.Logger;
import unnamed.StepServiceController;

/**
 * 系统关机广播
 */
public class StepShutdownReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (!StepCounterManager.isEnabled()) {
            return;
        }
        // Any other action delivered to this receiver is ignored.
        if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
            Logger.log("StepShutdownReceiver", "TodayStepShutdownReceiver");
            StepServiceController.stop(context, true);
        }
    }

}
