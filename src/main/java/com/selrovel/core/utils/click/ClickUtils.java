/*
 * Global debounce: one static timestamp is shared by all callers, so an accepted tap on any view
 * blocks taps on every other view for 500 ms.
 */
package com.selrovel.core.utils.click;

import android.os.SystemClock;

/**
 * Drops taps that follow the previous accepted one too soon.
 */
public final class ClickUtils {

    private static final long MIN_INTERVAL = 500;
    /**
     * Starts at -500 so that the first tap always passes.
     */
    private static long lastClickTime = -MIN_INTERVAL;

    /**
     * @return true when this tap came less than 500 ms after the last accepted one (the caller
     * drops it)
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // With the last accepted tap at 1000, a tap at 1400 is dropped and does not move the mark,
        // while a tap at 1500 passes.
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
