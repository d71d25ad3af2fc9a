/*
 * Browse list of general departments, each with its departments. ListFragmentBase loads the data
 * through DeptSearchLoader, which reads this fragment's injected stub, application, mode and
 * pageSize, and shows it through DeptSearchAdapter. Taps on a nested department come back through
 * SectionClickListener to openDoctorList.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.common.baseclass.ListFragmentBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.doctors.DoctListActivity2;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.GeneralDepartment;

import java.util.List;

public class DeptSearchFragment extends
		ListFragmentBase<GeneralDepartment> {
	@Inject
	ServerStub mStub;
	@Inject
	Application mApplication;

	// 模式
	int mode = 0;

	// 每页数量
	int pageSize = 0;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Taps on whole group rows are ignored; only the nested department lists react, through
		// SectionClickListener.
		listView.setOnItemClickListener(null);
	}

	@Override
	protected void bindAdapter(Activity activity, ListView listView) {
		super.bindAdapter(activity, listView);
		listView.setDivider(null);
		listView.setBackgroundResource(R.drawable.global_bg);
	}

	@Override
	public Loader<List<GeneralDepartment>> onCreateLoader(
			int id, Bundle bundle) {
		// The loader is given this fragment so it can read mode and pageSize at load time; changes
		// made after the load starts are not used.
		return new DeptSearchLoader(this, getActivity(), items);
	}

	@Override
	protected String getEmptyMessage() {
		return getString(R.string.no_department_info);
	}

	@Override
	protected ListAdapterBase<GeneralDepartment> createAdapter(
			List<GeneralDepartment> items) {
		return new DeptSearchAdapter(this, getActivity(), items);
	}

	/**
	 * Opens the doctor list for the tapped department with arguments 0 and false.
	 */
	void openDoctorList(Department department) {
		startActivity(DoctListActivity2.createIntent(getActivity(),
				department, 0, false));
	}

}
