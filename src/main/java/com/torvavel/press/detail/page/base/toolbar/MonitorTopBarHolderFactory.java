package com.torvavel.press.detail.page.base.toolbar;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Creates toolbar holders; create is createWithTitle with a null title, which keeps the layout's
 * own title text.
 */
public final class MonitorTopBarHolderFactory {

    public static MonitorTopBarHolder create(ViewGroup parent, Activity root) {
        return createWithTitle(parent, root, null);
    }

    public static MonitorTopBarHolder createWithTitle(ViewGroup parent, Activity root, String title) {
        return new MonitorTopBarHolder(parent, root, title);
    }
}
