package com.fenlarex.jalvitro.stepcounter;

import android.content.Context;
import android.os.Bundle;

import com.fenlarex.jalvitro.stepcounter.entity.StepData;
import com.fenlarex.jalvitro.stepcounter.local.StepDataDbHelper;
import com.jalvitro.config.ConfigUtils;

import unnamed.DateUtil;
import unnamed.StepAlertScheduler;
import unnamed.StepRecord;
import unnamed.StepServiceController;

/**
 * The step counter: on while the config's step_counter_flag is 1. Counting starts with the phone
 * (StepBootCompleteReceiver) and restarts at each midnight alert; today's steps are read here.
 */
public class StepCounterManager {

    private static final StepCounterManager INSTANCE = new StepCounterManager();

    public static StepCounterManager getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return ConfigUtils.getInstance().getConfig().isOpenStepCounter();
    }

    public void startStepService(Context context, Bundle extras) {
        Context appContext = context.getApplicationContext();
        StepServiceController.start(appContext, extras);
        StepAlertScheduler.schedule(appContext);
        KeepAliveManager.getInstance().scheduleKeepAlive(appContext);
    }

    /**
     * Today's steps as last stored by the counter (0 before the first step of the day).
     */
    public StepData getTodayStep(Context context) {
        String today = DateUtil.currentDate();
        StepRecord record = new StepDataDbHelper(context).queryByDate(today);
        StepData stepData = new StepData();
        stepData.setDate(today);
        stepData.setStep(record == null ? 0 : record.getStep());
        return stepData;
    }
}
