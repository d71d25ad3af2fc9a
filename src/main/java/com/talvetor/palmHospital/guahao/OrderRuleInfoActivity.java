/*
 * Shows the registration rules for a department and a doctor. onCreate starts EntityTask for the
 * department id with ruleCallback. showRules then joins up to three sections, each under its own
 * heading and passed through StringUtils.formatRule: hospital rules from the application's
 * hospital detail, department rules from the loaded entity's title, and doctor rules from the
 * doctRule extra.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.StringUtils;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.task.EntityTask;
import com.talvetor.server.entity.RegistrationEntity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_order_rule_info)
public class OrderRuleInfoActivity extends TrackedActivity implements View.OnClickListener{
	
	@InjectView(R.id.orderRuleInfoTxt)
	private TextView ruleText;
	@InjectExtra("deptId")
	private String deptId;
	@InjectExtra("doctRule")
	private String doctRule;
	@Inject
	private Application application;
	
	RegistrationEntity ruleInfo;
	TaskCallback<RegistrationEntity> ruleCallback = new OrderRuleCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//加载标题
		initActionBar();
		new EntityTask(this, true, deptId, ruleCallback).execute();
	}

	private void initActionBar() {
		ActionBarUtil.setBackTitle(this, getSupportActionBar(), getString(R.string.order_role));
	}

	/**
	 * Does nothing while ruleInfo is null. The method is package-visible, so other code in this
	 * package can call it once ruleInfo has been set.
	 */
	final void showRules() {
		if(ruleInfo != null) {
			// The application must be a PalmHospitalApplication, and getHospitalDetail() must
			// return non-null here.
			String hospitalRule = ((PalmHospitalApplication)application).getHospitalDetail().getHospitalRule();
			String deptRule = ruleInfo.getTitle();
			String doctorRule = doctRule;
			String rules = "";
			if(hospitalRule != null && hospitalRule.length() > 0) {
				rules += getString(R.string.hospital_rule) + "\n" + StringUtils.formatRule(hospitalRule);
			}
			if(deptRule != null && deptRule.length() > 0) {
				// Each later section starts with a newline, so when the hospital section is
				// missing the text begins with a blank line. For example, a department rule alone
				// gives "\n" + heading + "\n" + formatted rule.
				rules += "\n" + getString(R.string.department_rule) + "\n" + StringUtils.formatRule(deptRule);
			}
			if(doctorRule != null && doctorRule.length() > 0) {
				rules += "\n" + getString(R.string.doctor_rule) + "\n" + StringUtils.formatRule(doctorRule);
			}
			// When no section was added, rules is still empty, so the default registration text is
			// shown instead.
			if(rules.trim().length() == 0) {
				rules = getString(R.string.register_rule_default);
			}
			ruleText.setText(rules);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		default:
			break;
		}
	}

}
