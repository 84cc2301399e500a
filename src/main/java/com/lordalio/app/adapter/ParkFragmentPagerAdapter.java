/*
 * Adds tab titles to the fragment pager. Page i shows titles.get(i), so titles must be at least as
 * long as the fragment list.
 */
package com.lordalio.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/** The fragment pager adapter with tab titles. */
public class ParkFragmentPagerAdapter extends MainactivityFragmentPagerAdapter {
    private final List<String> titles;

    public ParkFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
