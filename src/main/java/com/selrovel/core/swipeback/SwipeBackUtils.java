/*
 * Finishing helper for screens that were swiped away.
 */
package com.selrovel.core.swipeback;

import android.app.Activity;

public final class SwipeBackUtils {

    /**
     * Finishes without an exit animation: the swipe has already moved the screen away.
     */
    public static void finishActivity(Activity activity) {
        activity.finish();
        // It must follow finish(), since it applies to the transition just started; 0, 0 means no
        // animation.
        activity.overridePendingTransition(0, 0);
    }
}
