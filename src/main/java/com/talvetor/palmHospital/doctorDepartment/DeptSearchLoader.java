/*
 * Loads the general department list for DeptSearchFragment. loadData returns what loadDepartments
 * gives, and loadDepartments takes the hospital id from the application and asks the server stub
 * for that hospital's list with the fragment's mode and pageSize.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.content.Context;

import com.talvetor.common.baseclass.DataLoader;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.GeneralDepartment;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class DeptSearchLoader extends DataLoader {
	final DeptSearchFragment fragment;

	DeptSearchLoader(DeptSearchFragment fragment, Context context,
			List<GeneralDepartment> departments) {
		super(context, departments);
		this.fragment = fragment;
	}

	@Override
	public Object loadData()
			throws OperationFailedException, JSONException {
		return this.loadDepartments();
	}

	public List<GeneralDepartment> loadDepartments()
			throws OperationFailedException, JSONException {
		// The fragment's injected fields are read when loading runs, so they must already be set,
		// and the application must be a PalmHospitalApplication.
		String hospitalId = ((PalmHospitalApplication) fragment.mApplication)
				.getHospitalDetail().getHospId();
		return fragment.mStub.getDepartmentList(hospitalId, fragment.mode,
				fragment.pageSize);
	}
}
