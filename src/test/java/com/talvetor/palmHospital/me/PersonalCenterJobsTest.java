/*
 * Covers the personal centre, account settings and settings screens, mostly as the seed user
 * logged in by Me.login before Me.personalCenter starts the app and opens the me tab. A test walks
 * screens with Me.open, fills fields and submits. It then checks the latest toast for a refused
 * value, or reads the profile back through Me.stub for a saved one. A child screen's result is
 * passed to its parent with receiveResult, and work finished in the background is waited for with
 * AppRunner.await.
 */
package com.talvetor.palmHospital.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.accountManager.newpg.LoginActivity;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.me.contact.PerfectInfoMobileVerifyActivity;
import com.talvetor.palmHospital.me.contact.PerfectPresonalInfoActivity;
import com.talvetor.palmHospital.me.contact.UpdateMobileVerifyActivity;
import com.talvetor.palmHospital.me.contact.UpdatePersonalInfoActivity;
import com.talvetor.palmHospital.me.setting.AboutUsActivity;
import com.talvetor.palmHospital.me.setting.AccountSetActivity;
import com.talvetor.palmHospital.me.setting.FeedbackActivity;
import com.talvetor.palmHospital.me.setting.RealNamevValidatedActivity;
import com.talvetor.palmHospital.me.setting.SettingActivity;
import com.talvetor.palmHospital.reports.ReportInputActivity;
import com.talvetor.stub.HospitalBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The personal centre, account and settings jobs. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterJobsTest {

	/**
	 * Kept so tests can change the seed user and read what the app sent, such as feedback and
	 * check codes.
	 */
	private HospitalBackend backend;

	@Before
	public void setUp() throws Exception {
		// Runs before each test; logging in is left to each test, so signedOutEntriesAskForLogin
		// sees the signed-out state.
		backend = AppRunner.backend();
	}

	@Test
	public void signedOutEntriesAskForLogin() throws Exception {
		HomeActivity home = Me.personalCenter();
		// Without a login, both the patients entry and the settings entry lead to the login screen
		// instead of their own screens.
		assertTrue(Me.open(home, R.id.my_patient_layout) instanceof LoginActivity);
		assertTrue(Me.open(home, R.id.setting_layout) instanceof LoginActivity);
	}

	@Test
	public void overviewShowsTheAccountAndReportsOpenTheReportsScreen() throws Exception {
		Me.login();
		HomeActivity home = Me.personalCenter();
		// Once logged in, the seed user's name and phone number both appear in the personal
		// centre.
		assertTrue(AppRunner.texts(home).contains("测试用户"));
		assertTrue(AppRunner.texts(home).contains(Me.USER));
		assertTrue(Me.open(home, R.id.my_report_layout) instanceof ReportInputActivity);
	}

	@Test
	public void anUploadedHeadImageShows() throws Exception {
		// The head image flow runs with external storage reported as mounted.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		Me.login();
		AccountInfoActivity info = Me.open(Me.personalCenter(), R.id.info_layout);
		GetPhotoDialogActivity photo = Me.open(info, R.id.info_photo_layout);
		photo.findViewById(R.id.take_photo).performClick();
		// take_photo starts an activity for a result; the test answers it with the Uri of an empty
		// temporary file.
		Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
		java.io.File picked = java.io.File.createTempFile("head", ".jpg");
		shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// After the pick, the app asks for a crop, and the crop's answer carries a 180 by 180
		// bitmap in the data extra.
		Intent crop = shadowOf(photo).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(photo).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888)));
		assertTrue(photo.isFinishing());
		// The photo screen's result goes back to the account info screen; after that the stored
		// avatar URL is waited on until it contains /files/.
		shadowOf(info).receiveResult(photo.getIntent(), shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
		assertTrue(AppRunner.await(() -> Me.stub().getPersonalInfo().getAvatarUrl().contains("/files/")));
	}

	@Test
	public void aCameraPictureIsCroppedAndItsFileDropped() throws Exception {
		// Past the crop request the camera takes the gallery's path (anUploadedHeadImageShows).
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		Me.login();
		GetPhotoDialogActivity photo = Me.open(Me.open(Me.personalCenter(), R.id.info_layout), R.id.info_photo_layout);
		photo.findViewById(R.id.capture_photo).performClick();
		Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera is given a file Uri to write to. The test writes three bytes there as the
		// shot, and the camera's answer carries no data of its own.
		Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		java.io.File shot = new java.io.File(output.getPath());
		java.nio.file.Files.write(shot.toPath(), new byte[] { 1, 2, 3 });
		shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(photo).getNextStartedActivityForResult().intent;
		// The crop is asked for on the camera's own output file.
		assertEquals(output, crop.getData());
		shadowOf(photo).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888)));
		assertTrue(photo.isFinishing());
		// After the crop the camera file no longer exists, and the photo screen ends with
		// RESULT_OK.
		assertTrue(!shot.exists());
		assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
	}

	/**
	 * Goes from the personal centre to settings and then to the account set screen.
	 */
	private static AccountSetActivity accountSettings() throws Exception {
		return Me.open(Me.open(Me.personalCenter(), R.id.setting_layout), R.id.ll_account_set);
	}

	/** Types the new value into the edit screen and submits it. */
	private static void submit(UpdatePersonalInfoActivity update, String value) {
		((EditText) update.findViewById(R.id.editContent)).setText(value);
		// The edit screen stays open after a refused value, so submit can be called again on the
		// same screen.
		update.findViewById(R.id.contact_submit_btn).performClick();
	}

	@Test
	public void accountSettingsBindANewMobileWithItsCheckCode() throws Exception {
		Me.login();
		AccountSetActivity account = accountSettings();
		assertEquals(Me.USER, ((android.widget.TextView) account.findViewById(R.id.tv_account_mobile)).getText().toString());
		UpdatePersonalInfoActivity update = Me.open(account, R.id.ll_bind_mobile);
		submit(update, "13900000002");
		UpdateMobileVerifyActivity verify = (UpdateMobileVerifyActivity) AppRunner.follow();
		((EditText) verify.findViewById(R.id.verify_code_txt)).setText(backend.checkCode("13900000002", 3));
		verify.findViewById(R.id.reg_next_btn).performClick();
		assertTrue(AppRunner.await(verify::isFinishing));
		assertEquals("13900000002", Me.stub().getPersonalInfo().getPhone());
	}

	@Test
	public void theNameIsEditedFromAccountSettingsAfterConfirming() throws Exception {
		Me.login();
		AccountSetActivity account = accountSettings();
		assertTrue(AppRunner.texts(account).contains("测试用户"));
		UpdatePersonalInfoActivity update = Me.open(account, R.id.tv_current_account);
		// Submitting the unchanged name is refused with a toast. A different name asks for
		// confirmation first, and it is saved only after the positive button.
		submit(update, "测试用户");
		assertEquals("姓名未修改", ShadowToast.getTextOfLatestToast());
		submit(update, "李明");
		((AlertDialog) AppRunner.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		assertTrue(AppRunner.await(update::isFinishing));
		assertEquals("李明", Me.stub().getPersonalInfo().getName());
	}

	@Test
	public void theVerifiedDataShowsAndTheIdNumberIsEditedThere() throws Exception {
		Me.login();
		AccountSetActivity account = accountSettings();
		assertTrue(AppRunner.texts(account).contains("已认证"));
		RealNamevValidatedActivity verified = Me.open(account, R.id.ll_realname_verify_layout);
		assertTrue(AppRunner.texts(verified).contains("测试用户"));
		UpdatePersonalInfoActivity update = Me.open(verified, R.id.idcard);
		// Five digits fail the ID number format check; the 18-digit number passes, the screen
		// finishes and the number is saved.
		submit(update, "12345");
		assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
		submit(update, "110101198505051238");
		assertTrue(AppRunner.await(update::isFinishing));
		assertEquals("110101198505051238", Me.stub().getPersonalInfo().getIdNumber());
	}

	@Test
	public void settingsShowTheAccountAndOpenAboutLicenceVersionAndLogout() throws Exception {
		Me.login();
		SettingActivity setting = Me.open(Me.personalCenter(), R.id.setting_layout);
		// The seed user is shown as verified on the settings screen.
		assertTrue(AppRunner.texts(setting).contains("已认证"));
		assertTrue(Me.open(setting, R.id.about) instanceof AboutUsActivity);
		assertTrue(Me.open(setting, R.id.setting_personal_info) instanceof AccountInfoActivity);
		// The setting_xsdh entry reopens the first-run guide.
		assertTrue(Me.open(setting, R.id.setting_xsdh) instanceof com.talvetor.palmHospital.home.GuideActivity);
		assertTrue(Me.open(setting, R.id.setting_tssz) instanceof com.talvetor.palmHospital.personalCenter.PushSettingActivity);
		setting.findViewById(R.id.license).performClick();
		// The licence dialog shows later, so the test waits until the latest dialog is a
		// LicenseDialog and is showing.
		assertTrue(AppRunner.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.talvetor.palmHospital.view.LicenseDialog
				&& org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
		android.app.Dialog licence = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		String page = shadowOf((android.webkit.WebView) licence.findViewById(R.id.about_web_view)).getLastLoadedUrl();
		java.io.InputStream in = setting.getAssets().open(page.substring("file:///android_asset/".length()));
		assertTrue(new String(in.readAllBytes(), "UTF-8").contains("掌上医院软件许可协议"));
		licence.dismiss();
		setting.findViewById(R.id.versionCheck).performClick();
		// The version check finds a newer version and offers the download button.
		AlertDialog update = AppRunner.dialog(R.string.person_center_alter_find_new);
		assertEquals(setting.getString(R.string.person_center_alter_download),
				update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		update.dismiss();
		setting.findViewById(R.id.setting_logout_btn).performClick();
		((AlertDialog) AppRunner.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		// After the logout is confirmed, the stub's login state is waited on until hasLogin is
		// false.
		assertTrue(AppRunner.await(() -> !Me.stub().hasLogin()));
	}

	@Test
	public void feedbackIsSentAndBadFieldsGetTheirMessages() throws Exception {
		Me.login();
		FeedbackActivity feedback = Me.open(Me.open(Me.personalCenter(), R.id.setting_layout), R.id.setting_feedback);
		// The checks come in order: empty content is refused first, then a bad email, and with
		// both fields valid the text reaches the backend's feedback.
		feedback.findViewById(R.id.feedback_sure).performClick();
		assertEquals(feedback.getString(R.string.person_center_back_info), ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("挂号很方便");
		((EditText) feedback.findViewById(R.id.feedback_email)).setText("bad-mail");
		feedback.findViewById(R.id.feedback_sure).performClick();
		assertEquals(feedback.getString(R.string.person_center_back_email_error), ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.feedback_email)).setText("a@b.com");
		feedback.findViewById(R.id.feedback_sure).performClick();
		assertTrue(AppRunner.await(() -> backend.getFeedback().toString().contains("挂号很方便")));
	}

	@Test
	public void oneCompletesOnesOwnProfile() throws Exception {
		Me.login();
		com.talvetor.palmHospital.me.contact.PerfectPresonalInfoActivity perfect = AppRunner.launch(
				com.talvetor.palmHospital.me.contact.PerfectPresonalInfoActivity.class, null);
		// Submitting the profile with no change is refused with a toast.
		Me.tap(perfect, R.id.actionbar_next_step);
		assertEquals(perfect.getString(R.string.person_center_no_change), ShadowToast.getTextOfLatestToast());
		((EditText) perfect.findViewById(R.id.name)).setText("王小明");
		Me.tap(perfect, R.id.actionbar_next_step);
		assertTrue(AppRunner.await(perfect::isFinishing));
		assertEquals("王小明", Me.stub().getPersonalInfo().getName());
	}

	@Test
	public void anUnverifiedEmailAccountCompletesItsProfileWithANewPhone() throws Exception {
		// Before login, the seed user's regType is set to 2 and its identityCard is cleared. A row
		// of the chufang list then asks in a dialog, and the dialog's positive button opens the
		// profile completion screen.
		backend.setUserFields(Me.USER, new org.json.JSONObject().put("regType", 2).put("identityCard", ""));
		Me.login();
		Activity contacts = com.talvetor.palmHospital.HomeGrid.open(com.talvetor.palmHospital.HomeGrid.start(), R.string.chufang);
		assertTrue(AppRunner.await(() -> Me.list(contacts).getChildCount() > 0));
		AppRunner.tapRow(Me.list(contacts), 0);
		((AlertDialog) AppRunner.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		PerfectPresonalInfoActivity perfect = (PerfectPresonalInfoActivity) AppRunner.follow();
		EditText phone = (EditText) perfect.findViewById(R.id.phone);
		// The phone field is filled with the account's number after the screen opens, and it stays
		// editable.
		assertTrue(AppRunner.await(() -> Me.USER.equals(phone.getText().toString())));
		assertTrue(phone.isEnabled());
		((EditText) perfect.findViewById(R.id.cardNo)).setText("110101198505051238");
		phone.setText("13900000003");
		// A changed phone number leads to the mobile verify screen instead of being saved at once.
		Me.tap(perfect, R.id.actionbar_next_step);
		PerfectInfoMobileVerifyActivity verify = (PerfectInfoMobileVerifyActivity) AppRunner.follow();
		((EditText) verify.findViewById(R.id.verify_code_txt)).setText(backend.checkCode("13900000003", 3));
		verify.findViewById(R.id.reg_next_btn).performClick();
		assertTrue(AppRunner.await(verify::isFinishing));
		// The verify screen's result is passed back, after which the completion screen finishes
		// with both the new phone and the ID number saved.
		shadowOf(perfect).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
		assertTrue(perfect.isFinishing());
		assertEquals("13900000003", Me.stub().getPersonalInfo().getPhone());
		assertEquals("110101198505051238", Me.stub().getPersonalInfo().getIdNumber());
	}

	@Test
	public void realNameVerificationSavesTheNameAndIdNumber() throws Exception {
		Me.login();
		// The verify screen is started from the intent its own createIntent builds, using a plain
		// activity as the context.
		com.talvetor.palmHospital.me.setting.RealNameVerifyActivity verify = AppRunner.launch(
				com.talvetor.palmHospital.me.setting.RealNameVerifyActivity.class,
				com.talvetor.palmHospital.me.setting.RealNameVerifyActivity.createIntent(
						Robolectric.buildActivity(Activity.class).get(), Me.USER, 3));
		Me.tap(verify, R.id.submit);
		// With both fields empty, the refusal is about the name.
		assertEquals(verify.getString(R.string.person_center_name_nunull), ShadowToast.getTextOfLatestToast());
		((EditText) verify.findViewById(R.id.realname_account_name)).setText("李明");
		((EditText) verify.findViewById(R.id.realname_identifycard)).setText("110101198505051238");
		Me.tap(verify, R.id.submit);
		assertTrue(AppRunner.await(verify::isFinishing));
		assertEquals("110101198505051238", Me.stub().getPersonalInfo().getIdNumber());
	}
}
