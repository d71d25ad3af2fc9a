package com.talvetor.palmHospital.accountManager.newpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palm.wuhantongji.xmpp.XMPPService;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.me.AccountInfoActivity;
import com.talvetor.palmHospital.me.setting.RealNameVerifyActivity;
import com.talvetor.server.exception.OperationFailedException;
import com.talvetor.stub.HospitalBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register, find password, change password and log out, each from home against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * A different number from the seed user 13800000001, so the register tests never reuse the
	 * phone that the login and find-password tests depend on.
	 */
	private static final String NEW_PHONE = "13900000002";
	/**
	 * Reassigned before every test in setUp; the tests read generated check codes from it.
	 */
	private HospitalBackend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppRunner.backend();
	}

	@Test
	public void registerWithCodeAndPasswordThenRealNameThenHome() throws Exception {
		HomeActivity home = com.talvetor.palmHospital.HomeGrid.start();
		Activity code = toCheckCode(home, R.id.register, NEW_PHONE);
		assertTrue(code instanceof RegisterCheckCodeActivity);
		Activity pwd = submitCode(code, backend.checkCode(NEW_PHONE, 1));
		assertTrue(pwd instanceof RegisterPwdSetActivity);
		Activity verify = submitPassword(pwd, "abc123");
		assertTrue(verify instanceof RealNameVerifyActivity);
		// The success toast is checked only after the real-name screen has opened.
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

		((EditText) verify.findViewById(R.id.realname_account_name)).setText("张三");
		((EditText) verify.findViewById(R.id.realname_identifycard)).setText("11010519491231002X");
		((RealNameVerifyActivity) verify).getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step).performClick();
		// The next-step button is looked up in the action bar's custom view, not in the activity
		// content.
		Activity after = AppRunner.follow();
		assertTrue(after instanceof HomeActivity);
		assertTrue(verify.isFinishing());
		// Home should greet the verified name, and its login label should be gone.
		assertTrue(AppRunner.texts(after).contains("张三,示例门诊欢迎您！"));
		assertFalse(AppRunner.texts(after).contains(after.getString(R.string.login)));
		assertTrue(AccountJobs.stub().hasLogin());
		assertEquals("张三", PalmHospitalApplication.getInstance().getPersonalInfo().getName());
		// One contact is expected once registration and real-name verification are done.
		assertEquals(1, AccountJobs.stub().getContacts().size());
	}

	@Test
	public void theCheckCodeCountsDownThenCanBeSentAgain() throws Exception {
		HomeActivity home = com.talvetor.palmHospital.HomeGrid.start();
		Activity code = toCheckCode(home, R.id.register, NEW_PHONE);
		TextView timer = (TextView) code.findViewById(R.id.resend_verify_code_timer);
		View resend = code.findViewById(R.id.resend_verify_code_btn);
		// The countdown starts at 60 seconds, and the resend button stays hidden while it runs.
		assertEquals("60秒后重新发送", timer.getText().toString());
		assertEquals(View.GONE, resend.getVisibility());
		AppRunner.settle(2500);
		// After 2.5 s of simulated time the label can read 58 or 57, depending on where the
		// one-second ticks fall (60 − 2.5 = 57.5).
		assertTrue(timer.getText().toString().matches("5[78]秒后重新发送"));

		// A further 60 s takes the countdown past zero, so the timer row hides and resend shows.
		AppRunner.settle(60000);
		assertEquals(View.VISIBLE, resend.getVisibility());
		assertEquals(View.GONE, code.findViewById(R.id.resend_verify_code_timer_layout).getVisibility());
		// The current code is recorded so the test can show that resending replaces it.
		String first = backend.checkCode(NEW_PHONE, 1);
		resend.performClick();
		AppRunner.settle(500);
		assertNotEquals(first, backend.checkCode(NEW_PHONE, 1));
		assertEquals(View.GONE, resend.getVisibility());
		assertEquals("60秒后重新发送", timer.getText().toString());
		// The replacement code must be the one accepted.
		assertTrue(submitCode(code, backend.checkCode(NEW_PHONE, 1)) instanceof RegisterPwdSetActivity);
	}

	@Test
	public void aFoundPasswordLogsInAndTheOldOneNoLongerDoes() throws Exception {
		HomeActivity home = com.talvetor.palmHospital.HomeGrid.start();
		home.findViewById(R.id.login).performClick();
		Activity login = AppRunner.follow();
		// Find-password is reached from the login screen, not from home.
		Activity code = toCheckCode(login, R.id.login_mobile_find_pwd, "13800000001");
		assertTrue(code instanceof FindPwdCheckCodeActivity);
		Activity pwd = submitCode(code, backend.checkCode("13800000001", 2));
		assertTrue(pwd instanceof FindPwdSetPwdActivity);
		((EditText) pwd.findViewById(R.id.sign_up_confirm_pwd)).setText("abc654");
		pwd.findViewById(R.id.sign_up_confirm_pwd_activity_confirm_btn).performClick();
		// The set-password screen closes rather than starting a new one, so the test waits on
		// isFinishing instead of following.
		AppRunner.await(pwd::isFinishing);
		assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

		// Closing the set-password screen must return to the same login instance, which the rest
		// of the test reuses.
		assertTrue(AppRunner.back() == login);
		((EditText) login.findViewById(R.id.login_account_input)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_pwd_input)).setText("123456");
		login.findViewById(R.id.login_login_btn).performClick();
		// The old password must now be refused. Its message arrives as a toast, so the test waits
		// for that text.
		AppRunner.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		((EditText) login.findViewById(R.id.login_pwd_input)).setText("abc654");
		login.findViewById(R.id.login_login_btn).performClick();
		// The new password is accepted, so the login screen closes.
		AppRunner.await(login::isFinishing);
		assertTrue(login.isFinishing());
	}

	@Test
	public void thePasswordChangesFromSettingsAndFromAccountInfo() throws Exception {
		HomeActivity home = com.talvetor.palmHospital.HomeGrid.start();
		// openSettings logs in with 123456, which is the old password of the first change.
		Activity setting = AccountJobs.openSettings(home);
		setting.findViewById(R.id.setting_modify_pwd).performClick();
		changePassword(AppRunner.follow(), "123456", "abc111");
		// Settings is finished by hand so that home is back on top for the second route.
		setting.finish();
		assertTrue(AppRunner.back() == home);

		// The personal-centre fragment is found by its "me" tag; it exists because openSettings
		// clicked tab_me.
		home.getSupportFragmentManager().findFragmentByTag("me").getView().findViewById(R.id.info_layout).performClick();
		Activity info = AppRunner.follow();
		assertTrue(info instanceof AccountInfoActivity);
		info.findViewById(R.id.pwd_edit_layout).performClick();
		changePassword(AppRunner.follow(), "abc111", "abc222");
		// The AssertionError is thrown outside the catch, so it fails the test only if the old
		// password still logs in.
		try {
			AccountJobs.login("abc111");
			throw new AssertionError("the old password still logs in");
		} catch (OperationFailedException expected) {
		}
		// No exception here means the second change took effect on the server.
		AccountJobs.login("abc222");
	}

	@Test
	public void logoutFromSettingsClearsTheSessionAndStopsPush() throws Exception {
		HomeActivity home = com.talvetor.palmHospital.HomeGrid.start();
		Activity setting = AccountJobs.openSettings(home);
		setting.findViewById(R.id.setting_logout_btn).performClick();
		((AlertDialog) AppRunner.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Gives the confirm click's work time to run before the next screen is taken.
		AppRunner.settle(100);
		HomeActivity after = (HomeActivity) AppRunner.follow();
		assertFalse(AccountJobs.stub().hasLogin());
		// The Robolectric shadow records stopped services; logout must have stopped the XMPP push
		// service.
		assertEquals(XMPPService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		assertTrue(AppRunner.texts(after).contains(after.getString(R.string.login)));
	}

	@Test
	public void registerStepsRefuseABadPhoneAWrongCodeAndAWeakPassword() throws Exception {
		HomeActivity home = com.talvetor.palmHospital.HomeGrid.start();
		home.findViewById(R.id.register).performClick();
		Activity input = AppRunner.follow();
		input.findViewById(R.id.send_verify_code).performClick();
		// An empty phone is refused before any code is sent.
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) input.findViewById(R.id.phone)).setText("1230000000");
		input.findViewById(R.id.send_verify_code).performClick();
		// Ten digits ("1230000000") is refused for its format.
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		((EditText) input.findViewById(R.id.phone)).setText(NEW_PHONE);
		input.findViewById(R.id.send_verify_code).performClick();
		Activity code = AppRunner.follow();

		code.findViewById(R.id.reg_next_btn).performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		String right = backend.checkCode(NEW_PHONE, 1);
		((EditText) code.findViewById(R.id.verify_code_txt)).setText("000000".equals(right) ? "111111" : "000000");
		code.findViewById(R.id.reg_next_btn).performClick();
		// The code is checked by the backend and the answer comes back as a toast, so the test
		// waits for it.
		AppRunner.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(code.isFinishing());

		// The same screen still accepts the right code after a refusal.
		Activity pwd = submitCode(code, right);
		((EditText) pwd.findViewById(R.id.sign_up_confirm_pwd)).setText("abc");
		pwd.findViewById(R.id.sign_up_confirm_pwd_activity_confirm_btn).performClick();
		// "abc" is 3 characters, below the 6–16 range.
		assertEquals("密码为6-16位字母或数字", ShadowToast.getTextOfLatestToast());
		// Settling first proves that nothing closes the screen later.
		AppRunner.settle(500);
		assertFalse(pwd.isFinishing());
	}

	@Test
	public void changingThePasswordRefusesEmptyFieldsAWeakPasswordAndAWrongOldOne() throws Exception {
		HomeActivity home = com.talvetor.palmHospital.HomeGrid.start();
		AccountJobs.openSettings(home).findViewById(R.id.setting_modify_pwd).performClick();
		Activity modify = AppRunner.follow();
		modify.findViewById(R.id.modify_pwd_sure).performClick();
		// Checks run in order: empty old password, then empty new password, then the new
		// password's format, then the old password against the server.
		assertEquals(modify.getString(R.string.old_password_not_null), ShadowToast.getTextOfLatestToast());
		((EditText) modify.findViewById(R.id.modify_pwd_original_pwd)).setText("123456");
		modify.findViewById(R.id.modify_pwd_sure).performClick();
		assertEquals(modify.getString(R.string.new_password_not_null), ShadowToast.getTextOfLatestToast());
		((EditText) modify.findViewById(R.id.modify_pwd_new_pwd)).setText("abc!");
		modify.findViewById(R.id.modify_pwd_sure).performClick();
		// "abc!" is refused both for its length (4) and for the non-alphanumeric "!".
		assertEquals("密码为6-16位字母或数字", ShadowToast.getTextOfLatestToast());
		((EditText) modify.findViewById(R.id.modify_pwd_original_pwd)).setText("654321");
		((EditText) modify.findViewById(R.id.modify_pwd_new_pwd)).setText("abc111");
		modify.findViewById(R.id.modify_pwd_sure).performClick();
		// 654321 is not the seed password, so the server reports a wrong original password.
		AppRunner.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(modify.isFinishing());
		// Logging in with 123456 still works, so none of the refused attempts changed the
		// password.
		AccountJobs.login("123456");
	}

	/** From a screen with a link to a phone-entry screen: enters the phone, sends for a code and returns the code screen. */
	private static Activity toCheckCode(Activity from, int link, String phone) throws Exception {
		// from must show a view with this id that leads to the phone-entry screen.
		from.findViewById(link).performClick();
		Activity input = AppRunner.follow();
		((EditText) input.findViewById(R.id.phone)).setText(phone);
		input.findViewById(R.id.send_verify_code).performClick();
		return AppRunner.follow();
	}

	private static Activity submitCode(Activity code, String checkCode) throws Exception {
		((EditText) code.findViewById(R.id.verify_code_txt)).setText(checkCode);
		// Returns whatever screen the click started, which is the password step when the code is
		// right.
		code.findViewById(R.id.reg_next_btn).performClick();
		return AppRunner.follow();
	}

	private static Activity submitPassword(Activity pwd, String password) throws Exception {
		((EditText) pwd.findViewById(R.id.sign_up_confirm_pwd)).setText(password);
		pwd.findViewById(R.id.sign_up_confirm_pwd_activity_confirm_btn).performClick();
		// On the register path, follow yields the real-name verification screen after the password
		// is accepted.
		return AppRunner.follow();
	}

	private static void changePassword(Activity modify, String oldPwd, String newPwd) throws Exception {
		assertTrue(modify instanceof ModifyPwdActivity);
		((EditText) modify.findViewById(R.id.modify_pwd_original_pwd)).setText(oldPwd);
		((EditText) modify.findViewById(R.id.modify_pwd_new_pwd)).setText(newPwd);
		modify.findViewById(R.id.modify_pwd_sure).performClick();
		// Waits until the screen closes, which happens only on success.
		AppRunner.await(modify::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// After the close, a screen other than the password form must be on top.
		assertTrue(AppRunner.back() != modify);
	}
}
