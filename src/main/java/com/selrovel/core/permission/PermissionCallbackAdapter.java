/*
 * Gives every PermissionCallback method an empty body, so a subclass overrides only the results it
 * needs and ignores the rest.
 */
package com.selrovel.core.permission;

import java.util.List;

/**
 * Empty default implementation of {@link PermissionCallback}.
 */
public abstract class PermissionCallbackAdapter implements PermissionCallback {
    @Override
    public void onPermissionsDenied(List<String> permissions) {
    }

    @Override
    public void onPermissionsResult(List<String> deniedPermissionList, List<String> shouldShowRationalePermissionList) {
    }

    @Override
    public void onAllGranted(boolean isAllGranted) {
    }
}
