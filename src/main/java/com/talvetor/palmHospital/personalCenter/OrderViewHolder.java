package com.talvetor.palmHospital.personalCenter;

import android.widget.TextView;

/**
 * Views of one order list row, kept in the row's tag.
 */
class OrderViewHolder {
    final OrderListAdapter adapter;
    TextView idCardText;
    TextView doctorAvatarText;
    TextView cancelReasonText;
    TextView diagnosisText;
    TextView orderDateText;
    TextView techTitleText;
    TextView statusText;

    OrderViewHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
