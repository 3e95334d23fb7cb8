/*
 * Fragment pager adapter that keeps the FragmentManager it was built with for later use, and makes
 * each subclass describe every page position as a TabInfo through createTab.
 */
package com.torvavel.bottom.navigation;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * bottom navigation pager adapter
 */
public abstract class BottomNavigationPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;

    public BottomNavigationPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public abstract TabInfo createTab(int position);

}
