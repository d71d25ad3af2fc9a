/*
 * Loader body for MyOrderListFragment. loadData asks the fragment for the next order page, passes
 * the page position and total to the fragment's paged list view, and returns a new list holding
 * that page's items. A null page yields an empty list and leaves the list view's paging as it was.
 */
package com.talvetor.palmHospital.me.myorder;

import android.content.Context;

import com.talvetor.common.baseclass.DataLoader;
import com.talvetor.server.entity.PagedEntity;
import com.talvetor.server.entity.PatientRecord;
import com.talvetor.server.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class OrderListLoader extends DataLoader<List<PatientRecord>> {
    final MyOrderListFragment fragment;

    OrderListLoader(MyOrderListFragment fragment, Context context, List items) {
        super(context, items);
        this.fragment = fragment;
    }

    @Override
    public List<PatientRecord> loadData() throws OperationFailedException,
            JSONException {
        return fetchOrderPage();
    }

    public List<PatientRecord> fetchOrderPage() throws OperationFailedException, JSONException {
        PagedEntity<PatientRecord> page = fragment.fetchOrders();
        final List<PatientRecord> data;
        if (page == null) {
            data = new ArrayList<PatientRecord>();
        } else {
            // Page indexes here start at 1 and the list view gets index minus one, so page 1
            // becomes 0.
            fragment.getListView().setCurrentPage(page.getPageIndex() - 1);
            fragment.getListView().setTotalPageNumber(page.getTotalCount());
            data = new ArrayList<PatientRecord>();
            data.addAll(page.getItems());
        }
        return data;
    }
}
