/*
 * Manages fragments behind a TabHost so that each tab shows one fragment in a shared container.
 * addTab records a TabInfo under the tab's tag and gives the TabHost empty content. The manager
 * registers itself as the tab-change listener, so every selection runs onTabChanged. That method
 * finds or creates the tab's fragment, then either adds it (first selection) or passes it to
 * switchFragment, which hides the previous fragment instead of removing it. lastTab and
 * currentFragment carry state from one selection to the next.
 */
package com.talvetor.palmHospital.navigation.entry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.TabHost;

import java.util.HashMap;

/**
 * 
 * CLASS_NAME: FragmentTabManager
 * 
 * 实现了Fragment管理功能的Tab
 * 
 */
public class FragmentTabManager implements TabHost.OnTabChangeListener {

    private final String TAG = getClass().toString();
    private final FragmentActivity activity;
    private final TabHost tabHost;
    private final int containerId;
    /**
     * Keyed by the TabSpec tag, which is also the tabId TabHost passes to onTabChanged and the tag
     * each fragment is added under.
     */
    private final HashMap<String, TabInfo> tabs = new HashMap<String, TabInfo>();
    /**
     * Null until the first selection; onTabChanged uses that to choose the add path over the
     * hide/show path.
     */
    private TabInfo lastTab = null;
    /**
     * Last fragment switchFragment showed, so a repeated switch to it does nothing; the
     * first-selection path leaves it unset.
     */
    private Fragment currentFragment;
    private TabChangeListener listener = null;

    /**
     *
     * @param activity
     *            activity对象
     * @param tabHost
     *            TabHost对象
     * @param containerId
     *            用以放置Fragment的容器Id
     */
    public FragmentTabManager(FragmentActivity activity, TabHost tabHost, int containerId) {
        this.activity = activity;
        this.tabHost = tabHost;
        this.containerId = containerId;
        this.tabHost.setOnTabChangedListener(this);
    }

    public void setListener(TabChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 添加Tab
     *
     * @param tabSpec
     *            相应的TabSpec
     * @param clss
     *            与该Tab关联的Fragment class
     * @param args
     *            Fragment传参
     */
    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost要求每个TabSpec都设置content
        tabSpec.setContent(new EmptyTabContentFactory(this.activity));
        String tag = tabSpec.getTag();

        TabInfo info = new TabInfo(tag, clss, args);

        // After the activity is recreated, the fragment manager may already hold a fragment with
        // this tag. It takes this start's arguments (a rotation changes the screen size the plan
        // tab is given), and detaching it stops it showing over the selected tab.
        info.fragment = this.activity.getSupportFragmentManager()
                .findFragmentByTag(tag);
        if (info.fragment != null && args != null) {
            info.fragment.getArguments().putAll(args);
        }
        if (info.fragment != null && !info.fragment.isDetached()) {
            FragmentTransaction ft = this.activity
                    .getSupportFragmentManager().beginTransaction();
            ft.detach(info.fragment);
            ft.commit();
        }

        // Stored before tabHost.addTab, because TabHost makes the first tab it receives current
        // and fires onTabChanged at once, which looks this entry up by tag.
        tabs.put(tag, info);
        tabHost.addTab(tabSpec);
    }

    /**
     * Tab切换时的hook方法
     */
    @Override
    public void onTabChanged(String tabId) {

        Log.e(getClass().toString(), "tabId: " + tabId+" currentTag: "+tabHost.getCurrentTabTag());
        TabInfo newTab = this.tabs.get(tabId);
        FragmentTransaction ft = this.activity
                .getSupportFragmentManager().beginTransaction();

        // First selection, so nothing needs hiding. A fragment the manager already holds under
        // this tag, such as one detached by addTab, is reattached and shown. Otherwise a new one
        // is built from the tab's class and args and added under the tag so later lookups find it.
        if (lastTab == null) {
            Fragment existing = activity.getSupportFragmentManager().findFragmentByTag(tabId);
            if (existing == null) {
                newTab.fragment = Fragment.instantiate(this.activity,
                        newTab.fragmentClass.getName(), newTab.args);
                ft.add(this.containerId, newTab.fragment, newTab.tag);
            } else {
                newTab.fragment = existing;
                ft.attach(existing).show(existing);
            }
            ft.commit();
            Log.e(TAG, "Add Fragment!!");
        } else {
            // A fresh instance is only created here, not added; switchFragment adds it.
            Fragment existing = activity.getSupportFragmentManager().findFragmentByTag(tabId);
            if (existing == null) {
                newTab.fragment = Fragment.instantiate(this.activity, newTab.fragmentClass.getName(), newTab.args);
                Log.e(TAG, newTab.fragment.getTag()+"googd");
            }else{
                newTab.fragment=existing;
                Log.e(TAG, existing.toString());
            }
            
            // Example with tabs A and B: selecting A adds A, then selecting B hides A and adds B.
            // Returning to A finds A by tag, and since A is already added, B is hidden and A is
            // shown.
            switchFragment(lastTab.fragment, newTab.fragment, newTab.tag);
            Log.e(TAG, "hide and show Fragment!!");
        }

        lastTab = newTab;
        if(listener != null){
            listener.onTabSelected(tabId);
        }
    }

    /**
     * 切换Fragment
     *
     * @param fromFragment
     *            切换前的Fragment
     * @param toFragment
     *            切换后的Fragment
     */
    public void switchFragment(Fragment fromFragment, Fragment toFragment, String tag) {
        // A null on either side only logs; no transaction runs and currentFragment stays as it
        // was.
        if (fromFragment == null || toFragment == null) {
            Log.e(getClass().toString(), "null!!!");
        } else if (this.currentFragment != toFragment) {
            this.currentFragment = toFragment;
            FragmentTransaction transaction = this.activity
                    .getSupportFragmentManager().beginTransaction();
            // A detached fragment (as addTab leaves one restored after recreation) is attached
            // before showing. A never-added fragment goes into the container under its tag. An
            // added one was hidden by an earlier switch and only needs showing.
            if (toFragment.isDetached()) {
                transaction.hide(fromFragment).attach(toFragment).show(toFragment).commit();
            } else if (!toFragment.isAdded()) { // 先判断是否被add过
                transaction.hide(fromFragment).add(containerId, toFragment, tag).commit(); // 隐藏当前的fragment，add下一个到Activity中
                Log.e(TAG, "Added!!");
            } else {
                transaction.hide(fromFragment).show(toFragment).commit(); // 隐藏当前的fragment，显示下一个
                Log.e(TAG, "switch!!");
            }
        }
    }

}
