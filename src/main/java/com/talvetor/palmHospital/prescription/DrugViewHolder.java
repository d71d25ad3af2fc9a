/*
 * Caches one drug row's name and amount views for DrugListAdapter.
 */
package com.talvetor.palmHospital.prescription;

import android.widget.TextView;

class DrugViewHolder {
	TextView drugName;
	TextView drugNum;
}
