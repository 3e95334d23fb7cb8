package com.selrovel.core.permission;

import java.util.List;

/**
 * Receives the outcome of a permission request. Implementations can extend
 * PermissionCallbackAdapter when they need only some callbacks.
 */
public interface PermissionCallback {

    /**
     * Invoke callback function when deny some permissions
     *
     * @param permissions deny permissions list
     */
    void onPermissionsDenied(List<String> permissions);

    /**
     * Invoke callback function with the denied permissions and those that should show a rationale
     */
    void onPermissionsResult(List<String> deniedPermissionList, List<String> shouldShowRationalePermissionList);

    /**
     * Invoke callback function when all permissions granted
     *
     * @param isAllGranted whether all permissions granted or not
     */
    void onAllGranted(boolean isAllGranted);

}
