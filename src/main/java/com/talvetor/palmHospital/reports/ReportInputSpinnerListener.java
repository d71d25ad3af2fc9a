/*
 * Tracks the contact chosen in ReportInputActivity's spinner. Each selection stores the adapter's
 * item at that position in selectedContact, and losing the selection leaves the previous value in
 * place.
 */
package com.talvetor.palmHospital.reports;

import android.view.View;
import android.widget.AdapterView;

class ReportInputSpinnerListener implements AdapterView.OnItemSelectedListener {

    final ReportInputActivity activity;

    ReportInputSpinnerListener(ReportInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedContact = activity.contactAdapter.getItem(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
