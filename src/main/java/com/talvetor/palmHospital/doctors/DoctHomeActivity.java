/*
 * Hosts a DoctorHomeFragment for one doctor, built from the expertId, hospDeptId and shiftType
 * extras. createIntent packs those extras under the same keys that the InjectExtra fields read. On
 * first creation the fragment is added under the tag doctorInfoFragment. After a restore, the
 * three values are read back from the saved bundle and the fragment is found by that tag instead
 * of being created again. onCreate also copies the hospital remark from PalmHospitalApplication
 * into a RemarkEntity.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.RemarkEntity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.doctors_activity_doct_home)
public class DoctHomeActivity extends CoreActivity
	implements View.OnClickListener {
	DoctorHomeFragment fragment;
	@InjectExtra("expertId") String expertId;
	@InjectExtra("hospDeptId") String hospDeptId;
	@InjectExtra("shiftType")  int shiftType;
	
	@Inject
	Application application;
	private RemarkEntity entity = new RemarkEntity();
	
	/**
	 * These keys must match the InjectExtra names above, or injection finds no value for the
	 * field.
	 */
	public static Intent createIntent(Activity ctx, String expertId,
			String hospDeptId, int shiftType){
		Intent i = new Intent(ctx, DoctHomeActivity.class);
		i.putExtra("expertId", expertId);
		i.putExtra("hospDeptId", hospDeptId);
		i.putExtra("shiftType", shiftType);
		return i;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		initContent(savedInstanceState);
		// The cast requires the injected Application to be a PalmHospitalApplication.
		String remark = ((PalmHospitalApplication)application).getHospitalDetail().getRemark();
		entity.setRemark(remark);
	}
	
	private void initContent(Bundle savedInstanceState) {
		setupActionBar(null);
		// Only a fresh start creates and adds the fragment. After a restore, the fragment
		// manager's existing instance is looked up by tag instead of being replaced.
		if(savedInstanceState == null){
			fragment = DoctorHomeFragment.newInstance(expertId, hospDeptId, shiftType);
			this.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer,fragment, "doctorInfoFragment").commit();
		} else {
			expertId = savedInstanceState.getString("expertId");
			hospDeptId = savedInstanceState.getString("hospDeptId");
			shiftType = savedInstanceState.getInt("shiftType");
			fragment = (DoctorHomeFragment) this.getSupportFragmentManager().findFragmentByTag("doctorInfoFragment");
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.actionbar_home_btn:
			finish();
			break;
		}
	}
	
	public void setupActionBar(String title) {
		// Null and empty titles both become an empty string before they are passed to
		// ActionBarUtil.
		if (title == null || "".equals(title))
		title = "";
		com.actionbarsherlock.app.ActionBar bar = ActionBarUtil.setBackTitle(this, this.getSupportActionBar(), title);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setIcon(R.drawable.ic_back);
	}
	
	@Override 
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same keys that initContent reads back on restore.
		outState.putString("expertId", expertId);
		outState.putString("hospDeptId", hospDeptId);
		outState.putInt("shiftType", shiftType);
	}
}
