/*
 * Lists the doctors of one department page by page on top of BasePagedListFragment.
 * DoctorListLoader builds each page request from the department, orderType and the list's current
 * page. It then calls back into updateTotalCount, which posts QuickResultUpdater to the UI thread
 * to fill the count line and the department introduction. Clicking a row opens DoctHomeActivity
 * with the row's name, the department id and a shift type derived from orderType. The department
 * is kept across recreation through the saved bundle, while orderType and showFlag are plain
 * fields set by newInstance.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BasePagedListFragment;
import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.RegistrationEntity;

import java.util.List;

public class DoctorListFragment 
extends BasePagedListFragment<DoctorBriefEntity>{

	/**
	 * Set through newInstance and read directly by DoctorListLoader and QuickResultUpdater, which
	 * share this fragment's state.
	 */
	protected Department department;
	protected int orderType;
	protected boolean showFlag;
	
	@Inject 
	protected ServerStub mStub;
	TextView countView;
	LinearLayout featureLayout;
	ScrollView introScroll;
	TextView introView;
	 @Inject
	 Application application;
	/**
	 * Filled by DoctorListLoader before it calls updateTotalCount, then read by
	 * QuickResultUpdater.
	 */
	RegistrationEntity result;
	
	/**
	 * Values go into fields, not fragment arguments. onSaveInstanceState saves only department, so
	 * after recreation orderType and showFlag hold their field defaults of 0 and false.
	 */
	public static Fragment newInstance(Department department,
			int orderType, boolean isShowFlag) {
		DoctorListFragment fragment = new DoctorListFragment();
		fragment.setDepartment(department);
		fragment.setOrderType(orderType);
		fragment.setShowFlag(isShowFlag);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The saved copy is used only when no department was set, so a value passed to newInstance
		// takes precedence.
		if (savedInstanceState != null && department == null) {
			department = (Department) savedInstanceState.getSerializable("department");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.doctors_palm_guahao_quick_result, container , false); 
		return contentView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// bindViews calls getView(), which returns non-null only after onCreateView has returned a
		// view.
		bindViews();
		
	}
	
	private void bindViews() {
		countView = (TextView) getView().findViewById(R.id.textCount);
		introScroll=(ScrollView) getView().findViewById(R.id.ll_dept_introduction_scrollview);
		featureLayout=(LinearLayout) getView().findViewById(R.id.dept_feature_ll);
		introView = (TextView) getView().findViewById(R.id.dept_introduction_txt);
	}
	
	@Override
	protected void bindAdapter(Activity act, ListView listView) {
		super.bindAdapter(act, listView);
		// On top of the base adapter binding, this clears the divider and sets a cache color hint
		// of 0 and a transparent selector.
		listView.setDivider(null);
		listView.setCacheColorHint(0);
		listView.setSelector(getResources().getDrawable(R.drawable.common_transparent_bg_selector));
	}
	
	@Override
	public Loader<List<DoctorBriefEntity>> onCreateLoader(int arg0,
			Bundle arg1) {
		// Passes the fragment itself so the loader can read department, orderType and the list's
		// page, and write result.
		return new DoctorListLoader(this, getActivity(), items);
	}
	
	protected void updateTotalCount(int total) {
		// Posting through runOnUiThread lets the loader call this from any thread while the views
		// are touched only on the UI thread.
		getActivity().runOnUiThread(new QuickResultUpdater(this, total));
	}
	
	@Override
	public ListAdapterBase<DoctorBriefEntity> createAdapter(
			List<DoctorBriefEntity> items) {
		// Without a department, the two-argument adapter is used, which keeps showSchedule at true
		// and ignores showFlag.
		if(department != null){
			return new DoctorListAdapter(getActivity(), items, department, showFlag);
		} else {
			return new DoctorListAdapter(getActivity(), items);
		}
	}
	
	@Override
	public void handleItemClick(ListView listView, View itemView,
			int position, long id) {
		super.handleItemClick(listView, itemView, position, id);
		// Positions at or past the number of loaded items open nothing.
		if(items.size() > position){
			DoctorBriefEntity item = items.get(position);
			Department tempDept = department;
			// An empty Department is passed when none was set, so openDoctorDetail can call
			// getDepartmentId without a null check.
			if( tempDept == null ) tempDept = new Department();
			openDoctorDetail(item, tempDept);
		}
	}
	
	protected void openDoctorDetail(DoctorBriefEntity entity, Department department) {
		// The entity's name is passed as the expertId extra.
		startActivity(DoctHomeActivity.createIntent(getActivity(), entity.getName(), department.getDepartmentId(), convertOrderType(orderType)));
	}
	
	// maps the list order type to the shift type passed to the doctor home page
	private int convertOrderType(int ot) {
		// Worked cases: orderType 0 or 1 gives 0, orderType 2 gives 1, and any other value, such
		// as 3, gives 3.
		int n;
		switch(ot) {
		case 0: case 1: 
			n=0; break;
		case 2: 
			n=1; break;
		default:
			n=3; break;
		}
		return n;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate.
		outState.putSerializable("department", department);
	}
	
	@Override
	protected String getEmptyMessage() {
		return getString(R.string.no_doctors);
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setShowFlag(boolean showFlag) {
		this.showFlag = showFlag;
	}
}
