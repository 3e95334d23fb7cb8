/*
 * Data-set observer that sends both change and invalidation events to the BottomNavigationView's
 * onDataChanged, so the view handles both the same way.
 */
package com.torvavel.bottom.navigation;

import android.database.DataSetObserver;

/**
 * Listener for changes in the ViewPager navigation data set.
 */
public class BottomNavigationObserver extends DataSetObserver {
    private BottomNavigationView view;

    public BottomNavigationObserver(BottomNavigationView view) {
        this.view = view;

    }

    @Override
    public void onChanged() {
        view.onDataChanged();
    }

    @Override
    public void onInvalidated() {
        view.onDataChanged();
    }
}
