/*
 * Maps each app permission to its manifest string, which PermissionManager checks and requests
 * through getName().
 */
package com.selrovel.core.permission;

import android.Manifest;

/**
 * The runtime permissions the app asks for.
 */
public enum Permission {
    STORAGE_READE(Manifest.permission.READ_EXTERNAL_STORAGE),
    STORAGE_WRITE(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    private final String name;

    Permission(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
