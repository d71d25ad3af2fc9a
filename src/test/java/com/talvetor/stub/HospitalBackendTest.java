/*
 * Robolectric tests that the HospitalBackend keeps state across calls made through the app's
 * ServerStub. setUp gets the stub from RoboGuice and resets the backend so that each test starts
 * from the seeded account. The tests register with the code the backend issued, read back through
 * checkCode, and check that a wrong code is refused. They also replace a password through the
 * reset flow. Finally they book an order with book(), find it with listed(), and check its state
 * and button type before and after cancelling.
 */
package com.talvetor.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.entity.Gender;
import com.talvetor.server.entity.PatientRecord;
import com.talvetor.server.exception.OperationFailedException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import roboguice.RoboGuice;

/** The backend stand-in keeps real state, driven through the app's own ServerStub calls. */
@RunWith(RobolectricTestRunner.class)
public class HospitalBackendTest {

	private static final String USER = "13800000001";
	private static final String PASSWORD = "123456";

	private HospitalBackend backend;
	private ServerStub stub;

	@Before
	public void setUp() throws Exception {
		stub = RoboGuice.getBaseApplicationInjector(RuntimeEnvironment.getApplication()).getInstance(ServerStub.class);
		backend = HospitalBackend.start();
		backend.reset();
	}

	@Test
	public void registerWithTheIssuedCodeThenLogin() throws Exception {
		// The second argument picks the kind of code, and checkCode must be asked for the same
		// kind: 1 here and 2 for the password reset.
		stub.requestCode("13900000002", 1);
		stub.register("13900000002", "abc123", backend.checkCode("13900000002", 1));
		stub.login("13900000002", "abc123");

		assertEquals("13900000002", stub.getPersonalInfo().getPhone());
	}

	@Test
	public void registerWithAWrongCodeIsRefused() throws Exception {
		stub.requestCode("13900000002", 1);
		// Picks a code certain to differ from the issued one: 000000, unless that was the issued
		// code, in which case 111111.
		String wrong = "000000".equals(backend.checkCode("13900000002", 1)) ? "111111" : "000000";

		assertRefused("验证码错误", () -> stub.register("13900000002", "abc123", wrong));
	}

	@Test
	public void findPasswordReplacesThePassword() throws Exception {
		stub.requestCode(USER, 2);
		stub.resetPassword(USER, backend.checkCode(USER, 2), "654321");

		// The old password must now fail with the wrong-credentials message.
		assertRefused("用户名或密码错误", () -> stub.login(USER, PASSWORD));
		stub.login(USER, "654321");
		assertTrue(stub.hasLogin());
	}

	@Test
	public void aBookedOrderIsListedAwaitingPayment() throws Exception {
		String orderNo = book();

		PatientRecord row = listed(orderNo);
		assertEquals("王芳", row.getDoctorName());
		assertEquals("待支付", row.getOrderState());
		// Button type 1 goes with the awaiting-payment state here, and type 7 goes with the
		// cancelled state below.
		assertEquals(1, row.getButtonType());
	}

	@Test
	public void aCancelledOrderIsListedAsCancelled() throws Exception {
		String orderNo = book();
		stub.cancelOrder(orderNo);

		PatientRecord row = listed(orderNo);
		assertEquals("已取消", row.getOrderState());
		assertEquals(7, row.getButtonType());
	}

	/** Books doctor 王芳's first shift for a newly added patient, as the registration screens do. */
	private String book() throws Exception {
		stub.login(USER, PASSWORD);
		ContactEntity patient = new ContactEntity();
		patient.setName("李四");
		patient.setCardNo("110101198505051235");
		patient.setMobile("13700000009");
		patient.setBirthday("1985-05-05");
		patient.setRelation(ContactRelation.FAMILY);
		patient.setGender(Gender.MALE);
		// addContact returns the new contact's id, which is stored on the entity so the booking
		// refers to a saved patient.
		patient.setContactId(String.valueOf(stub.addContact(patient)));
		// MyOrderJobsTest.book does the booking itself and returns the order number.
		return com.talvetor.palmHospital.me.myorder.MyOrderJobsTest.book(patient);
	}

	private PatientRecord listed(String orderNo) throws Exception {
		// Searches only the first page of 10 rows from getOrderList(1, 10, -1), so an order that
		// is not among them fails as not listed.
		for (PatientRecord row : stub.getOrderList(1, 10, -1).getItems()) {
			if (orderNo.equals(row.getOrderNo())) {
				return row;
			}
		}
		throw new AssertionError("order " + orderNo + " not listed");
	}

	/**
	 * Lets assertRefused take calls that throw checked exceptions, which Runnable cannot.
	 */
	private interface Call {
		void run() throws Exception;
	}

	/**
	 * Passes only when call throws an OperationFailedException with exactly this message; a normal
	 * return fails, and other exceptions propagate to the test.
	 */
	private static void assertRefused(String message, Call call) throws Exception {
		try {
			call.run();
			fail();
		} catch (OperationFailedException e) {
			assertEquals(message, e.getMessage());
		}
	}
}
