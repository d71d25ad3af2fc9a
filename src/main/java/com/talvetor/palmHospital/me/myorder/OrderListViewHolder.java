package com.talvetor.palmHospital.me.myorder;

import android.widget.TextView;

/**
 * Views of one personal_order_list_item row, kept in the row's tag.
 */
class OrderListViewHolder {
    final OrderListAdapter adapter;
    TextView dept;
    TextView patientName;
    TextView clinicTime;
    TextView takePeople;
    TextView takeTime;
    TextView techTitle;
    TextView state;

    OrderListViewHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
