package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.server.api.ServerStub;

import roboguice.RoboGuice;

/** Steps the account job tests share: the app's own login (as LoginTask does it) and the way into settings. */
public final class AccountJobs {

	private AccountJobs() {
	}

	public static ServerStub stub() {
		return RoboGuice.getBaseApplicationInjector(PalmHospitalApplication.getInstance()).getInstance(ServerStub.class);
	}

	/** Logs the seed user in through the app's server layer and stores the profile, as LoginTask does. */
	public static void login(String password) throws Exception {
		stub().login("13800000001", password);
		PalmHospitalApplication.getInstance().setPersonalInfo(stub().getPersonalInfo());
	}

	/** Logs in, then opens settings from the personal centre tab of home. */
	public static Activity openSettings(Activity home) throws Exception {
		login("123456");
		home.findViewById(R.id.tab_me).performClick();
		AppRunner.settle(300);
		home.findViewById(R.id.setting_layout).performClick();
		return AppRunner.follow();
	}
}
