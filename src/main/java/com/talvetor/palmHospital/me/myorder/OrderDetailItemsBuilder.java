package com.talvetor.palmHospital.me.myorder;

import android.content.Context;

import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.AppointmentOrder;

/**
 * Builds the label/value rows of the order detail, skipping any field whose value is empty.
 */
class OrderDetailItemsBuilder extends OrderDetailAdapter {
    final OrderDetailActivity activity;

    public OrderDetailItemsBuilder(OrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void setOrder(AppointmentOrder order) {
        // The parent runs first; the rows below are added after it.
        super.setOrder(order);
        addRow(activity.getResources().getString(R.string.person_center_order_num),
                order.getOrderNo());
        addRow(activity.getResources().getString(R.string.person_center_order_patient_card),
                order.getPatientCardNo());
        addRow(activity.getResources().getString(R.string.person_center_order_createtime),
                order.getCreateTime());
        addRow(activity.getResources().getString(R.string.person_center_order_state), order.getOrderState());
        addRow(activity.getString(R.string.person_center_order_patientname), order.getPatientName());
        // The clinic date and the price go through FormatUtil; all other fields are shown as
        // given.
        addRow(activity.getResources().getString(R.string.person_center_order_date),
                FormatUtil.format(order.getClinicDate()));
        addRow(activity.getResources().getString(R.string.person_center_order_time), order.getClinicTime());
        addRow(activity.getResources().getString(R.string.person_center_order_department),
                order.getDepartmentName());
        addRow(activity.getResources().getString(R.string.person_center_order_doctname),
                order.getDoctorName());
        addRow(activity.getResources().getString(R.string.person_center_order_clinictype),
                order.getClinicType());
        addRow(activity.getResources().getString(R.string.person_center_order_price),
                FormatUtil.format(order.getPrice()));

        addRow(activity.getResources().getString(R.string.person_center_order_address),
                order.getAddress());
        addRow(activity.getResources().getString(R.string.person_center_order_fetchaddress),
                order.getFetchAddress());
        addRow(activity.getResources().getString(R.string.person_center_order_mobile_num),
                order.getMobile());
        addRow(activity.getResources().getString(R.string.person_center_order_card),
                order.getCardNo());

    }

    /**
     * Row order follows the call order in setOrder.
     */
    private void addRow(String title, String value) {
        if (!isEmpty(value)) {
            rows.add(createRow(title, value));
        }
    }

    private boolean isEmpty(String value) {
        // A null value throws here, so every getter passed to addRow must return a non-null
        // string.
        return value.length() <= 0;
    }
}
