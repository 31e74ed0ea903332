package com.quatarex.BHCore.BHCoreWebview.permissiondialog;

/**
 * The answer to one PermissionRequester request: whether every permission it needs is granted.
 */
public interface PermissionCallback {
    void onResult(boolean granted);
}
