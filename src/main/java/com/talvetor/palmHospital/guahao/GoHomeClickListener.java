/*
 * Returns from the order-info screen to HomeActivity. FLAG_ACTIVITY_CLEAR_TOP removes activities
 * stacked above an existing home instance, and the order screen also finishes itself.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Intent;
import android.view.View;

import com.talvetor.palmHospital.home.HomeActivity;

class GoHomeClickListener implements View.OnClickListener {
    final OrderInfoForGuahaoActivity2 activity;

    GoHomeClickListener(OrderInfoForGuahaoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
