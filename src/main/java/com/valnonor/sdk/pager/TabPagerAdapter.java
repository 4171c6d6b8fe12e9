package com.valnonor.sdk.pager;

import android.support.v4.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

    @Override
    public int getCount() {
        throw null;
    }

    @Override
    public int getItemPosition(Object object) {
        throw null;
    }

    /**
     * The constructor is protected, so only subclasses or code in this package can create
     * instances.
     */
    protected TabPagerAdapter() {
        super(null);
    }
}
