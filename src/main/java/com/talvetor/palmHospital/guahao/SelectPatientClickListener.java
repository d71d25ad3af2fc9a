/*
 * Opens JkkSelectActivity for a result with request code 123. It passes the appointment's
 * hospitalId and a patientId parsed from the user token.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Intent;
import android.view.View;

import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;

class SelectPatientClickListener implements View.OnClickListener {
    final JkkPaymentActivity activity;

    SelectPatientClickListener(JkkPaymentActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, JkkSelectActivity.class);
        intent.putExtra("hospitalId", activity.appointmentOrder.getHospitalId());
        String userToken = ((PalmHospitalApplication) activity.application).getUserToken();
        // A null or empty token is replaced by a fixed numeric string. A non-numeric token would
        // make Long.valueOf throw NumberFormatException.
        userToken = null == userToken || "".equals(userToken) ? "74703156" : userToken;
        long patientId = Long.valueOf(userToken);
        intent.putExtra("patientId", patientId);
        activity.startActivityForResult(intent, 123);
    }
}
