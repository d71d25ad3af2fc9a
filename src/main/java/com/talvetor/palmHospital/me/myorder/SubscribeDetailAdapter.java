package com.talvetor.palmHospital.me.myorder;

import android.content.Context;

import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.AppointmentOrder;

/**
 * Detail rows for a subscribe order. In the table below, each getter on the left is shown under
 * the caption on the right, in display order.
 */
class SubscribeDetailAdapter extends OrderDetailAdapter {

    final OrderDetailActivity activity;

    public SubscribeDetailAdapter(OrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /*
    orderNo           ------------------- orderNo
    orderDesc         ------------------- createtime
    address           ------------------- orderState
    diagnosis         ------------------- patientName
    orderDate         ------------------- date
    cancelReason      ------------------- time
    idCard            ------------------- department
    doctorAvatar      ------------------- doctorName
    hospitalName      ------------------- clinicType
    quantity          ------------------- price
    departmentName    ------------------- address
    doctorName        ------------------- fetchAddress
    payType           ------------------- mobileNum
    payStatus         ------------------- card
    */
    @Override
    public void clearItems(AppointmentOrder order) {
        // Clears the previous rows before appending, so calling this again replaces the list.
        super.clearItems(order);
        addItem(activity.getResources().getString(R.string.person_center_order_num), order.getOrderNo());
        addItem(activity.getResources().getString(R.string.person_center_order_createtime), order.getOrderDesc());
        addItem(activity.getResources().getString(R.string.person_center_order_state), order.getAddress());
        addItem(activity.getString(R.string.person_center_order_patientname), order.getDiagnosis());
        // The date and price go through FormatUtil, and quantity is formatted as cents. Every
        // other value is shown as returned.
        addItem(activity.getResources().getString(R.string.person_center_order_date), FormatUtil.formatDate(order.getOrderDate()));
        addItem(activity.getResources().getString(R.string.person_center_order_time), order.getCancelReason());
        addItem(activity.getResources().getString(R.string.person_center_order_department), order.getIdCard());
        addItem(activity.getResources().getString(R.string.person_center_order_doctname), order.getDoctorAvatar());
        addItem(activity.getResources().getString(R.string.person_center_order_clinictype), order.getHospitalName());
        addItem(activity.getResources().getString(R.string.person_center_order_price), FormatUtil.formatCents(order.getQuantity()));

        addItem(activity.getResources().getString(R.string.person_center_order_address), order.getDepartmentName());
        addItem(activity.getResources().getString(R.string.person_center_order_fetchaddress), order.getDoctorName());
        addItem(activity.getResources().getString(R.string.person_center_order_mobile_num), order.getPayType());
        addItem(activity.getResources().getString(R.string.person_center_order_card), order.getPayStatus());
    }

    /**
     * Rows with an empty value are dropped. The list can be shorter than fourteen, so a position
     * does not map to a fixed field.
     */
    private void addItem(String title, String value) {
        if(!isBlank(value))
            items.add(createPair(title, value));
    }

    private boolean isBlank(String str) {
        // Only length zero counts as blank, so a value made of spaces is still shown.
        if(str.length() <= 0)
            return true;
        return false;
    }
}
