package com.talvetor.common.baseclass;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Class to forward clicks on list items to fragment
 */
class ListItemClickForwarder implements AdapterView.OnItemClickListener {

    /**
     * Raw type so one forwarder type serves any element type.
     */
    final BaseListFragment fragment;

    /**
     * Create forwarder
     *
     * @param fragment
     */
    ListItemClickForwarder(final BaseListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
     *      android.view.View, int, long)
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        // Assumes the parent is a ListView, which holds because it is only attached to the
        // fragment's list.
        fragment.handleItemClick((ListView) parent, view, position, id);
    }

}
