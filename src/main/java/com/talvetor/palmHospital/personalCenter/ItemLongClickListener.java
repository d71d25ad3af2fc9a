/*
 * Starts the contact delete flow. A long-press saves the row position on the fragment and shows
 * the fragment's prebuilt delete dialog, and returning true consumes the event.
 */
package com.talvetor.palmHospital.personalCenter;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ContactListFragment fragment;

    ItemLongClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedPosition = position;
        fragment.deleteDialog.show();
        return true;
    }
}
