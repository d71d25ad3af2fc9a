/*
 * Drives the order screens under Robolectric against a stub backend, starting from a signed-in
 * user who already holds one booked order. The tests open the order list from the personal center,
 * tap a row to reach its detail, then check what the detail shows and where its buttons lead.
 * Orders are made through the server stub with the same calls the booking screens use (shift
 * table, then order info, then submit), so the list reads them back as ordinary data. myOrders
 * must run before detail, because detail taps a row of the list that myOrders waited to load. The
 * cancel tests pass the detail's result code and intent to the list with receiveResult before they
 * check the list.
 */
package com.talvetor.palmHospital.me.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.guahao.PayTypeSelectForGuahaoActivity2;
import com.talvetor.palmHospital.me.Me;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.NameValues;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.stub.HospitalBackend;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My orders, on an order that a registration booking made. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderJobsTest {

	/**
	 * Kept for tests that change order state directly on the backend, as markOrdersVisited does.
	 */
	private HospitalBackend backend;
	/**
	 * The number of the order setUp books; assertions compare it with the number the detail or the
	 * pay intent carries.
	 */
	private String orderNo;

	@Before
	public void setUp() throws Exception {
		// The order matters: book reads the signed-in user's contacts through Me.stub(), so it
		// runs after the backend exists and Me.login() has run.
		backend = AppRunner.backend();
		Me.login();
		orderNo = book();
	}

	/** Books doctor 103's first shift for the seed contact, as the registration screens do. */
	static String book() throws Exception {
		// Takes the first contact the stub returns, which the tests treat as the seed patient.
		return book(Me.stub().getContacts().get(0));
	}

	/** Books doctor 103's first shift for a patient of the signed-in user, as the registration screens do. */
	public static String book(ContactEntity patient) throws Exception {
		ServerStub stub = Me.stub();
		// Department "12", doctor "103" and offset 0 select the shift table, and the first shift
		// in it is booked.
		ShiftTable shift = stub.getShiftTable("12", "103", 0).get(0);
		OrderInfo info = stub.getOrderInfo("103", shift.getShiftId(), patient.getContactId(), 2);
		OrderSubmitEntity order = new OrderSubmitEntity();
		order.setContact(patient);
		order.setDoctorId("103");
		order.setOrderInfoId(info.getHospDeptId());
		order.setShiftId(shift.getShiftId());
		// The first time section supplies both the id and the display string, so the two always
		// describe the same slot.
		order.setTimeSectionId(info.getTimeSections().get(0).getTimeId());
		order.setTimeSection(info.getTimeSections().get(0).getTimeSectionString());
		// The first required config's visit type is the one the detail test later expects to read
		// as 初诊.
		order.setVisitTypeId(info.getRequiredConfigs().get(0).getVisiteTypeId());
		// An empty list is set rather than leaving the form values unset.
		order.setFormValues(new ArrayList<NameValues>());
		// Each call submits a new order, so repeated calls give several orders, which the row and
		// paging tests rely on.
		return stub.submitOrder(order).getOrderId();
	}

	private static MyOrderActivity myOrders() throws Exception {
		MyOrderActivity orders = Me.open(Me.personalCenter(), R.id.my_yuyueguahao_layout);
		// 去支付 (go to pay) appears only once the unpaid order from setUp has loaded, so callers
		// receive a list that is ready to tap.
		assertTrue(AppRunner.await(() -> AppRunner.texts(orders).contains("去支付")));
		return orders;
	}

	private static MyOrderInfoDetailActivity detail(MyOrderActivity orders) throws Exception {
		return detail(orders, 0);
	}

	/** Scrolls to the order's row that the list shows at that index (below the pull-to-refresh list's header row) and taps it. */
	private static MyOrderInfoDetailActivity detail(MyOrderActivity orders, int row) throws Exception {
		// The ListView is the first child of the R.id.list container, and its header rows come
		// before the orders, so an order's position is the header count plus the row (one header
		// and row 1 give position 2).
		ListView list = (ListView) ((android.view.ViewGroup) orders.findViewById(R.id.list)).getChildAt(0);
		// The result of this wait is not asserted; if the rows never load, tapRow or follow fails
		// instead.
		AppRunner.await(() -> list.getCount() > list.getHeaderViewsCount() + row);
		AppRunner.tapRow(list, list.getHeaderViewsCount() + row);
		MyOrderInfoDetailActivity detail = (MyOrderInfoDetailActivity) AppRunner.follow();
		// Waits for a name that the seed data puts on the order, so the detail's fields have
		// loaded before callers read them.
		assertTrue(AppRunner.await(() -> AppRunner.texts(detail).contains("王芳")));
		return detail;
	}

	@Test
	public void eachOrderOpensFromItsOwnRow() throws Exception {
		// A second order; the list may sort the two either way, which is why the result is
		// compared as sets.
		String second = book();
		MyOrderActivity orders = myOrders();
		MyOrderInfoDetailActivity first = detail(orders, 0);
		String opened = first.getIntent().getStringExtra("orderNo");
		// The detail is finished and the app taken back so the list is in front again before the
		// next row is tapped.
		first.finish();
		AppRunner.back();
		String openedNext = detail(orders, 1).getIntent().getStringExtra("orderNo");
		// Both orders must be opened, each from its own row; the sets ignore which order the list
		// shows first.
		assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList(orderNo, second)),
				new java.util.HashSet<String>(java.util.Arrays.asList(opened, openedNext)));
	}

	@Test
	public void myOrdersListsTheOrderWithItsCountsByTab() throws Exception {
		MyOrderActivity orders = myOrders();
		// The wait-pay badge counts the single unpaid order from setUp.
		assertEquals("1", ((android.widget.TextView) orders.findViewById(R.id.tv_wait_pay_num)).getText().toString());
		// A badge with nothing to count stays hidden; the tab of orders waiting for the visit says so.
		assertFalse(orders.findViewById(R.id.tv_wait_share_num).isShown());
		assertEquals("待就诊", ((android.widget.TextView) orders.findViewById(R.id.SegBtn3)).getText().toString());
		// Switching to the 待就诊 tab hides the unpaid order, and the second tab brings it back, so
		// the tabs filter orders by state.
		orders.findViewById(R.id.SegBtn3).performClick();
		assertTrue(AppRunner.await(() -> !AppRunner.texts(orders).contains("去支付")));
		orders.findViewById(R.id.SegBtn2).performClick();
		assertTrue(AppRunner.await(() -> AppRunner.texts(orders).contains("去支付")));
	}

	@Test
	public void anUnpaidOrdersDetailPaysWithItsNumberAndFee() throws Exception {
		MyOrderInfoDetailActivity detail = detail(myOrders());
		// 初诊 means a first visit.
		assertEquals("初诊", ((android.widget.TextView) detail.findViewById(R.id.visit_type)).getText().toString());
		assertTrue(AppRunner.texts(detail).contains("1101********074514")); // the patient's ID number, in each row, only masked
		// The full number must never reach the screen.
		assertFalse(AppRunner.texts(detail).contains("110101199003074514"));
		detail.findViewById(R.id.pay).performClick();
		// getNextStartedActivity reads the intent without starting the pay screen.
		Intent pay = shadowOf(detail).getNextStartedActivity();
		assertEquals(PayTypeSelectForGuahaoActivity2.class.getName(), pay.getComponent().getClassName());
		assertEquals(orderNo, pay.getStringExtra("orderNo"));
		// With a default of 0, a missing fee extra fails this check.
		assertTrue(pay.getIntExtra("clinicFee", 0) > 0);
	}

	@Test
	public void anOrderCancelledFromItsDetailShowsNoPayButtonAndIsListedCancelled() throws Exception {
		MyOrderActivity orders = myOrders();
		MyOrderInfoDetailActivity detail = detail(orders);
		assertTrue(detail.findViewById(R.id.pay).isShown());
		// The options menu item with id 2 asks to cancel, and the positive button of the confirm
		// dialog goes ahead with it.
		shadowOf(detail).clickMenuItem(2);
		((AlertDialog) AppRunner.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the cancel request and its reply run before the detail is checked.
		AppRunner.settle(100);
		assertTrue(AppRunner.await(() -> AppRunner.texts(detail).contains("已取消")));
		assertFalse(detail.findViewById(R.id.pay).isShown());
		detail.onBackPressed();
		// The detail's result is handed to the list by hand so that the list reloads and shows 已取消
		// (cancelled).
		shadowOf(orders).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		assertTrue(AppRunner.await(() -> AppRunner.texts(orders).contains("已取消")));
	}

	@Test
	public void theBookingMessageIsResentFromThePaidOrdersDetail() throws Exception {
		// Saves fields for the order through the stub, after which the list shows it under 待就诊
		// rather than as unpaid.
		Me.stub().saveFields(orderNo, "110101199003074514", "J001", "测试用户", Me.USER, 1);
		// Opens the list directly instead of calling myOrders, which waits for 去支付, text that a
		// paid order no longer shows.
		MyOrderActivity orders = Me.open(Me.personalCenter(), R.id.my_yuyueguahao_layout);
		assertTrue(AppRunner.await(() -> AppRunner.texts(orders).contains("待就诊")));
		MyOrderInfoDetailActivity detail = detail(orders);
		detail.findViewById(R.id.clinic_send_msg).performClick();
		// The text is searched inside the joined string, so the confirmation can be part of a
		// longer text view.
		assertTrue(AppRunner.await(() -> AppRunner.texts(detail).toString().contains("已补发短信")));
	}

	@Test
	public void aRegistrationCancelledFromTheRegistrationListsDetailIsListedCancelled() throws Exception {
		// A different screen: this package's registration list, reached from the my_guahao_layout
		// entry.
		AppointmentOrderManageActivity registrations = Me.open(Me.personalCenter(), R.id.my_guahao_layout);
		// Checks the list, then its adapter, then the row count, since each may still be missing
		// while the list loads.
		assertTrue(AppRunner.await(() -> Me.list(registrations) != null && Me.list(registrations).getAdapter() != null
				&& Me.list(registrations).getAdapter().getCount() > 0));
		AppRunner.tapRow(Me.list(registrations), 0);
		OrderDetailActivity detail = (OrderDetailActivity) AppRunner.follow();
		assertTrue(AppRunner.await(() -> detail.findViewById(R.id.order_detail_cancel).isShown()));
		detail.findViewById(R.id.order_detail_cancel).performClick();
		((AlertDialog) AppRunner.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		assertTrue(AppRunner.await(() -> !detail.findViewById(R.id.order_detail_cancel).isShown()));
		// Hands the detail's result back to the registration list so that it reloads its rows.
		shadowOf(registrations).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		assertTrue(AppRunner.await(() -> Me.rows(Me.list(registrations)).contains("已取消")));
	}

	@Test
	public void anOrderCancelledFromTheListAfterPayIsListedCancelled() throws Exception {
		// Called only to reach the personal center state; its return value is not used.
		Me.personalCenter();
		// Launches the personalCenter package's list of the same name; the throwaway Activity
		// serves only as the Context that createIntent needs.
		com.talvetor.palmHospital.personalCenter.AppointmentOrderManageActivity orders = AppRunner.launch(
				com.talvetor.palmHospital.personalCenter.AppointmentOrderManageActivity.class,
				com.talvetor.palmHospital.personalCenter.AppointmentOrderManageActivity.createIntent(
						org.robolectric.Robolectric.buildActivity(android.app.Activity.class).get(), 0));
		assertTrue(AppRunner.await(() -> Me.list(orders) != null && Me.list(orders).getAdapter() != null
				&& Me.list(orders).getAdapter().getCount() > 0));
		AppRunner.tapRow(Me.list(orders), 0);
		com.talvetor.palmHospital.personalCenter.OrderDetailActivity detail =
				(com.talvetor.palmHospital.personalCenter.OrderDetailActivity) AppRunner.follow();
		assertTrue(AppRunner.await(() -> detail.findViewById(R.id.order_detail_cancel).isShown()));
		detail.findViewById(R.id.order_detail_cancel).performClick();
		((AlertDialog) AppRunner.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		assertTrue(AppRunner.await(() -> !detail.findViewById(R.id.order_detail_cancel).isShown()));
		shadowOf(orders).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		// The cancelled state must show in the list once it has received the detail's result.
		assertTrue(AppRunner.await(() -> Me.rows(Me.list(orders)).contains("已取消")));
	}

	@Test
	public void theDetailOpensTheDoctorTheDepartmentAndTheHospital() throws Exception {
		MyOrderInfoDetailActivity detail = detail(myOrders());
		// The doctor, department and hospital rows lead to the doctor's home, the department's
		// doctor list and the hospital's department list.
		assertTrue(Me.open(detail, R.id.doct_name_layout) instanceof com.talvetor.palmHospital.doctors.DoctHomeActivity);
		assertTrue(Me.open(detail, R.id.dept_name_layout) instanceof com.talvetor.palmHospital.doctors.DoctListActivity2);
		assertTrue(Me.open(detail, R.id.hosp_name_layout) instanceof com.talvetor.palmHospital.doctorDepartment.DeptListActivity);
	}

	@Test
	public void myOrdersLoadTheNextPageAtTheEndOfTheList() throws Exception {
		// Ten more orders plus setUp's one make eleven; the first load shows ten, so the eleventh
		// appears only when the next page loads.
		for (int i = 0; i < 10; i++) {
			book();
		}
		MyOrderActivity orders = myOrders();
		ListView list = (ListView) ((android.view.ViewGroup) orders.findViewById(R.id.list)).getChildAt(0);
		// The adapter count includes header and footer views, so these are subtracted to count
		// orders only.
		assertTrue(AppRunner.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 10));
		// Thirty scrolls of a full list height, with a settle after each, are enough to reach the
		// end and trigger the next page.
		for (int i = 0; i < 30; i++) { // the user scrolls down to the end of the list
			list.scrollListBy(list.getHeight());
			AppRunner.settle(0);
		}
		assertTrue(AppRunner.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 11));
	}

	@Test
	public void aVisitedOrdersDetailBooksAgainAtTheDoctorAndCannotBeCancelled() throws Exception {
		// Marks the booked orders as visited directly on the backend.
		backend.markOrdersVisited();
		MyOrderActivity orders = Me.open(Me.personalCenter(), R.id.my_yuyueguahao_layout);
		// 复诊预约 (book a follow-up visit) appears only for visited orders, so this wait confirms
		// that the list has reloaded them.
		assertTrue(AppRunner.await(() -> AppRunner.texts(orders).contains("复诊预约")));
		MyOrderInfoDetailActivity detail = detail(orders);
		assertTrue(AppRunner.texts(detail).toString(), AppRunner.texts(detail).contains("已完成"));
		assertFalse(detail.findViewById(R.id.buttontip_layout).isShown());
		assertFalse(detail.findViewById(R.id.tip_layout).isShown());
		// With the tip areas hidden and no visible menu item, a visited order offers no cancel
		// action.
		assertFalse(detail.menu.hasVisibleItems());
		// The pay button is reused with a new label and leads to the doctor's page.
		android.widget.Button again = (android.widget.Button) detail.findViewById(R.id.pay);
		assertTrue(again.isShown());
		assertEquals("复诊预约", again.getText().toString());
		again.performClick();
		com.talvetor.palmHospital.doctors.DoctHomeActivity doctor = (com.talvetor.palmHospital.doctors.DoctHomeActivity) AppRunner.follow();
		// Opens doctor 103, the doctor the order was booked with.
		assertEquals("103", doctor.getIntent().getStringExtra("expertId"));
		assertTrue(AppRunner.await(() -> AppRunner.texts(doctor).contains("王芳")));
	}
}
