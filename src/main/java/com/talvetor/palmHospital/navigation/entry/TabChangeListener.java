/*
 * Callback FragmentTabManager invokes after each tab change, with the selected tab's tag.
 */
package com.talvetor.palmHospital.navigation.entry;

public interface TabChangeListener {
    void onTabSelected(String tag);
}
