/*
 * Walks a same-day registration with 王芳 from the submitted order through payment. It covers the
 * order detail and its countdown, expiry of an unpaid order, the pay-type screen with its
 * backend-supplied rows, the back key when going back is barred, health-card payment through card
 * selection, and the QQ wallet result screen. submittedOrder and payScreen chain the shared setup,
 * and each test starts from the order or pay screen they return. payWith selects a row by its view
 * tag before confirming, and dialogs and toasts are read through Robolectric shadows.
 */
package com.talvetor.palmHospital.guahao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.HomeGrid;
import com.talvetor.palmHospital.doctorDepartment.DepartmentJobsTest;
import com.talvetor.palmHospital.doctors.DoctorJobsTest;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.server.api.ServerStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;

/** A same-day registration, choosing how to pay, health-card payment and the success page. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

	private com.talvetor.stub.HospitalBackend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppRunner.backend();
	}

	/** Registers today with 王芳 (103, 消化内科): the form submits at once, home opens and then the order. */
	static OrderInfoForGuahaoActivity2 submittedOrder() throws Exception {
		Activity doctor = DoctorJobsTest.doctorHome("103", "12", 2);
		ListView shifts = (ListView) doctor.findViewById(R.id.shift_table);
		shifts.performItemClick(shifts.getChildAt(0), 0, 0);
		Activity form = AppRunner.follow();
		AppRunner.settle(1500);
		// For this shift the submit button skips the check-code step and starts the order at once.
		form.findViewById(R.id.appointmentBtn).performClick();
		OrderInfoForGuahaoActivity2 order = (OrderInfoForGuahaoActivity2) AppRunner.follow();
		// Started last, so Robolectric hands it out first; home was started just before it.
		assertEquals(HomeActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(form.isFinishing());
		AppRunner.settle(1500);
		return order;
	}

	static PayTypeSelectForGuahaoActivity2 payScreen() throws Exception {
		OrderInfoForGuahaoActivity2 order = submittedOrder();
		order.findViewById(R.id.goToPay).performClick();
		PayTypeSelectForGuahaoActivity2 pay = (PayTypeSelectForGuahaoActivity2) AppRunner.follow();
		AppRunner.settle(1000);
		return pay;
	}

	/** Taps the pay type row for that key and then the confirm button. */
	static void payWith(PayTypeSelectForGuahaoActivity2 pay, String key) {
		ListView list = (ListView) pay.findViewById(R.id.paytypeListView);
		// Scans every adapter row and clicks each whose tag equals key; with no match nothing is
		// selected, and confirm still fires, which gives the choose-a-method toast.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (key.equals(row.getTag())) {
				list.performItemClick(row, i, i);
			}
		}
		pay.findViewById(R.id.confirm).performClick();
		AppRunner.settle(1000);
	}

	private static String message(AlertDialog dialog) {
		// Reads the platform's standard message view inside the dialog.
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void submittedOrderShowsItsRowsAndTheFifteenMinuteCountdown() throws Exception {
		OrderInfoForGuahaoActivity2 order = submittedOrder();
		String rows = DepartmentJobsTest.rows((ListView) order.findViewById(R.id.OrderDetail)).toString();
		assertTrue(rows, rows.contains("王芳") && rows.contains("测试用户") && rows.contains("消化内科"));
		assertEquals(View.VISIBLE, order.findViewById(R.id.t).getVisibility());
		String left = ((TextView) order.findViewById(R.id.remainTime)).getText().toString();
		// Minutes and seconds of a 15-minute countdown: 15:00 at once, 14:59 and lower after a
		// second.
		assertTrue(left, left.matches("1[45]:\\d\\d"));
		assertEquals("支付", ((TextView) order.findViewById(R.id.goToPay)).getText().toString());
	}

	@Test
	public void anOrderLeftUnpaidForFifteenMinutesOpensTheOrderList() throws Exception {
		OrderInfoForGuahaoActivity2 first = submittedOrder();
		// The home button finishes the first detail screen, so only the relaunched one is
		// observed.
		first.findViewById(R.id.actionbar_home_btn).performClick();
		assertTrue(first.isFinishing());
		// 15 * 60 - 3 = 897 seconds ago, so the order has 3 seconds left and runs out while the
		// test waits.
		backend.placeOrdersAgo(15 * 60 - 3);
		OrderInfoForGuahaoActivity2 order = AppRunner.launch(OrderInfoForGuahaoActivity2.class, first.getIntent());
		// When the countdown reaches zero, the screen finishes and opens the appointment order
		// list.
		AppRunner.await(() -> order.isFinishing());
		assertTrue(order.isFinishing());
		assertEquals(com.talvetor.palmHospital.me.myorder.AppointmentOrderManageActivity.class.getName(),
				shadowOf(order).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void payTypesComeFromTheBackendAndWeixinAlipayAndQqAnswerUnpaid() throws Exception {
		PayTypeSelectForGuahaoActivity2 pay = payScreen();
		// The backend offers four pay types.
		assertEquals(4, ((ListView) pay.findViewById(R.id.paytypeListView)).getAdapter().getCount());
		pay.findViewById(R.id.confirm).performClick();
		assertEquals("请选择一种支付方式！", ShadowToast.getTextOfLatestToast());

		payWith(pay, "wxpay");
		assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).contains("未安装微信"));
		// The positive button closes the WeChat dialog before Alipay is tried.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);

		payWith(pay, "alipay");
		AlertDialog alipay = ShadowAlertDialog.getLatestAlertDialog();
		// The Alipay dialog stays open through the QQ attempt below; its negative button is tapped
		// last.
		assertTrue(alipay.isShowing());
		assertTrue(message(alipay), message(alipay).contains("支付宝未安装"));
		assertNull(shadowOf(pay).peekNextStartedActivity());

		payWith(pay, "qqpay");
		// QQ pay only shows a toast; the pay screen stays and starts nothing.
		assertEquals(pay.getString(R.string.can_not_support_qq_pay2), ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());
		assertNull(shadowOf(pay).peekNextStartedActivity());
		// The Alipay dialog's negative button sends the user home.
		alipay.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppRunner.settle(100);
		assertEquals(HomeActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOnAPayScreenThatMayNotGoBackShowsTheExitDialogAndStays() throws Exception {
		PayTypeSelectForGuahaoActivity2 first = payScreen();
		// A copy of the first pay screen's intent, with going back barred.
		Intent intent = new Intent(first.getIntent()).putExtra("canBack", false);
		PayTypeSelectForGuahaoActivity2 pay = AppRunner.launch(PayTypeSelectForGuahaoActivity2.class, intent);
		// A down event and an up event together make one back press.
		pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = (AlertDialog) AppRunner.dialog();
		assertTrue(message(exit), message(exit).contains("还未进行支付"));
		// The dialog keeps the pay screen open; only its positive button leaves, and it leads
		// home.
		assertFalse(pay.isFinishing());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		assertEquals(HomeActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aHealthCardPaysTheOrderAndTheSuccessPageResendsTheMessage() throws Exception {
		PayTypeSelectForGuahaoActivity2 pay = payScreen();
		payWith(pay, "jkkpay");
		JkkPaymentActivity jkk = (JkkPaymentActivity) AppRunner.follow();
		AppRunner.settle(1000);
		// The payment screen shows the seed patient's name.
		assertTrue(AppRunner.texts(jkk).toString(), AppRunner.texts(jkk).contains("姓名：测试用户"));
		jkk.findViewById(R.id.pay).performClick();
		assertEquals("健康卡号不能为空", ShadowToast.getTextOfLatestToast());

		jkk.findViewById(R.id.ptjkkNo).performClick();
		// The card field starts the card picker for a result with request code 123.
		assertEquals(123, shadowOf(jkk).peekNextStartedActivityForResult().requestCode);
		Activity select = AppRunner.follow();
		// With no linked card, the picker shows its empty-state hint.
		assertTrue(AppRunner.await(select.findViewById(R.id.no_card_instration)::isShown));
		// The user's health card is linked on the hospital side; the list shows it when opened again.
		ServerStub stub = RoboGuice.getBaseApplicationInjector(RuntimeEnvironment.getApplication()).getInstance(ServerStub.class);
		// patientId falls back to 0 if the intent lacks it.
		stub.getCardList(select.getIntent().getStringExtra("hospitalId"), select.getIntent().getLongExtra("patientId", 0));
		// The picker is launched again from its own intent so it loads the list anew.
		select = AppRunner.launch(JkkSelectActivity.class, select.getIntent());
		AppRunner.settle(1000);
		ListView cards = (ListView) select.findViewById(R.id.listView1);
		assertEquals(1, cards.getAdapter().getCount());
		cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
		OrderJobsTest.returnResult(jkk, select);
		String card = ((TextView) jkk.findViewById(R.id.ptjkkNo)).getText().toString();
		// The chosen card number follows the 健康卡号： label.
		assertTrue(card, card.matches("健康卡号：\\d+"));

		jkk.findViewById(R.id.pay).performClick();
		Activity success = AppRunner.follow();
		assertTrue(success instanceof GuahaoSuccessActivity2);
		AppRunner.settle(1000);
		ListView orderRows = (ListView) success.findViewById(R.id.orderInfoListView);
		assertTrue(DepartmentJobsTest.rows(orderRows).toString(), DepartmentJobsTest.rows(orderRows).toString().contains("王芳"));
		// Finds the resend row by its tag and taps it twice in a row; the first tap must succeed.
		for (int i = 0; i < orderRows.getAdapter().getCount(); i++) {
			View row = orderRows.getAdapter().getView(i, null, orderRows);
			if ("reSendMSG".equals(row.getTag())) {
				orderRows.performItemClick(row, i, i);
				AppRunner.settle(1000);
				assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast());
				orderRows.performItemClick(row, i, i);
				AppRunner.settle(1000);
			}
		}
		// The stand-in refuses a second message within a minute; the server layer turns the refusal into an error.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("发送过于频繁"));
		success.findViewById(R.id.ok).performClick();
		// The ok button returns home.
		assertEquals(HomeActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void qqReturnsUnpaidAndTheUserGoesHome() throws Exception {
		// Home is running before the wallet result arrives.
		HomeGrid.start();
		// A wallet return URI reporting failure, aimed explicitly at the result screen by its
		// class.
		Intent back = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("qwallet://pay?result=fail"))
				.setClass(RuntimeEnvironment.getApplication(), QQPayResultActivity.class);
		QQPayResultActivity result = AppRunner.launch(QQPayResultActivity.class, back);
		AlertDialog dialog = (AlertDialog) AppRunner.dialog();
		assertTrue(message(dialog), message(dialog).startsWith("支付失败"));
		// The negative button goes home and finishes the result screen.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppRunner.settle(100);
		assertEquals(HomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		assertTrue(result.isFinishing());
	}
}
