/*
 * Forwards list item clicks to PagedListActivity.dispatchItemClick, which passes them to the
 * subclass's onListItemClick; positions still count the header row.
 */
package com.talvetor.palmHospital.search;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ItemClickDispatcher implements android.widget.AdapterView.OnItemClickListener {
    final PagedListActivity activity;

    ItemClickDispatcher(PagedListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long longId) {
        activity.dispatchItemClick((ListView) adapterview, view, position, longId);
    }
}
