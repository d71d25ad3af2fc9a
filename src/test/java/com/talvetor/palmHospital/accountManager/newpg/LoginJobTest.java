/*
 * Walks the login from the home header, one refusal at a time. The test launches WelcomeActivity
 * itself and taps the guide's enter button without checking for it, so it expects the first-run
 * guide to appear. Empty account, empty password and wrong password each leave the login screen
 * open with their own toast. The right password closes it, stores the seed profile and puts the
 * user's name in the home header.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.home.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in from the home header: empty fields and a wrong password get their messages; the profile then shows. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

	@Before
	public void setUp() throws Exception {
		AppRunner.backend();
	}

	@Test
	public void loginFromTheHomeHeaderShowsTheProfile() throws Exception {
		AppRunner.launch(WelcomeActivity.class, null);
		AppRunner.settle(3000);
		Activity guide = AppRunner.follow();
		// Unlike HomeGrid.start, no check is made here; a missing guide would make this line
		// throw.
		guide.findViewById(R.id.guide_enter).performClick();
		HomeActivity home = (HomeActivity) AppRunner.follow();
		home.findViewById(R.id.login).performClick();
		Activity login = AppRunner.follow();
		assertTrue(login instanceof LoginActivity);

		login.findViewById(R.id.login_login_btn).performClick();
		// With both fields empty, the account is reported first.
		assertEquals(login.getString(R.string.user_name_not_null), ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.login_account_input)).setText("13800000001");
		login.findViewById(R.id.login_login_btn).performClick();
		assertEquals(login.getString(R.string.password_not_null), ShadowToast.getTextOfLatestToast());

		((EditText) login.findViewById(R.id.login_pwd_input)).setText("654321");
		login.findViewById(R.id.login_login_btn).performClick();
		// A wrong password gets its answer from the server as a toast, so the test waits for that
		// text.
		AppRunner.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());

		((EditText) login.findViewById(R.id.login_pwd_input)).setText("123456");
		login.findViewById(R.id.login_login_btn).performClick();
		// A successful login closes the screen, so the test waits on isFinishing.
		AppRunner.await(login::isFinishing);
		assertTrue(login.isFinishing());
		// The stored profile is the seed user's.
		assertEquals("测试用户", PalmHospitalApplication.getInstance().getPersonalInfo().getName());
		Activity top = AppRunner.back();
		assertTrue(top == home);
		// Home, back on top, shows the name followed by a comma in its header texts.
		assertTrue(AppRunner.texts(home).toString().contains("测试用户,"));
	}
}
