package com.torvavel.press.home.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torvavel.press.home.ui.fragment.DateFragment;

import java.util.ArrayList;

/**
 * Has no pages until setFragments is called. Calling notifyDataSetChanged after a new list is left
 * to the caller.
 */
public class DateFragmentAdapter extends FragmentPagerAdapter{

    ArrayList<DateFragment> fragments;

    public DateFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<DateFragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager can be attached before setFragments.
        return fragments==null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * One id per fragment, so a page shows the fragment in the list and not one that the system
     * made again from the saved state of an earlier screen.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }
}
