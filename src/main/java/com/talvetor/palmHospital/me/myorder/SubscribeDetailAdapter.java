/*
 * Fills the order detail list for an AppointmentOrder with up to fourteen caption/value rows in a
 * fixed order, on top of the row rendering in OrderDetailAdapter. A field whose value is null or
 * empty gets no row, so the row count depends on the order.
 */
package com.talvetor.palmHospital.me.myorder;

import android.content.Context;

import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.AppointmentOrder;

/**
 * Detail rows for a subscribe order, in display order.
 */
class SubscribeDetailAdapter extends OrderDetailAdapter {

    /**
     * Used only to look up caption strings; row inflation goes through the context passed to the
     * base class.
     */
    final OrderDetailActivity activity;

    public SubscribeDetailAdapter(OrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void clearItems(AppointmentOrder order) {
        super.clearItems(order);
        addItem(activity.getResources().getString(R.string.person_center_order_num), order.getOrderNo());
        addItem(activity.getResources().getString(R.string.person_center_order_createtime), order.getCreatedTime());
        addItem(activity.getResources().getString(R.string.person_center_order_state), order.getOrderStatus());
        // This caption uses activity.getString, which reads from the same resources as the other
        // captions.
        addItem(activity.getString(R.string.person_center_order_patientname), order.getName());
        // The date and price go through FormatUtil, and the fee is formatted as cents. Every
        // other value is shown as returned.
        addItem(activity.getResources().getString(R.string.person_center_order_date), FormatUtil.formatDate(order.getClinicDate()));
        addItem(activity.getResources().getString(R.string.person_center_order_time), order.getClinicTime());
        addItem(activity.getResources().getString(R.string.person_center_order_department), order.getHospDeptName());
        addItem(activity.getResources().getString(R.string.person_center_order_doctname), order.getExpertName());
        addItem(activity.getResources().getString(R.string.person_center_order_clinictype), order.getClinicType());
        addItem(activity.getResources().getString(R.string.person_center_order_price), FormatUtil.formatCents(order.getClinicFee()));

        addItem(activity.getResources().getString(R.string.person_center_order_address), order.getClinicAddress());
        addItem(activity.getResources().getString(R.string.person_center_order_fetchaddress), order.getFetchAddress());
        addItem(activity.getResources().getString(R.string.person_center_order_mobile_num), order.getMobile());
        addItem(activity.getResources().getString(R.string.person_center_order_card), order.getCardNo());
    }

    /**
     * Blank means null or zero length, so a value made only of spaces still gets a row.
     */
    private void addItem(String title, String value) {
        if(!isBlank(value))
            items.add(createPair(title, value));
    }

    private boolean isBlank(String str) {
        if(str == null || str.length() <= 0)
            return true;
        return false;
    }
}
