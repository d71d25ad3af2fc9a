/*
 * Builds the summary rows for an order: twelve fixed rows in a set order, from patient name
 * through pay type. Unlike the filtering adapters, it adds every row even when the value is empty,
 * so the row count is always twelve. fillItems clears the base list first, and only the date and
 * the fee are formatted through FormatUtil.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.Context;

import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.AppointmentOrder;

class SummaryOrderInfoAdapter extends OrderRecordAdapter {
    /**
     * Source of the caption strings for all twelve rows.
     */
    final OrderDetailActivity activity;

    public SummaryOrderInfoAdapter(OrderDetailActivity activity_, Context context) {
        super(context);
        activity = activity_;
    }

    @Override
    public void fillItems(AppointmentOrder order) {
        // Clears the list so the twelve rows below are the only ones.
        super.fillItems(order);
        //病人姓名
        String patientNameStr = activity.getResources().getString(R.string.person_center_order_patient_name);
        // Captioned with person_center_order_patient_name, a different string resource from the
        // patientname one the other adapters use.
        items.add(createPair(patientNameStr, order.getName()));
        //就诊卡号
        String patientCardStr = activity.getResources().getString(R.string.person_center_order_patient_card);
        items.add(createPair(patientCardStr, order.getCardNo()));
        //就诊日期
        String dateStr = activity.getResources().getString(R.string.person_center_order_date);
        // Date and fee are the only values that go through FormatUtil.
        items.add(createPair(dateStr, FormatUtil.formatDate(order.getClinicDate())));
        //时间段
        String timeStr = activity.getResources().getString(R.string.person_center_order_time);
        items.add(createPair(timeStr, order.getClinicTime()));
        //就诊科室
        String departmentStr = activity.getResources().getString(R.string.person_center_order_department);
        items.add(createPair(departmentStr, order.getHospDeptName()));
        //就诊医生
        String doctorStr = activity.getResources().getString(R.string.person_center_order_doctname);
        items.add(createPair(doctorStr, order.getExpertName()));
        //就诊类型
        String clinicTypeStr = activity.getResources().getString(R.string.person_center_order_clinictype);
        items.add(createPair(clinicTypeStr, order.getClinicType()));
        //总价格
        String priceStr = activity.getResources().getString(R.string.person_center_order_price);
        items.add(createPair(priceStr, FormatUtil.formatCents(order.getClinicFee())));
        //排队号
        String waitNoStr = activity.getResources().getString(R.string.person_center_order_waitno);
        // The queue number gets a row here, a field the other order adapters do not show.
        items.add(createPair(waitNoStr, order.getWaitSerialNo()));
        //就诊地址
        String addressStr = activity.getResources().getString(R.string.person_center_order_address);
        items.add(createPair(addressStr, order.getClinicAddress()));
        //医院流水号
        String hospSerialNoStr = activity.getResources().getString(R.string.person_center_order_hospeserialno);
        // The hospital serial number row takes its value from getClinicNo.
        items.add(createPair(hospSerialNoStr, order.getClinicNo()));
        //支付类型
        String payTypeStr = activity.getResources().getString(R.string.person_center_order_paytype);
        // Last of the twelve rows, so the pay type always ends the list.
        items.add(createPair(payTypeStr, order.getPayType()));
    }

}
