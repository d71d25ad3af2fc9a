/*
 * Builds the label and value rows shown for one order. clearItems first runs the parent's
 * clearItems, then adds one row per order field, each titled by a string resource, and skips any
 * field whose value is empty. The clinic date goes through FormatUtil.formatDate and the fee
 * through FormatUtil.formatCents before they are added.
 */
package com.talvetor.palmHospital.me.myorder;

import android.content.Context;

import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.AppointmentOrder;

class OrderDetailItemsBuilder extends OrderDetailAdapter {
    final OrderDetailActivity activity;

    public OrderDetailItemsBuilder(OrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void clearItems(AppointmentOrder order) {
        // The parent call runs before any row is added to items.
        super.clearItems(order);
        addRow(activity.getResources().getString(R.string.person_center_order_num),
                order.getOrderNo());
        addRow(activity.getResources().getString(R.string.person_center_order_patient_card),
                order.getCardNo());
        addRow(activity.getResources().getString(R.string.person_center_order_createtime),
                order.getCreatedTime());
        addRow(activity.getResources().getString(R.string.person_center_order_state), order.getOrderStatus());
        addRow(activity.getString(R.string.person_center_order_patientname), order.getName());
        // The date is formatted before the empty check, so the check sees the formatted text
        // rather than the raw value.
        addRow(activity.getResources().getString(R.string.person_center_order_date),
                FormatUtil.formatDate(order.getClinicDate()));
        addRow(activity.getResources().getString(R.string.person_center_order_time), order.getClinicTime());
        addRow(activity.getResources().getString(R.string.person_center_order_department),
                order.getHospDeptName());
        addRow(activity.getResources().getString(R.string.person_center_order_doctname),
                order.getExpertName());
        addRow(activity.getResources().getString(R.string.person_center_order_clinictype),
                order.getClinicType());
        // The fee is likewise formatted before the empty check.
        addRow(activity.getResources().getString(R.string.person_center_order_price),
                FormatUtil.formatCents(order.getClinicFee()));

        addRow(activity.getResources().getString(R.string.person_center_order_address),
                order.getClinicAddress());
        addRow(activity.getResources().getString(R.string.person_center_order_fetchaddress),
                order.getFetchAddress());
        addRow(activity.getResources().getString(R.string.person_center_order_mobile_num),
                order.getMobile());
        // The card number is also added earlier under person_center_order_patient_card, so a
        // non-empty card number produces two rows.
        addRow(activity.getResources().getString(R.string.person_center_order_card),
                order.getCardNo());

    }

    /**
     * Row order follows the call order in clearItems.
     */
    private void addRow(String title, String value) {
        // Values must be non-null because isEmpty calls length() on them. Only a zero-length value
        // is skipped, so a value of spaces still produces a row.
        if (!isEmpty(value)) {
            items.add(createPair(title, value));
        }
    }

    private boolean isEmpty(String value) {
        return value.length() <= 0;
    }
}
