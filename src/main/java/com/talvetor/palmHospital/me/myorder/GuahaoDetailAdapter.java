/*
 * Builds the detail rows for one AppointmentOrder as caption/value pairs, which OrderDetailAdapter
 * renders as one row per pair, in a fixed order. Unlike SubscribeDetailAdapter, it adds every
 * field as a row, even when the value is null or empty.
 */
package com.talvetor.palmHospital.me.myorder;

import android.content.Context;

import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.AppointmentOrder;

class GuahaoDetailAdapter extends OrderDetailAdapter {

    /**
     * Used only to look up caption strings from its resources; row inflation goes through the
     * context passed to the base class.
     */
    final OrderDetailActivity activity;

    public GuahaoDetailAdapter(OrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void clearItems(AppointmentOrder order) {
        super.clearItems(order);
        String title = activity.getResources().getString(R.string.person_center_order_patient_name);
        items.add(createPair(title, order.getName()));
        title = activity.getResources().getString(R.string.person_center_order_patient_card);
        items.add(createPair(title, order.getCardNo()));
        // The captions all come from the activity's resources. Each row's value is the matching
        // getter on the order.
        title = activity.getResources().getString(R.string.person_center_order_date);
        // The clinic date goes through FormatUtil.formatDate and the fee through formatCents. The
        // other values are shown as returned.
        items.add(createPair(title, FormatUtil.formatDate(order.getClinicDate())));
        title = activity.getResources().getString(R.string.person_center_order_time);
        items.add(createPair(title, order.getClinicTime()));
        title = activity.getResources().getString(R.string.person_center_order_department);
        items.add(createPair(title, order.getHospDeptName()));
        title = activity.getResources().getString(R.string.person_center_order_doctname);
        items.add(createPair(title, order.getExpertName()));
        title = activity.getResources().getString(R.string.person_center_order_clinictype);
        items.add(createPair(title, order.getClinicType()));
        title = activity.getResources().getString(R.string.person_center_order_price);
        items.add(createPair(title, FormatUtil.formatCents(order.getClinicFee())));
        title = activity.getResources().getString(R.string.person_center_order_waitno);
        items.add(createPair(title, order.getWaitSerialNo()));
        title = activity.getResources().getString(R.string.person_center_order_address);
        items.add(createPair(title, order.getClinicAddress()));
        title = activity.getResources().getString(R.string.person_center_order_hospeserialno);
        items.add(createPair(title, order.getClinicNo()));
        title = activity.getResources().getString(R.string.person_center_order_paytype);
        items.add(createPair(title, order.getPayType()));
    }
}
