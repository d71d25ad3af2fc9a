/*
 * Click handler that dismisses its LicenseDialog; LicenseDialog attaches it to the OK button.
 */
package com.talvetor.palmHospital.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
		
	final LicenseDialog dialog;
	
	DismissClickListener(LicenseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
