/*
 * Stores the fetched appointment order on JkkPaymentActivity and shows it.
 * SelectPatientClickListener and SubmitPaymentClickListener both read activity.appointmentOrder,
 * so both depend on this callback having succeeded first.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.AppointmentOrder;

class PaymentOrderCallback implements TaskCallback<AppointmentOrder> {
    final JkkPaymentActivity activity;

    PaymentOrderCallback(JkkPaymentActivity host) {
        activity = host;
    }

    @Override
    public void onSuccess(AppointmentOrder order) {
        activity.appointmentOrder = order;
        activity.showOrder(activity.appointmentOrder);
    }

    @Override
    public void onException(Exception exception) {
    }
}
