/*
 * Pay button handler: each click calls the activity's pay() and makes no checks of its own.
 */
package com.talvetor.palmHospital.guahao;

import android.view.View;

class PayTypeSelectClickListener implements View.OnClickListener {

	final PayTypeSelectForGuahaoActivity2 activity;

	PayTypeSelectClickListener(PayTypeSelectForGuahaoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pay();
	}

}
