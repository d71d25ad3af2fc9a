/*
 * Builds guide pages on demand, pairing the image and the background at each index into a
 * GuideFragment.
 */
package com.talvetor.palmHospital.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class GuidePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private int[] imageIds;
    private int[] bgColors;

    public GuidePagerAdapter(FragmentManager fm, int[] imageIds, int[] bgColors) {
        super(fm);
        this.imageIds = imageIds;
        this.bgColors = bgColors;

    }

    @Override
    public Fragment getItem(int position) {
        return GuideFragment.newInstance(imageIds[position], bgColors[position]);
    }

    @Override
    public int getCount() {
        // The page count follows imageIds alone, so bgColors needs at least as many entries or
        // getItem throws an index error.
        return imageIds.length;
    }
}
