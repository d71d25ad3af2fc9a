/*
 * Click handler on the registration-success screen that passes every click straight to the
 * activity's navigateHome.
 */
package com.talvetor.palmHospital.guahao;

import android.view.View;

class GuahaoSuccessClickListener implements View.OnClickListener {

	final GuahaoSuccessActivity2 activity;

	GuahaoSuccessClickListener(GuahaoSuccessActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.navigateHome();
	}

}
