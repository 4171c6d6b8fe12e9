/*
 * Serves pager pages straight from a caller-supplied list of fragments, so page count and content
 * follow that list.
 */
package com.valnonor.sdk.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    protected final List<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting no page as still in place makes the pager rebuild its pages on each
        // notifyDataSetChanged call.
        return POSITION_NONE;
    }

    protected TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        // The list is kept by reference, so later edits by the caller change the pages.
        this.fragments = fragments;
    }
}
