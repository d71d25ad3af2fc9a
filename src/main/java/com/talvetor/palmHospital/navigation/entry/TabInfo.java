/*
 * Per-tab record whose tag, fragment class and arguments are fixed at creation, while fragment is
 * filled in by FragmentTabManager once it is found or instantiated.
 */
package com.talvetor.palmHospital.navigation.entry;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 
 * CLASS_NAME: TabInfo
 * 
 * 描述Tab信息
 * 
 */
final class TabInfo {
    final String tag;
    final Class<?> fragmentClass;
    final Bundle args;
    Fragment fragment;

    TabInfo(String tag, Class<?> fragmentClass, Bundle args) {
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

}
