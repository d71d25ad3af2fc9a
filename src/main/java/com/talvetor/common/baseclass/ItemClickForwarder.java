/*
 * Passes list item clicks on to its ListFragmentBase. The cast to ListView holds because the
 * fragment registers this listener on its ListView.
 */
package com.talvetor.common.baseclass;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {
    final ListFragmentBase owner;

    ItemClickForwarder(ListFragmentBase fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View v, int index, long id) {
        owner.onItemClick((ListView) listView, v, index, id);
    }
}
