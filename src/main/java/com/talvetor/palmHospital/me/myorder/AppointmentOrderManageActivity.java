/*
 * Hosts one AppointmentOrderFragment for the order type given in the launching intent. onCreate
 * sets the layout and then either adds a new fragment or, after recreation, finds the one the
 * fragment manager restored under the "contact" tag. Both the action bar home item and the home
 * button close the screen.
 */
package com.talvetor.palmHospital.me.myorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.actionbarsherlock.view.MenuItem;
import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.shanxizhongyiyuan.R;

import roboguice.inject.InjectExtra;

public class AppointmentOrderManageActivity extends CoreActivity implements
		 android.view.View.OnClickListener {

	/**
	 * The "orderType" key must match the InjectExtra name on the field below, which is how the
	 * value reaches the fragment.
	 */
	public static Intent newIntent(Activity activity, int orderType) {
		Intent intent = new IntentBuilder(activity, AppointmentOrderManageActivity.class)
				.getIntent();
		intent.putExtra("orderType", orderType);
		return intent;
	}

	@InjectExtra("orderType")
	private int orderType;

	private Fragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initListeners();
		// This runs after setContentView because the transaction puts the fragment into
		// R.id.container from that layout.
		initFragment(savedInstanceState);
	}

	private void initView() {
		 
		setContentView(R.layout.personal_contact_activity_contact_choose);
	}

	private void initListeners() {
	}

	private void initFragment(Bundle savedInstanceState) {
		 // A fragment is created only on first launch. On recreation the system has already
		 // restored it, so it is looked up by tag and its restored state is kept.
		 if (savedInstanceState == null) {
			fragment = AppointmentOrderFragment.newInstance(orderType);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, fragment, "contact").commit();
		} else {
			fragment = ((AppointmentOrderFragment) getSupportFragmentManager()
					.findFragmentByTag("contact"));
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		default:
			break;
		}
	}

}
