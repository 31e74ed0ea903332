/*
 * Counts RxPermissions answers on the shared BHCoreRecordVideo fields and acts once all four have
 * arrived.
 */
package com.quatarex.BHCore.BHCoreRecordVideo;

import com.tbruyelle.rxpermissions2.Permission;

import unnamed.PermissionConsumer;

class PermissionResultListener implements PermissionConsumer<Permission> {
    final PermissionRequestTask task;

    PermissionResultListener(PermissionRequestTask task) {
        this.task = task;
    }

    @Override
    public void accept(Permission permission) {
        // A denial that may still show a rationale counts as neither granted nor permanently
        // denied.
        if (permission.granted) {
            //用户已经同意该权限
            task.video.grantedCount++;
        } else if (permission.shouldShowRequestPermissionRationale) {
            //用户拒绝了该权限并没有选中「不再询问」
        } else {
            task.video.deniedCount++;
            //用户拒绝了该权限并且选中「不再询问」
        }

        task.video.responseCount++;
        // With all four granted, recording starts. Any permanent denial gives -3000, even if
        // others were granted. Otherwise, for example three granted and one rationale denial, the
        // result is -3001.
        if (BHCoreRecordVideo.requiredPermissions.length == task.video.responseCount) {
            if (task.video.grantedCount == task.video.responseCount) {
                task.video.startFaceRecordActivity(task.readNum);
            } else if (task.video.deniedCount > 0) {
                task.video.sendResult("-3000", "永久拒绝授权");
            } else {
                task.video.sendResult("-3001", "拒绝授权");
            }
        }
    }
}
