/*
 * Builds MonitorTopBarHolder instances. create passes a null title, which setTitle skips, so the
 * title view keeps its layout text.
 */
package com.torvavel.press.user.center.base.toolbar;

import android.app.Activity;
import android.view.ViewGroup;

public final class MonitorTopBarHolderFactory {
    public static MonitorTopBarHolder create(ViewGroup parent, Activity activity) {
        return createWithTitle(parent, activity, null);
    }

    public static MonitorTopBarHolder createWithTitle(ViewGroup parent, Activity activity, String title) {
        return new MonitorTopBarHolder(parent, activity, title);
    }
}
