package com.talvetor.palmHospital.prescription;

import android.widget.TextView;

class PrescriptionRecordViewHolder {
	/**
	 * Caches one record row's doctor-name and date views for PrescriptionRecordListAdapter.
	 */
	TextView doctorNameTxt;
	TextView orderDateTxt;
}
