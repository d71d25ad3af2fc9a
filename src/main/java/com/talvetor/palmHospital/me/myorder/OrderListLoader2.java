/*
 * Loads one page of orders for AppointmentOrderFragment. It calls the fragment's fetchPage, sets
 * the page position and total on the fragment's list view, and returns a new list holding that
 * page's records.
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

class OrderListLoader2 extends DataLoader {

    final AppointmentOrderFragment fragment;

    OrderListLoader2(AppointmentOrderFragment fragment, Context context, List data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, JSONException {
        return loadOrders();
    }

    public List<PatientRecord> loadOrders() throws OperationFailedException, JSONException {
        PagedEntity<PatientRecord> page = fragment.fetchPage();
        List<PatientRecord> items;
        // A null page yields an empty list and leaves the list view's paging state unchanged.
        if (page == null) {
            items = new ArrayList<PatientRecord>();
        } else {
            // The list view's current page counts from 0, while the server's page index starts at
            // 1: page index 3 sets current page 2.
            int pageNum = page.getPageIndex() - 1;
            fragment.getListView().setCurrentPage(pageNum);
            fragment.getListView().setTotalPageNumber(page.getTotalCount());
            // A new list is returned, so the page entity's own item list is not handed to the
            // caller.
            items = new ArrayList<PatientRecord>();
            items.addAll(page.getItems());
        }
        return items;
    }

}
