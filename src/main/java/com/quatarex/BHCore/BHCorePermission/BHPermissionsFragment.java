/*
 * A retained headless fragment that keeps one pending emitter per permission name and requests
 * permissions under request code 42. When the system returns results, it pairs each permission
 * with its grant state and a fresh rationale check. It turns each pair into a PermissionResult,
 * emits it to that permission's emitter and completes the emitter. Callers register emitters with
 * putPendingRequest before calling requestPermissionList, and each result removes its entry.
 */
package com.quatarex.BHCore.BHCorePermission;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import unnamed.PermissionEmitter;
import unnamed.PermissionResult;

public class BHPermissionsFragment extends Fragment {

    /**
     * Defaults to false, so logDebug prints nothing unless this is set.
     */
    private boolean debugEnabled;
    /**
     * Keyed by permission name, so registering the same permission twice replaces the earlier
     * emitter.
     */
    private Map<String, PermissionEmitter<PermissionResult>> pendingRequests = new HashMap<>();

    public boolean hasPendingRequest(@NonNull String permission) {
        return pendingRequests.containsKey(permission);
    }

    public PermissionEmitter<PermissionResult> getPendingRequest(@NonNull String permission) {
        return pendingRequests.get(permission);
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.M)
    boolean isPermissionGranted(String permission) {
        // Needs an attached fragment, because getActivity() is dereferenced directly.
        return getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isPermissionRevoked(String permission) {
        // True when a device policy has revoked the permission, which the user cannot grant.
        return getActivity().getPackageManager().isPermissionRevokedByPolicy(permission, getActivity().getPackageName());
    }

    void logDebug(String message) {
        if (debugEnabled)
            Log.d("BHPermissions", message);
    }

    /**
     * The three arrays are parallel: index i in each describes the same permission.
     */
    void dispatchPermissionResults(String[] permissions, int[] grantResults, boolean[] shouldShowRationale) {
        final int permissionsSize = permissions.length;
        for (int i = 0; i < permissionsSize; i++) {
            logDebug("onRequestPermissionsResult  " + permissions[i]);
            PermissionEmitter<PermissionResult> permissionResultListPublishSubject = pendingRequests.get(permissions[i]);
            // The method returns at the first permission with no pending entry, so later
            // permissions in the same batch are neither emitted nor removed.
            if (permissionResultListPublishSubject == null) {
                Log.e("BHPermissions", "BHPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                return;
            }
            // The entry is removed before emitting, so a subscriber that requests the same
            // permission again can register a new emitter without losing it.
            pendingRequests.remove(permissions[i]);
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            // For example, CAMERA denied with rationale true yields PermissionResult(CAMERA,
            // false, true), then onComplete.
            permissionResultListPublishSubject.onNext(new PermissionResult(permissions[i], granted, shouldShowRationale[i]));
            permissionResultListPublishSubject.onComplete();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    void requestPermissionList(@NonNull String[] permissions) {
        // Request code 42 is the only code onRequestPermissionsResult acts on.
        requestPermissions(permissions, 42);
    }

    public PermissionEmitter<PermissionResult> putPendingRequest(@NonNull String permission, @NonNull PermissionEmitter<PermissionResult> subject) {
        // Returns the emitter previously pending for this permission, or null if there was none.
        return pendingRequests.put(permission, subject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps pendingRequests alive across configuration changes while
        // the permission dialog is open.
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 42) {
            // The rationale flag is read after the dialog closes. A denial with false here usually
            // means the user chose not to be asked again.
            final boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
            }
            dispatchPermissionResults(permissions, grantResults, shouldShowRequestPermissionRationale);
        }
    }
}
