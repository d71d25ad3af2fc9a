/*
 * On click, copies the order number, ID card, name and phone from the activity's appointment
 * order, plus the activity's healthCardNo, into PaymentParams and validates them. If they pass, it
 * starts MultiFieldSaveTask reporting to activity.intCallback; otherwise it toasts the validation
 * message.
 */
package com.talvetor.palmHospital.guahao;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.talvetor.common.util.ToastUtil;
import com.talvetor.palmHospital.task.MultiFieldSaveTask;

class SubmitPaymentClickListener implements View.OnClickListener {
    final JkkPaymentActivity activity;

    SubmitPaymentClickListener(JkkPaymentActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        String orderNo = activity.appointmentOrder.getOrderNo();
        // The ID card field is filled from the order's getCardNo, while the health card number
        // comes from activity.healthCardNo.
        String idCard = activity.appointmentOrder.getCardNo();
        String patientName = activity.appointmentOrder.getName();
        String phone = activity.appointmentOrder.getMobile();
        PaymentParams params = new PaymentParams(activity);
        params.setOrderNo(orderNo);
        params.setIdCard(idCard);
        params.setHealthCardNo(activity.healthCardNo);
        params.setPatientName(patientName);
        params.setPhone(phone);
        // Pay type is fixed at 0 here, and validate does not look at it.
        params.setPayType(0);
        try {
            JSONObject json = params.validate();
            boolean isLegal = json.getBoolean("isLegal");
            String msg = json.getString("msg");
            if (isLegal) {
                new MultiFieldSaveTask(activity, params.getOrderNo(), params.getIdCard(), params.getHealthCardNo(), params.getPatientName(), params.getPhone(), params.getPayType(), activity.intCallback).execute();
            } else {
                ToastUtil.show(activity, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
