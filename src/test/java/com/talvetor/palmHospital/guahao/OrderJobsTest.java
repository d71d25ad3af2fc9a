/*
 * Drives the booking flow end to end under Robolectric against the test backend. A doctor's shift
 * opens the order form, and its pickers hand results back to it. Its submit button checks the
 * patient and the configured fields, the check-code screen verifies the code the backend issued,
 * and the order detail screen follows. form, returnResult and cardChoice are shared steps that
 * other tests in the package also call. Each test sets the order config on the backend before
 * calling form, because the form applies the config it loads when it opens.
 */
package com.talvetor.palmHospital.guahao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.doctorDepartment.DepartmentJobsTest;
import com.talvetor.palmHospital.doctors.DoctorJobsTest;
import com.talvetor.palmHospital.me.contact.ChooseContactActivity;
import com.talvetor.stub.HospitalBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The order form, the check-code step and the submitted order. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

	/**
	 * Set again in setUp, so each test configures its own order rules on it.
	 */
	private HospitalBackend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppRunner.backend();
	}

	/** The booking form for 张明's first shift, opened from his shift table by the logged-in seed user. */
	static OrderForGuahaoActivity form() throws Exception {
		Activity doctor = DoctorJobsTest.doctorHome();
		ListView shifts = (ListView) doctor.findViewById(R.id.shift_table);
		// Taps row 0 of the shift table, the first shift; the cast on the next line throws
		// ClassCastException if the tap opened anything other than the order form.
		shifts.performItemClick(shifts.getChildAt(0), 0, 0);
		OrderForGuahaoActivity form = (OrderForGuahaoActivity) AppRunner.follow();
		// Gives the form's loads of config and default patient time to finish before a caller
		// reads its texts.
		AppRunner.settle(1500);
		return form;
	}

	/** Hands the result of a screen the app opened for a result back to the screen that opened it. */
	static void returnResult(Activity from, Activity opened) {
		// The opened screen must already have called finish, or its result code and data may not
		// be final yet.
		assertTrue(opened.isFinishing());
		// Robolectric matches the opened screen's intent to the request that started it, so from's
		// onActivityResult gets the original request code along with the result code and data.
		shadowOf(from).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
		AppRunner.settle(1000);
	}

	static String all(Activity activity) {
		// Joins every text on the screen into one string, used both as the haystack for contains
		// checks and as the assertion message, so a failure prints what was shown.
		return AppRunner.texts(activity).toString();
	}

	@Test
	public void orderFormShowsTheShiftDefaultPatientAndItsPickersAndRules() throws Exception {
		OrderForGuahaoActivity form = form();
		assertTrue(all(form), all(form).contains("中医医院"));
		assertTrue(all(form), all(form).contains("张明"));
		assertTrue(all(form), all(form).contains("15.0"));
		assertTrue(all(form), all(form).contains("测试用户"));
		assertTrue(all(form), all(form).contains("08:00-09:00"));

		form.findViewById(R.id.timeSectionSelectBtn).performClick();
		AppRunner.follow();
		Activity sections = AppRunner.rotate(); // the picker keeps its rows and its taps when Android recreates it
		ListView list = DepartmentJobsTest.lists(sections.getWindow().getDecorView()).get(0);
		assertEquals(3, list.getAdapter().getCount()); // 张明's 上午 shift: 08:00-11:00
		// The rows are the hour slots 08:00-09:00, 09:00-10:00 and 10:00-11:00, so index 1 picks
		// 09:00-10:00, which the form then shows.
		AppRunner.tapRow(list, 1);
		returnResult(form, sections);
		assertTrue(all(form), all(form).contains("09:00-10:00"));

		// The patient picker is only opened and checked for the seed user, never returned, so the
		// form keeps its default patient.
		form.findViewById(R.id.patientSelectBtn).performClick();
		Activity patients = AppRunner.follow();
		assertTrue(patients instanceof ChooseContactActivity);
		AppRunner.settle(1000);
		assertTrue(all(patients), all(patients).contains("测试用户"));

		form.findViewById(R.id.actionbar_next_step).performClick();
		Activity rules = AppRunner.follow();
		assertTrue(rules instanceof OrderRuleInfoActivity);
		AppRunner.settle(1000);
		assertTrue(all(rules), all(rules).contains("每月取消预约不得超过 3 次"));
	}

	@Test
	public void visitTypesBringTheirFieldsAndTheCardFieldPicksAPatientCard() throws Exception {
		// A required field of type 2 whose single name value, 就诊卡, is what the form shows once
		// this field appears.
		JSONObject cardNo = new JSONObject().put("name", "就诊卡号").put("memo", "cardNo").put("type", 2).put("require", true)
				.put("nameValues", new JSONArray().put(new JSONObject().put("name", "就诊卡").put("value", "1").put("ref", "c").put("refValue", "")));
		// Two visit types: the selected one has no extra fields and the other carries the card
		// field, so the field appears only after switching.
		backend.setOrderConfig(new JSONObject().put("requiredConfigs", new JSONArray()
				.put(new JSONObject().put("visitTypeId", "1").put("visitTypeName", "初诊").put("selected", true).put("requireEntrys", new JSONArray()))
				.put(new JSONObject().put("visitTypeId", "2").put("visitTypeName", "复诊").put("selected", false)
						.put("requireEntrys", new JSONArray().put(cardNo)))));
		OrderForGuahaoActivity form = form();
		assertTrue(all(form), all(form).contains("初诊"));
		form.findViewById(R.id.visitTypeSelectBtn).performClick();
		Activity types = AppRunner.follow();
		ListView list = DepartmentJobsTest.lists(types.getWindow().getDecorView()).get(0);
		assertEquals(java.util.Arrays.asList("初诊", "复诊"), DepartmentJobsTest.rows(list));
		// Row 1 is 复诊, the type that holds the card field.
		list.performItemClick(list.getChildAt(1), 1, 1);
		returnResult(form, types);
		assertTrue(all(form), all(form).contains("复诊"));
		assertTrue(all(form), all(form).contains("就诊卡"));

		form.findViewById(R.id.form_text_value).performClick();
		// The card field starts its picker for a result with request code 5; peek reads the
		// started intent without removing it.
		assertEquals(5, shadowOf(form).peekNextStartedActivityForResult().requestCode);
		Activity cards = AppRunner.follow();
		assertTrue(cards instanceof PatientCardSelectActivity);
		// After next step and a settle, jzkListView holds exactly one card.
		cards.findViewById(R.id.actionbar_next_step).performClick();
		AppRunner.settle(1500);
		ListView selfPay = (ListView) cards.findViewById(R.id.jzkListView);
		assertEquals(1, selfPay.getAdapter().getCount());
		// Builds the row through the adapter rather than getChildAt, so the click has a row view
		// even if the list has not laid out its children.
		android.view.View row = selfPay.getAdapter().getView(0, null, selfPay);
		selfPay.performItemClick(row, 0, 0);
		returnResult(form, cards);
		String card = ((TextView) form.findViewById(R.id.form_text_value)).getText().toString();
		// Only the prefix of the card number the backend issued is checked.
		assertTrue(card, card.startsWith("2026"));
	}

	@Test
	public void theFormRefusesPatientsOutsideTheLimitsAndMissingFields() throws Exception {
		// Each config below replaces the one before it, and form() is called again so the new
		// rules apply. sexLimit 2 rejects the seed patient at submit.
		backend.setOrderConfig(new JSONObject().put("sexLimit", 2));
		OrderForGuahaoActivity form = form();
		form.findViewById(R.id.appointmentBtn).performClick();
		assertEquals(form.getString(R.string.patient_sex_invalid), ShadowToast.getTextOfLatestToast());

		// An age range of 0 to 14 rejects the seed patient.
		backend.setOrderConfig(new JSONObject().put("ageLowerLimit", 0).put("ageTopLimit", 14));
		form = form();
		form.findViewById(R.id.appointmentBtn).performClick();
		assertEquals(form.getString(R.string.patient_age_invalid), ShadowToast.getTextOfLatestToast());

		// hasEscort makes an escort name required, and the form leaves it blank.
		backend.setOrderConfig(new JSONObject().put("hasEscort", true));
		form = form();
		form.findViewById(R.id.appointmentBtn).performClick();
		assertEquals("陪同人姓名不能为空", ShadowToast.getTextOfLatestToast());

		// A required type-0 field with the pattern \d{11}: blank gives the required toast, 123
		// fails the pattern, and an 11-digit number passes, so the check-code screen opens.
		JSONObject phone = new JSONObject().put("name", "联系电话").put("memo", "phone").put("type", 0).put("require", true)
				.put("validator", "\\d{11}").put("nameValues", new JSONArray());
		backend.setOrderConfig(new JSONObject().put("requiredConfigs", new JSONArray()
				.put(new JSONObject().put("visitTypeId", "1").put("visitTypeName", "初诊").put("selected", true)
						.put("requireEntrys", new JSONArray().put(phone)))));
		form = form();
		form.findViewById(R.id.appointmentBtn).performClick();
		// The empty check runs before the pattern check.
		assertEquals(form.getString(R.string.is_requied, "联系电话"), ShadowToast.getTextOfLatestToast());
		((TextView) form.findViewById(R.id.form_text_value)).setText("123");
		form.findViewById(R.id.appointmentBtn).performClick();
		assertEquals(form.getString(R.string.format_incorrect, "联系电话"), ShadowToast.getTextOfLatestToast());
		((TextView) form.findViewById(R.id.form_text_value)).setText("13800000001");
		form.findViewById(R.id.appointmentBtn).performClick();
		assertTrue(AppRunner.follow() instanceof GetCheckCodeActivity);
	}

	@Test
	public void checkCodeIsMaskedCountsDownResendsRefusesAWrongCodeAndOrders() throws Exception {
		OrderForGuahaoActivity form = form();
		form.findViewById(R.id.appointmentBtn).performClick();
		GetCheckCodeActivity check = (GetCheckCodeActivity) AppRunner.follow();
		// The phone number is shown with its middle four digits starred, keeping three digits in
		// front and four at the end.
		assertEquals("138****0001", ((TextView) check.findViewById(R.id.sendTip2)).getText().toString());
		// The key under which the test reads the check code back from the backend: hospital id, an
		// underscore, then the contact id.
		String extend = com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication.getInstance().getHospitalDetail().getHospId()
				+ "_" + form.contact.getContactId();
		String first = backend.orderCheckCode(extend);
		assertTrue(first != null);
		// Advancing the main looper 61 seconds runs the resend countdown out, so the tip turns
		// back into a tappable resend prompt.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
		TextView resend = (TextView) check.findViewById(R.id.resendTip);
		assertEquals("点击再次发送", resend.getText().toString());
		resend.performClick();
		AppRunner.settle(1000);
		// After a resend the countdown restarts, and one second later it still reads above 50;
		// parseInt throws if the tip holds text instead of a number.
		assertTrue(resend.getText().toString(), Integer.parseInt(resend.getText().toString()) > 50);

		((EditText) check.findViewById(R.id.verifyCode)).setText(backend.orderCheckCode(extend) + "9");
		check.findViewById(R.id.submit).performClick();
		AppRunner.settle(1500);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(check.isFinishing());
		assertNull(shadowOf(check).peekNextStartedActivity());

		((EditText) check.findViewById(R.id.verifyCode)).setText(backend.orderCheckCode(extend));
		check.findViewById(R.id.submit).performClick();
		Activity order = AppRunner.follow();
		assertTrue(order instanceof OrderInfoForGuahaoActivity2);
		AppRunner.settle(1500);
		String rows = DepartmentJobsTest.rows((ListView) order.findViewById(R.id.OrderDetail)).toString();
		assertTrue(rows, rows.contains("张明") && rows.contains("测试用户") && rows.contains("心血管内科"));
		String left = ((TextView) order.findViewById(R.id.remainTime)).getText().toString();
		// remainTime counts down from 15 minutes as minutes and seconds, so it reads 15:.. or
		// 14:.. depending on whether a second has passed.
		assertTrue(left, left.startsWith("14:") || left.startsWith("15:"));
		order.findViewById(R.id.goToPay).performClick();
		assertTrue(AppRunner.follow() instanceof PayTypeSelectForGuahaoActivity2);
	}

	/** The card list that the form's card field opens, once loaded. */
	static ListView cardChoice(OrderForGuahaoActivity form) throws Exception {
		form.findViewById(R.id.form_text_value).performClick();
		Activity cards = AppRunner.follow();
		AppRunner.settle(1500);
		// The list belongs to the card screen; callers reach that screen through the list's
		// context.
		return (ListView) cards.findViewById(R.id.jzkListView);
	}

	@Test
	public void theCardOfABookingIsMarkedLastUsedAtTheNextBookingsCardChoice() throws Exception {
		JSONObject cardNo = new JSONObject().put("name", "就诊卡号").put("memo", "cardNo").put("type", 2).put("require", true)
				.put("nameValues", new JSONArray().put(new JSONObject().put("name", "就诊卡").put("value", "1").put("ref", "c").put("refValue", "")));
		backend.setOrderConfig(new JSONObject().put("requiredConfigs", new JSONArray().put(new JSONObject().put("visitTypeId", "2")
				.put("visitTypeName", "复诊").put("selected", true).put("requireEntrys", new JSONArray().put(cardNo)))));
		OrderForGuahaoActivity form = form();
		ListView list = cardChoice(form);
		Activity cards = (Activity) list.getContext();
		cards.findViewById(R.id.actionbar_next_step).performClick();
		AppRunner.settle(1500);
		// Before any booking, no card carries the last-used mark.
		assertEquals(android.view.View.GONE, list.getChildAt(0).findViewById(R.id.txtUsed).getVisibility());
		list.performItemClick(list.getChildAt(0), 0, 0);
		returnResult(form, cards);
		String chosen = ((TextView) form.findViewById(R.id.form_text_value)).getText().toString();

		// Submitting with the chosen card and the issued check code books the order that marks the
		// card.
		form.findViewById(R.id.appointmentBtn).performClick();
		GetCheckCodeActivity check = (GetCheckCodeActivity) AppRunner.follow();
		((EditText) check.findViewById(R.id.verifyCode)).setText(backend.orderCheckCode(
				com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication.getInstance().getHospitalDetail().getHospId()
						+ "_" + form.contact.getContactId()));
		check.findViewById(R.id.submit).performClick();
		assertTrue(AppRunner.follow() instanceof OrderInfoForGuahaoActivity2);

		// A fresh form with the same config; its card list now shows the booked card in row 0 with
		// the mark visible.
		list = cardChoice(form());
		assertEquals(chosen, ((TextView) list.getChildAt(0).findViewById(R.id.txtCardNo)).getText().toString());
		assertEquals(android.view.View.VISIBLE, list.getChildAt(0).findViewById(R.id.txtUsed).getVisibility());
	}
}
