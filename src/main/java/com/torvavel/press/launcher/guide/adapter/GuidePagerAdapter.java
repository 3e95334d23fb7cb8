/*
 * Supplies one GuideImageFragment per image resource id. It also passes the page position, so the
 * fragment can tell which page it is on.
 */
package com.torvavel.press.launcher.guide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torvavel.press.launcher.guide.fragment.GuideImageFragment;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    private int[] imageResIds;

    public GuidePagerAdapter(FragmentManager fm, int[] imageResIds) {
        super(fm);
        this.imageResIds = imageResIds;
    }

    @Override
    public int getCount() {
        // A null array yields zero pages instead of failing.
        return imageResIds != null ? imageResIds.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() minus 1, so the index is always in the array.
        return GuideImageFragment.newInstance(position, imageResIds[position]);
    }
}
