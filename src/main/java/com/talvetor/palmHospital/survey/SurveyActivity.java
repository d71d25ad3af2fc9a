/*
 * Hosts the survey list. It sets the survey_home layout, gives the action bar a back title and
 * puts a new SurveyListFragment into the surveyHome container. The action bar home button closes
 * the activity.
 */
package com.talvetor.palmHospital.survey;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

public class SurveyActivity extends CoreActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initView();
		// 初始化actionbar
		initActionBar();
		showSurveyFragment(); 
	}

	private void initView() {
		setContentView(R.layout.survey_home);
	}

	// 初始化actionbar的方法
	private void initActionBar() {
		ActionBarUtil.setBackTitleRes(this, getSupportActionBar(),
				R.string.manyidu);
	}

	private void showSurveyFragment(){
		SurveyListFragment surveyListFragment = new SurveyListFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// replace swaps out whatever fragment the container holds, and commit schedules the change
		// to run later rather than at once.
		fragmentTransaction.replace(R.id.surveyHome, surveyListFragment).commit();
	}
	
	
	
	/**
	 *actionbar事件监听的方法
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.actionbar_home_btn:
			finish();
			break;
		}

	}

	

}
