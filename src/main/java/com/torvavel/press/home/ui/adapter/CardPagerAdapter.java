/*
 * Pages a list of CardFragment instances in a ViewPager and exposes each page's CardView, plus a
 * base elevation, to CardProvider users.
 */
package com.torvavel.press.home.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import com.torvavel.press.home.ui.fragment.CardFragment;
import com.torvavel.press.home.ui.other.CardProvider;

import java.util.List;

public class CardPagerAdapter extends FragmentStatePagerAdapter implements CardProvider {

    private List<CardFragment> fragments;
    /**
     * Returned unchanged by getBaseElevation and not otherwise used here.
     */
    private float scale;

    public CardPagerAdapter(FragmentManager fm,float scale,List<CardFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.scale = scale;
    }

    @Override
    public float getBaseElevation() {
        return scale;
    }

    @Override
    public CardView getCardView(int position) {
        return fragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        // FragmentStatePagerAdapter may return a fragment restored from saved state instead of the
        // list entry. Overwriting the list slot with the instance actually shown keeps getCardView
        // pointed at the live fragment.
        fragments.set(position,(CardFragment) obj);
        return obj;
    }
}
