package com.obribex.uimode.mode;

/**
 * Resource id checks.
 */
public final class ResIdUtils {

    /**
     * A resource id carries its package in the top byte, so 0 (unset or @null) and other values
     * without one are not ids.
     */
    public static boolean isValid(int resId) {
        return (resId >>> 24) != 0;
    }
}
