/*
 * Two-pane department picker: general departments on one side, the departments of the chosen one
 * on the other. On create it looks up both fragments from the layout and registers itself as their
 * listener. It then either fetches the current hospital's groups with DepartmentListTask, whose
 * result arrives through DeptListCallback, or restores them from saved state. Picking a group
 * fills the detail pane, and picking a department opens DoctListActivity2 with an argument chosen
 * by the immediate flag.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.doctors.DoctListActivity2;
import com.talvetor.palmHospital.task.DepartmentListTask;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.GeneralDepartment;

import java.io.Serializable;
import java.util.List;

import roboguice.inject.InjectExtra;

public class DeptListActivity extends CoreActivity implements View.OnClickListener,
		DepartmentSelectListener, GeneralDepartmentSelectListener<GeneralDepartment> {
	/**
	 * Optional extra that is false when absent; it sets the mode and page size sent with the fetch
	 * and the argument later passed to DoctListActivity2.
	 */
	@InjectExtra(optional = true, value = "com.talvetor.palm.generalhospital.extra.GUHAO_IMMEDIATE")
	private boolean immediate = false;
	@Inject
	Application application;
	List<GeneralDepartment> generalDepartments;
	GeneralDeptListFragment generalFragment;
	private DetailDeptListFragment detailFragment;
	private int mode = 0;
	private int pageSize = 0;

	public static Intent createIntent(Activity activity, boolean shortcut) {
		return new IntentBuilder(activity, DeptListActivity.class).putGuahaoImmediate(
				shortcut).getIntent();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Immediate launches request mode 1 with 10 per page; other launches request mode 0 with
		// 8.
		if (immediate) {
			mode = 1;
			pageSize = 10;
		} else {
			mode = 0;
			pageSize = 8;
		}
		setupLayout();
		setupActionBar();
		// The layout must be set before these lookups. Both fragments must also be found before
		// the task starts, because DeptListCallback writes straight into generalFragment.
		generalFragment = (GeneralDeptListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.dept_list_general);
		detailFragment = (DetailDeptListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.dept_list_detail);
		generalFragment.setListener(this);
		detailFragment.setListener(this);
		// A fresh start, or a recreation with no saved list, fetches from the server; otherwise the
		// list saved in onSaveInstanceState is restored instead.
		if (savedInstanceState == null
				|| savedInstanceState.getSerializable("GeneralDepartments") == null) {
			// The injected Application is cast here, so it must be a PalmHospitalApplication.
			PalmHospitalApplication application = (PalmHospitalApplication) this.application;
			String hospitalId = application.getHospitalDetail().getHospId();
			new DepartmentListTask(this, hospitalId,
					this.mode, this.pageSize, new DeptListCallback(this)).execute();
		} else {
			generalDepartments = (List<GeneralDepartment>) savedInstanceState
					.getSerializable("GeneralDepartments");
			generalFragment.setGeneralDepartments(generalDepartments);
			// Selecting index 0 fills the detail pane with the first group's departments; an empty
			// list is skipped so get(0) is never reached.
			if (generalDepartments.size() > 0) {
				onGeneralDepartmentSelected(generalDepartments, 0);
			}
		}
        Log.e("DeptListActivity", getClass()
                .getCanonicalName());
	}

	private void setupLayout() {
		setContentView(R.layout.doctors_activity_dept_list);
	}

	private void setupActionBar() {
		ActionBarUtil.setBackTitleRes(this, getSupportActionBar(), R.string.home_choose_department_hint);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		}

	}

	/**
	 * Looks the group up by position in the activity's own generalDepartments field; the list
	 * argument is not read.
	 */
	@Override
	public void onGeneralDepartmentSelected(List<GeneralDepartment> generalDepartments2, int position) {
		detailFragment.setDepartments(generalDepartments.get(position)
				.getDepartments());
	}

	@Override
	public void onDepartmentSelected(Department department, int position) {
		// The department is passed with 1 when the flag is false and with 2 when it is true; the
		// other arguments are the same.
		if (!immediate) {
			startActivity(DoctListActivity2.createIntent(this, department, 1,
                    true));
		} else {
			startActivity(DoctListActivity2.createIntent(this, department, 2,
                    true));
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// If the fetch has not finished, this saves null and the next onCreate fetches again. A
		// non-null list must be Serializable or the cast throws.
		outState.putSerializable("GeneralDepartments",
				(Serializable) generalDepartments);
	}

}
