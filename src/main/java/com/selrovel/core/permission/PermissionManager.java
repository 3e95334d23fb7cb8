/*
 * Singleton that checks each requested permission against the application context. It asks the
 * handler to request only those not yet granted, and keeps the callback under a fresh request code
 * until the result comes back. The activity must pass its result arguments and itself back through
 * onRequestPermissionsResult; a code with no pending callback is ignored.
 */
package com.selrovel.core.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.selrovel.core.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through a PermissionHandler (the activity) and hands the outcome
 * to the request's callback.
 */
public final class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();
    /**
     * An entry is removed as soon as its result arrives, so a repeated result for the same code
     * reaches no callback.
     */
    private final SparseArray<PermissionCallback> pending = new SparseArray<>();
    /**
     * Starts at 1 and only grows, so no two pending requests share a code.
     */
    private int nextRequestCode = 1;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissions(PermissionHandler handler, PermissionCallback callback, Permission... permissions) {
        List<String> notGranted = new ArrayList<>();
        for (Permission permission : permissions) {
            if (ContextCompat.checkSelfPermission(AppContextHolder.getContext(), permission.getName())
                    != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permission.getName());
            }
        }
        // This also covers an empty permission list: the callback hears onAllGranted(true) at
        // once, on the caller's thread, and nothing is requested.
        if (notGranted.isEmpty()) {
            callback.onAllGranted(true);
            return;
        }
        int requestCode = nextRequestCode++;
        pending.put(requestCode, callback);
        handler.requestDeniedPermissions(notGranted.toArray(new String[0]), requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionHandler handler) {
        PermissionCallback callback = pending.get(requestCode);
        if (callback == null) {
            return;
        }
        // Removed before the callback runs, so the callback may start a new request.
        pending.remove(requestCode);
        List<String> denied = new ArrayList<>();
        List<String> rationale = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults, as happens when the dialog is
            // dismissed with empty results, counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // Rationale is checked only when the handler is an Activity; otherwise that list
                // stays empty.
                if (handler instanceof Activity
                        && ActivityCompat.shouldShowRequestPermissionRationale((Activity) handler, permissions[i])) {
                    rationale.add(permissions[i]);
                }
            }
        }
        if (denied.isEmpty()) {
            callback.onAllGranted(true);
        } else {
            // Both denial callbacks fire, in this order, with the same denied list.
            callback.onPermissionsDenied(denied);
            callback.onPermissionsResult(denied, rationale);
        }
    }
}
