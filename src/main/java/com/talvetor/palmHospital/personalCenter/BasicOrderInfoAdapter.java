/*
 * Builds the name/value rows for an order's detail list and leaves out every field whose value is
 * a zero-length string. fillItems first lets the base class empty the shared items list. It then
 * appends one row per order field in a fixed order, taking each caption from the activity's string
 * resources. Only the clinic date and the fee pass through FormatUtil; every other value is shown
 * as the order returns it.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.Context;

import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.AppointmentOrder;

class BasicOrderInfoAdapter extends OrderRecordAdapter {
    /**
     * Supplies the caption strings; the context given to the base class is only used to inflate
     * row views.
     */
    final OrderDetailActivity activity;
    public BasicOrderInfoAdapter(OrderDetailActivity activity_, Context context) {
        super(context);
        activity = activity_;
    }

    @Override
    public void fillItems(AppointmentOrder order) {
        // Must run first: it clears items, so a second fillItems call replaces the rows instead of
        // adding to them.
        super.fillItems(order);
        //订单号
        addItem(activity.getResources().getString(R.string.person_center_order_num), order.getOrderNo());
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
        // Card number row, appended last.
        addItem(activity.getResources().getString(R.string.person_center_order_card), order.getCardNo());
    }

    private void addItem(String name, String value) {
        // Rows appear in the order addItem is called, and an empty value adds nothing, so an order
        // with an empty fetch address shows one row fewer and every later row moves up by one.
        if(!isEmpty(value)) {
            items.add(createPair(name, value));
        }
    }
    private boolean isEmpty(String s) {
        // True only for a zero-length string; a string of spaces still counts as a value and gets
        // a row.
        return s.length() <= 0;
    }
}
