/*
 * Serves a fixed, prebuilt list of HomeFragment pages to a ViewPager, returning the page at each
 * position and the list size as the count.
 */
package com.talvetor.palmHospital.home;

import android.support.v4.app.Fragment;

import java.util.List;

public class PageAdapter extends android.support.v4.app.FragmentPagerAdapter {
    List<HomeFragment> pages;

    public PageAdapter(android.support.v4.app.FragmentManager fm, List<HomeFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

}
