/*
 * Hides the fragment's progress view only once both the doctor-detail flag and the shift-table
 * flag are set; each callback sets its flag before posting an empty message here.
 */
package com.talvetor.palmHospital.doctors;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DoctorHomeHandler extends Handler {
	final DoctorHomeFragment fragment;
	DoctorHomeHandler(DoctorHomeFragment fragment){
    	this.fragment=fragment;
    }
    @Override
    public void handleMessage(Message msg) {
	    if (fragment.shiftTablesLoaded && fragment.doctorLoaded) {
	    	fragment.progressView.setVisibility(View.GONE);
	    	return;
	    }
    }
}
