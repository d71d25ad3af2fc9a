/*
 * Drives contact choosing and phone verification against a stub backend with a signed-in user,
 * reading each screen's result code and result intent through Robolectric shadows. The
 * verification test takes the expected code from the backend, and the countdown test holds the
 * backend object's lock while the screen launches and time passes.
 */
package com.talvetor.palmHospital.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.me.Me;
import com.talvetor.palmHospital.me.contact.ChooseContactActivity;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.stub.HospitalBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing a contact, and verifying a contact's phone with a check code. */
@RunWith(RobolectricTestRunner.class)
public class ContactVerifyPhoneJobsTest {

	/**
	 * Kept so that the tests can ask it for the check code it expects.
	 */
	private HospitalBackend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppRunner.backend();
		Me.login();
	}

	@Test
	public void aChosenContactIsHandedBack() throws Exception {
		Me.personalCenter();
		ChooseContactActivity choose = AppRunner.launch(ChooseContactActivity.class,
				ChooseContactActivity.newIntent(Robolectric.buildActivity(Activity.class).get(), null, true, true));
		assertTrue(AppRunner.await(() -> Me.list(choose) != null && Me.list(choose).getAdapter().getCount() > 0));
		// Clicking position 0 with a null view picks the first contact.
		Me.list(choose).performItemClick(null, 0, 0);
		assertTrue(choose.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		// The first contact carries the signed-in user's mobile number, which comes back under
		// this extra key.
		assertEquals(Me.USER, shadowOf(choose).getResultIntent().getStringExtra("com.talvetor.palm.generalhospital.extra.MOBILE"));
	}

	@Test
	public void thePhoneIsVerifiedWithItsCodeAndAWrongCodeShowsTheFailure() throws Exception {
		ContactEntity contact = Me.stub().getContacts().get(0);
		Activity from = Robolectric.buildActivity(Activity.class).get();
		ContactVerifyPhoneActivity verify = AppRunner.launch(ContactVerifyPhoneActivity.class,
				ContactVerifyPhoneActivity.createIntent(from, contact));
		((EditText) verify.findViewById(R.id.verify_phone_validate_code)).setText(backend.checkCode(Me.USER, 4));
		verify.findViewById(R.id.verify_phone_get_validate_code_btn).performClick();
		// The check runs asynchronously, so the test waits for the screen to finish.
		assertTrue(AppRunner.await(verify::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

		ContactVerifyPhoneActivity wrong = AppRunner.launch(ContactVerifyPhoneActivity.class,
				ContactVerifyPhoneActivity.createIntent(from, contact));
		((EditText) wrong.findViewById(R.id.verify_phone_validate_code)).setText("000000");
		wrong.findViewById(R.id.verify_phone_get_validate_code_btn).performClick();
		assertTrue(AppRunner.follow() instanceof ContactVerifyFailedActivity);
	}

	@Test
	public void aCodeThatArrivesLateRestartsTheOneCountdown() throws Exception {
		ContactEntity contact = Me.stub().getContacts().get(0);
		ContactVerifyPhoneActivity verify;
		synchronized (backend) { // the server answers the code request three seconds late
			// The launch and a 2700 ms settle happen while this block holds the backend's lock,
			// and the countdown is read only after the lock is released.
			verify = AppRunner.launch(ContactVerifyPhoneActivity.class,
					ContactVerifyPhoneActivity.createIntent(Robolectric.buildActivity(Activity.class).get(), contact));
			AppRunner.settle(2700);
		}
		android.widget.Button resend = (android.widget.Button) verify.findViewById(R.id.resend_verify_code_btn);
		// Once the code arrives, the countdown shows 60 again.
		assertTrue(AppRunner.await(() -> resend.getText().toString().startsWith("60")));
		int last = 60;
		for (int i = 0; i < 30; i++) {
			AppRunner.settle(100);
			// Keeps only the leading digits, dropping everything from the first non-digit on.
			int shown = Integer.parseInt(resend.getText().toString().replaceAll("\\D.*", ""));
			// Across thirty 100 ms steps the shown number never rises, so only one countdown is
			// running.
			assertTrue(shown + " after " + last, shown <= last);
			last = shown;
		}
	}
}
