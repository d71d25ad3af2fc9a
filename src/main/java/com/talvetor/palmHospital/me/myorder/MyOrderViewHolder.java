/*
 * Caches the views of one myorder_list_item row, so that MyOrderAdapter.getView can rebind a
 * recycled row without calling findViewById again.
 */
package com.talvetor.palmHospital.me.myorder;

import android.widget.Button;
import android.widget.TextView;

class MyOrderViewHolder {
    final MyOrderAdapter adapter;
    TextView clinicName;
    TextView dept;
    TextView doctorName;
    TextView clinicDate;
    TextView fee;
    Button actionButton;

    MyOrderViewHolder(MyOrderAdapter adapter) {
        this.adapter = adapter;
    }


}
