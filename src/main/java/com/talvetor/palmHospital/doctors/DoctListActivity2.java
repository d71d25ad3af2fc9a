/*
 * Shows the doctors of one Department in a DoctorListFragment and titles the action bar with the
 * department name. The department, orderType and isShowFlag extras come from createIntent.
 * isShowFlag is optional and defaults to true when the extra is absent. The action bar's home
 * button finishes the activity.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.Department;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.doctors_activity_doct_list)
public class DoctListActivity2 extends CoreActivity implements View.OnClickListener {

	@InjectExtra("department") Department department;
	@InjectExtra("orderType") int orderType;
	@InjectExtra(value="isShowFlag",optional = true) boolean isShowFlag = true;
	
	public static Intent createIntent(Activity act, Department department, int orderType, boolean showFlag) {
		Intent intent = new IntentBuilder(act, DoctListActivity2.class).getIntent();
		intent.putExtra("department", department);
		intent.putExtra("orderType", orderType);
		intent.putExtra("isShowFlag", showFlag);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setupActionBar runs first and reads department.getDepartmentName(), so department must
		// be non-null here.
		setupActionBar();
		initFragment(savedInstanceState);
		Log.e(getClass().getSimpleName(), getClass().getCanonicalName());
	}
	
	protected void initFragment(Bundle savedInstanceState) {
		// The container is replaced on every onCreate, including after a restore, so the list
		// fragment is always rebuilt from the current extras.
		getSupportFragmentManager().beginTransaction().replace(R.id.doct_list_container, DoctorListFragment.newInstance(department, orderType, isShowFlag)).commit();	
	}

	private void setupActionBar() {
		String title = department.getDepartmentName();
		
		ActionBarUtil.setBackTitle(this, getSupportActionBar(), title);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		}
	}

}
