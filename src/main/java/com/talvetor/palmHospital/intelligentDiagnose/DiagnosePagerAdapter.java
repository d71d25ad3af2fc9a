/*
 * Backs a two-page ViewPager for diagnosis: page 0 is an OrganImageFragment and page 1 an
 * OrganListFragment built from the organ list passed in. Both fragments are created once in the
 * constructor. getItem and instantiateItem record per position the instance actually attached, so
 * notifyPageSelected can tell page 0 to refresh its sex setting.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.talvetor.server.entity.OrganEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiagnosePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Maps each position to its live fragment. getItem fills it first, and instantiateItem
     * overwrites it with the instance the FragmentManager really attached.
     */
    private Map<Integer, Fragment> fragmentsByPosition = new HashMap<Integer, Fragment>();

    public DiagnosePagerAdapter(FragmentManager fm,
            List<OrganEntity> organs) {
        super(fm);
        Fragment fragment = OrganImageFragment.newInstance();
        // The raw cast means organs must really be an ArrayList, or construction fails with
        // ClassCastException.
        Fragment fragment1 = OrganListFragment.newInstance((ArrayList) organs);
        fragments.add(fragment);
        fragments.add(fragment1);
    }

    @Override
    public Fragment getItem(int position) {
        fragmentsByPosition.put(Integer.valueOf(position),
                fragments.get(position));
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After state is restored, the superclass can hand back a fragment it already holds, found
        // by tag, without calling getItem. Recording its result keeps the map on the attached
        // fragment rather than the one built in the constructor.
        Object item = super.instantiateItem(container, position);
        fragmentsByPosition.put(Integer.valueOf(position), (Fragment) item);
        return item;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Only page 0 reacts; it must be an OrganImageFragment and must already have been instantiated
     * by the pager, or the lookup returns null.
     */
    public void notifyPageSelected(int position) {
        Fragment fragment = fragmentsByPosition.get(Integer
                .valueOf(position));

        if (position == 0) {
            ((OrganImageFragment) fragment).updateSex();
        }
    }

}
