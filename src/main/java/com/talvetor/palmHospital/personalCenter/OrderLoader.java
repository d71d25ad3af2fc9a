/*
 * Background loader for one page of orders. It asks for the page after the list view's current
 * one, five orders at a time, using the query chosen by the fragment's orderType. It then stores
 * the result's total count on the list view and returns that page's items.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.Context;

import com.talvetor.common.baseclass.DataLoader;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.PagedResult;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

class OrderLoader extends DataLoader {
    final OrderListFragment fragment;

    OrderLoader(OrderListFragment fragment, Context context, List data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, ParseException, JSONException {
        return loadOrders();
    }

    public List<AppointmentOrder> loadOrders() throws OperationFailedException, ParseException, JSONException {
        // Example: with current page 2, page 3 is requested.
        int page = fragment.listView.getCurrentPage() + 1;
        PagedResult<AppointmentOrder> result;

        switch (fragment.orderType) {
            case 1:
                result = fragment.mStub.getCurrentOrders(page, 5);
                break;
            case 2:
                result = fragment.mStub.getHistoryOrders(page, 5);
                break;
            default:
                result = fragment.mStub.getAppointmentOrders(page, 5);
                break;
        }
        // Set before the items are returned, so the list view has the new count when this page is
        // delivered.
        fragment.listView.setTotalPageNumber(result.getTotalCount());
        return result.getItems();
    }
}
