/*
 * Receives the doctor-detail request result for the doctor home fragment and writes straight into
 * that fragment's fields. Both outcomes hide the loading layout, set doctorLoaded and post to the
 * fragment's handler, which hides the progress view once the shift table has also reported back.
 */
package com.talvetor.palmHospital.doctors;

import android.view.View;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.server.entity.DoctorDetailEntity;

class DoctorDetailCallback implements TaskCallback<DoctorDetailEntity> {
	final DoctorHomeFragment fragment;
	DoctorDetailCallback(DoctorHomeFragment fragment){
    	this.fragment=fragment;
    }
	@Override
	public void onSuccess(DoctorDetailEntity result) {
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.doctorLoaded = true;
		fragment.loadingHandler.obtainMessage().sendToTarget();
		fragment.doctorDetail = result;
		DoctHomeActivity parentActivity = (DoctHomeActivity) fragment.getActivity();
		parentActivity.setupActionBar(fragment.doctorDetail.getDoctorName());
		fragment.updateDoctorInfo();
	}

	@Override
	public void onException(Exception e) {
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.doctorLoaded = true;
		fragment.loadingHandler.obtainMessage().sendToTarget();
		// On failure doctorDetail is not touched, so it stays null unless an earlier request
		// succeeded, and updateDoctorInfo then falls to its placeholder branch.
		ToastUtil.show(fragment.getActivity(), "获取医生详情失败");
		fragment.updateDoctorInfo();
	}
}
