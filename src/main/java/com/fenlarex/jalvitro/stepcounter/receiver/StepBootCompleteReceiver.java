/*
 * After boot, starts the step service with a bundle marking the start as boot-triggered, but only
 * when step counting is enabled.
 */
package com.fenlarex.jalvitro.stepcounter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenlarex.jalvitro.stepcounter.StepCounterManager;

import unnamed.Logger;

/**
 * 开机启动广播
 */
public class StepBootCompleteReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent action is not checked, so any broadcast delivered to this receiver starts the
        // service.
        if (!StepCounterManager.isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_name_boot", true);
        StepCounterManager.getInstance().startStepService(context, bundle);
        Logger.log("TodayStepBootCompleteReceiver", "TodayStepBootCompleteReceiver");
    }



}
