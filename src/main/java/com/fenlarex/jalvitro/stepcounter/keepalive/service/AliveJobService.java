/*
 * Keeps the step counter's keep-alive work going by scheduling itself through JobScheduler. A
 * start command schedules a job. Each run calls KeepAliveManager.startKeepAlive and then finishes,
 * and a job the system stops is scheduled again. On Android N and later each job runs once within
 * a 2 to 30 second window and asks to be rescheduled. Below N the job repeats every 30 seconds.
 */
package com.fenlarex.jalvitro.stepcounter.keepalive.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.fenlarex.jalvitro.stepcounter.KeepAliveManager;

import unnamed.Logger;

/**
 * 通过JobScheduler定时执行保活任务
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class AliveJobService extends JobService {

    /**
     * Goes up by one on every build, so each scheduled job gets a new id and does not replace a
     * pending one. It starts again at 0 for each new service instance.
     */
    private int jobId = 0;

    /**
     * 构建JobInfo对象，用于发起任务
     */
    private JobInfo buildJobInfo(Context context) {
        JobInfo.Builder builder = new JobInfo.Builder(jobId++, new ComponentName(context, AliveJobService.class));
        // On N and later the job runs once and repeats through jobFinished's reschedule flag.
        // Below N setPeriodic makes the scheduler repeat it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setMinimumLatency(2000);//设置执行的延迟时间
            builder.setOverrideDeadline(30000);//设置执行的最晚时间
            builder.setBackoffCriteria(30000, JobInfo.BACKOFF_POLICY_LINEAR);//设置退避/重试策略
        } else {
            builder.setPeriodic(30000);//每隔30秒钟执行一次任务
        }
        /**
         * 设置设备重启后，是否重新执行任务
         * 需要权限：<uses-permission android:name="android.permission.RECEIVE_BOOT_COMPLETED" />
         */
        builder.setPersisted(true);
        // 当设备为指定的网络时，执行该任务：NETWORK_TYPE_ANY（任意网络连接）、NETWORK_TYPE_UNMETERED（WIFI）
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);//有任意网络连接时执行
        // 设置是否充电的条件
        builder.setRequiresCharging(false);
        // 设置是否为空闲的条件
        builder.setRequiresDeviceIdle(false);
        return builder.build();
    }

    /**
     * 发起任务
     */
    private void scheduleJob(Context context) {
        Logger.log("scheduleJob");
        JobScheduler scheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        scheduler.schedule(buildJobInfo(context));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("onStartCommand");
        scheduleJob(this);
        // START_STICKY asks the system to recreate the service after it is killed, which schedules
        // another job.
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.log("onStartJob");
        // 任务开始执行，执行启动保活service的操作
        KeepAliveManager.getInstance().startKeepAlive(this);
        // A one-shot job on N and later must pass true so the scheduler runs it again after the
        // 30-second linear backoff. A periodic job below N recurs by itself, so false is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            jobFinished(params, true);
        } else {
            jobFinished(params, false);
        }

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.log("onStopJob");
        // 任务被系统停止时重新发起调度
        scheduleJob(this);
        // Returning true also asks the scheduler to retry under the backoff rules, on top of the
        // explicit scheduleJob call.
        return true;
    }
}
