package com.quatarex.BHCore.BHCoreWebview.permissiondialog;

import android.Manifest;
import android.app.Activity;

import unnamed.PermissionHelper;

/**
 * Asks for the permissions that one of the web page's features needs ("phoneCall": CALL_PHONE)
 * and answers whether all were granted.
 */
public class PermissionRequester {

    private static PermissionRequester instance;

    public static PermissionRequester getInstance(Activity activity) {
        if (instance == null) {
            instance = new PermissionRequester();
        }
        return instance;
    }

    /**
     * description, when given, is logged with the request; a feature with no permission of its
     * own is answered as granted.
     */
    public void requestPermission(Activity activity, String feature, String description, final PermissionCallback callback) {
        String[] permissions = "phoneCall".equals(feature)
                ? new String[]{Manifest.permission.CALL_PHONE} : new String[0];
        if (permissions.length == 0) {
            callback.onResult(true);
            return;
        }
        if (description != null) {
            android.util.Log.d("BHWebCore", feature + ": " + description);
        }
        new PermissionHelper(activity).request(permissions).subscribe(callback::onResult, Throwable::printStackTrace);
    }
}
