package com.talvetor.palmHospital.me;

import android.app.Activity;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.home.GuideActivity;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.home.WelcomeActivity;
import com.talvetor.server.api.ServerStub;

import org.robolectric.RuntimeEnvironment;

import roboguice.RoboGuice;

/** The way into the personal centre jobs: log in as the seed user, start the app, open the "个人中心" tab. */
public final class Me {

	public static final String USER = "13800000001";

	private Me() {
	}

	public static ServerStub stub() {
		return RoboGuice.getBaseApplicationInjector(RuntimeEnvironment.getApplication()).getInstance(ServerStub.class);
	}

	/** Logs in through the app's ServerStub and keeps the profile, as the login task does. */
	public static void login() throws Exception {
		stub().login(USER, "123456");
		PalmHospitalApplication.getInstance().setPersonalInfo(stub().getPersonalInfo());
	}

	/** From the launcher to home, then the personal centre tab. */
	public static HomeActivity personalCenter() throws Exception {
		AppRunner.launch(WelcomeActivity.class, null);
		AppRunner.settle(3000);
		Activity next = AppRunner.follow();
		if (next instanceof GuideActivity) {
			next.findViewById(R.id.guide_enter).performClick();
			next = AppRunner.follow();
		}
		AppRunner.settle(1000);
		next.findViewById(R.id.tab_me).performClick();
		AppRunner.settle(500);
		return (HomeActivity) next;
	}

	/** Taps the view and starts the screen the app asks for. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Activity on, int viewId) throws Exception {
		tap(on, viewId);
		return (T) AppRunner.follow();
	}

	/** Taps the shown view with that id (a hidden tab may hold another one). */
	public static void tap(Activity on, int viewId) {
		find(on.getWindow().getDecorView(), viewId).performClick();
	}

	/** The shown list of the screen. */
	public static android.widget.ListView list(Activity on) {
		return (android.widget.ListView) first(on.getWindow().getDecorView(), android.widget.ListView.class);
	}

	private static android.view.View first(android.view.View v, Class<?> type) {
		if (type.isInstance(v) && v.isShown()) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.view.View found = first(((android.view.ViewGroup) v).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts of every row of the list, laid out or not. */
	public static java.util.List<String> rows(android.widget.ListView list) {
		java.util.List<String> out = new java.util.ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			if (row != null) {
				out.addAll(AppRunner.texts(row));
			}
		}
		return out;
	}

	private static android.view.View find(android.view.View v, int id) {
		if (v.getId() == id && v.isShown()) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
