/*
 * Screens the ints parsed from attribute values before their resource type is looked up.
 */
package com.obribex.uimode.mode;

/**
 * Resource id checks.
 */
public final class ResIdUtils {

    /**
     * A resource id carries its package in the top byte and its type in the next, so 0 (unset or
     * @null) and other values without both are not ids.
     */
    public static boolean isValid(int resId) {
        // 0x7f000000 fails because its type byte is zero.
        return (resId >>> 24) != 0 && ((resId >>> 16) & 0xff) != 0;
    }
}
