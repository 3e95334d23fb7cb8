package com.selrovel.core.permission;

import android.support.annotation.NonNull;

/**
 * Both methods take non-null arguments. The request code passed with the denied permissions
 * selects which callback is invoked.
 */
public interface PermissionHandler {
    /**
     * Check if given permission has been granted
     *
     * @param permission Permission give checked
     * @return True if has been granted, false for otherwise
     */
    boolean hasPermission(@NonNull String permission);

    /**
     * Ask the user for the permissions not yet granted; the result comes back under the request
     * code
     *
     * @param deniedPermissions Denied permission list
     * @param requestCode       Result request code
     */
    void requestDeniedPermissions(@NonNull String[] deniedPermissions, int requestCode);
}
