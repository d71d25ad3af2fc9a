/*
 * Shows the user's orders by placing a MyOrderListFragment into a container of the doctor list
 * layout, under a back-style action bar title taken from the my_order string. The action bar home
 * button closes the screen.
 */
package com.talvetor.palmHospital.me.myorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.shanxizhongyiyuan.R;

public class MyOrderActivity extends CoreActivity implements
		android.view.View.OnClickListener {

	public static Intent newIntent(Activity activity) {
		Intent intent = new IntentBuilder(activity, MyOrderActivity.class).getIntent();
		return intent;
	}

	private void initView() {
		setContentView(R.layout.doctors_activity_doct_list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initTitle();
		initFragment(savedInstanceState);
	}

	private void initTitle() {
		String title =getString(R.string.my_order);
		ActionBarUtil.setBackTitle(this, getSupportActionBar(), title);

	}

	private void initFragment(Bundle savedInstanceState) {
		// The fragment is added only on first launch. On recreation the fragment manager restores
		// the one already in doct_list_container, and replacing it would discard that restored
		// instance.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.doct_list_container, MyOrderListFragment.newInstance())
					.commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		}
	}
}
