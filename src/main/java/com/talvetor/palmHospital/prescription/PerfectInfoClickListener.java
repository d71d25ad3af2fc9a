/*
 * Positive dialog button that opens the personal-info screen through the fragment's activity. It
 * uses startActivityForResult with request code 0, so the result returns to that activity.
 */
package com.talvetor.palmHospital.prescription;

import android.content.DialogInterface;

import com.talvetor.palmHospital.me.contact.PerfectPresonalInfoActivity;

class PerfectInfoClickListener implements DialogInterface.OnClickListener {
	final PrescriptionContactFragment fragment;

	PerfectInfoClickListener(PrescriptionContactFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.fragment.getActivity().startActivityForResult(
				PerfectPresonalInfoActivity.createIntent(this.fragment
						.getActivity()), 0);
	}
}
