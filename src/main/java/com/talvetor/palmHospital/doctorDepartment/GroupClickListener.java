/*
 * Toggles one group of a PinnedHeaderExpListView open or closed when its view is clicked.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.view.View;

class GroupClickListener implements View.OnClickListener {

	final PinnedHeaderExpListView listView;
    private final int groupPosition;

    GroupClickListener(PinnedHeaderExpListView listView, int groupPosition) {
        this.listView = listView;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        // expandGroup returns false when the group is already expanded, and in that case the group
        // is collapsed instead.
        if (!listView.expandGroup(groupPosition)) {
            listView.collapseGroup(groupPosition);
        }
    }
}
