package com.talvetor.common.baseclass;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Class to forward clicks on list items to fragment
 */
class PagedItemClickForwarder implements AdapterView.OnItemClickListener {
    /**
     * Raw type so one forwarder type serves any element type.
     */
    final BasePagedListFragment fragment;

    /**
     * Create forwarder
     *
     * @param fragment
     */
    PagedItemClickForwarder(final BasePagedListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
     * android.view.View, int, long)
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                            final long id) {
        // The cast holds because this is only attached to a PagedItemListView.
        fragment.handleItemClick((ListView) parent, view, position, id);
    }

}
