/*
 * A UI-thread task that clears BHCoreRecordVideo's shared counters, then requests every required
 * permission through RxPermissions and hands each per-permission answer to a
 * PermissionResultListener.
 */
package com.quatarex.BHCore.BHCoreRecordVideo;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

class PermissionRequestTask implements Runnable {
    final BHCoreRecordVideo video;
    final Activity activity;
    final String readNum;

    PermissionRequestTask(BHCoreRecordVideo video, Activity activity, String readNum) {
        this.video = video;
        this.activity = activity;
        this.readNum = readNum;
    }

    @Override
    public void run() {
        // Without this reset, counts left from an earlier attempt would reach the total too early.
        video.responseCount = 0;
        video.grantedCount = 0;
        video.deniedCount = 0;
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(BHCoreRecordVideo.requiredPermissions)
                .subscribe(new PermissionResultListener(this));
    }
}
