/*
 * Builds the name/value rows for an order's detail list and skips any field whose value is a
 * zero-length string. It differs from the basic layout by putting the patient card number right
 * after the order number. fillItems empties the base list first, then adds rows in call order with
 * captions from the activity's resources. Only the date and the fee go through FormatUtil.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.Context;

import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.AppointmentOrder;

class FullOrderInfoAdapter extends OrderRecordAdapter {
    /**
     * Used only to look up caption strings; inflating rows uses the context given to the base
     * class.
     */
    final OrderDetailActivity activity;
    public FullOrderInfoAdapter(OrderDetailActivity activity_, Context context) {
        super(context);
        activity = activity_;
    }

    @Override
    public void fillItems(AppointmentOrder order) {
        // Clears items before any rows are added, so refilling for a new order never keeps rows
        // from the last one.
        super.fillItems(order);
        //订单号
        addItem(activity.getResources().getString(R.string.person_center_order_num), order.getOrderNo());
        //就诊卡号
        addItem(activity.getResources().getString(R.string.person_center_order_patient_card), order.getCardNo());
        //创建时间
        addItem(activity.getResources().getString(R.string.person_center_order_createtime), order.getCreatedTime());
        //订单状态
        addItem(activity.getResources().getString(R.string.person_center_order_state), order.getOrderStatus());
        //病人姓名
        addItem(activity.getString(R.string.person_center_order_patientname), order.getName());
        //就诊日期
        addItem(activity.getResources().getString(R.string.person_center_order_date), FormatUtil.formatDate(order.getClinicDate()));
        //时间段
        addItem(activity.getResources().getString(R.string.person_center_order_time), order.getClinicTime());
        //就诊科室
        addItem(activity.getResources().getString(R.string.person_center_order_department), order.getHospDeptName());
        //就诊医生
        addItem(activity.getResources().getString(R.string.person_center_order_doctname), order.getExpertName());
        //就诊类型
        addItem(activity.getResources().getString(R.string.person_center_order_clinictype), order.getClinicType());
        //总价格
        addItem(activity.getResources().getString(R.string.person_center_order_price), FormatUtil.formatCents(order.getClinicFee()));
        //就诊地址
        addItem(activity.getResources().getString(R.string.person_center_order_address), order.getClinicAddress());
        //取药地址
        addItem(activity.getResources().getString(R.string.person_center_order_fetchaddress), order.getFetchAddress());
        //手机号码
        addItem(activity.getResources().getString(R.string.person_center_order_mobile_num), order.getMobile());
        // Mobile number and card number rows close the list.
        addItem(activity.getResources().getString(R.string.person_center_order_card), order.getCardNo());
    }

    private void addItem(String name, String value) {
        // Order of calls sets the order on screen; for example, an order with an empty creation
        // time shows the state row directly under the card row.
        if(!isEmpty(value)) {
            items.add(createPair(name, value));
        }
    }
    private boolean isEmpty(String s) {
        // Only a length of zero counts as empty here.
        return s.length() <= 0;
    }

}
