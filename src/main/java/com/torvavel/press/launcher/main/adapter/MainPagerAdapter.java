/*
 * Adapts the TabInfo list for the bottom navigation. createTab and getCount read the list
 * directly. getItem asks each TabInfo for its fragment, using this adapter's fragment manager.
 */
package com.torvavel.press.launcher.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torvavel.bottom.navigation.BottomNavigationPagerAdapter;
import com.torvavel.bottom.navigation.TabInfo;

import java.util.List;

public class MainPagerAdapter extends BottomNavigationPagerAdapter {

    private List<TabInfo> tabs;

    public MainPagerAdapter(FragmentManager fm, List<TabInfo> tabs) {
        super(fm);
        // The list is stored as given, so positions match the order buildTabs produced.
        this.tabs = tabs;
    }

    @Override
    public TabInfo createTab(int position) {
        return tabs.get(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment(getFragmentManager());
    }
}
