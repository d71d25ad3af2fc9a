/*
 * Covers the doctor side: the doctor list of a department, its paging, the doctor page and its
 * shift table. login() logs in through the app's ServerStub with the seed password and stores the
 * profile. doctorHome() runs the app to home, logs in, then launches DoctHomeActivity directly
 * with expertId, hospDeptId and shiftType extras. Tests that go through the grid reuse
 * DepartmentJobsTest.lists and rows to find lists and read rows. Clicks on shift rows are checked
 * through the next started intent, whose target depends on the login and real-name state.
 */
package com.talvetor.palmHospital.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.HomeGrid;
import com.talvetor.server.api.ServerStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import roboguice.RoboGuice;

/** Doctors of a department, doctor detail and its shift table. */
@RunWith(RobolectricTestRunner.class)
public class DoctorJobsTest {

	@Before
	public void setUp() throws Exception {
		AppRunner.backend();
	}

	/** Logs the seed user in through the app's ServerStub and stores the profile as LoginTask does. */
	public static void login() throws Exception {
		ServerStub stub = RoboGuice.getBaseApplicationInjector(RuntimeEnvironment.getApplication()).getInstance(ServerStub.class);
		stub.login("13800000001", "123456");
		PalmHospitalApplication.getInstance().setPersonalInfo(stub.getPersonalInfo());
	}

	/** The doctor home page of 张明 (101, 心血管内科) for booking ahead, opened by the logged-in seed user. */
	public static Activity doctorHome() throws Exception {
		// The defaults stand for 张明 in department "11" with shiftType 1.
		return doctorHome("101", "11", 1);
	}

	public static Activity doctorHome(String expertId, String deptId, int shiftType) throws Exception {
		// The home screen it returns is not used; the call only brings the app up before the
		// doctor page is launched.
		HomeGrid.start();
		login();
		// The doctor page is launched with these three extras and not reached by navigation.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), DoctHomeActivity.class);
		i.putExtra("expertId", expertId);
		i.putExtra("hospDeptId", deptId);
		i.putExtra("shiftType", shiftType);
		Activity home = AppRunner.launch(DoctHomeActivity.class, i);
		AppRunner.settle(1000);
		return home;
	}

	@Test
	public void departmentDoctorsShowTotalAndIntroAndOpenTheDoctorWithShifts() throws Exception {
		HomeActivity home = HomeGrid.start();
		Activity dir = HomeGrid.open(home, R.string.yisheng);
		AppRunner.settle(1000);
		ListView sections = com.talvetor.palmHospital.doctorDepartment.DepartmentJobsTest.lists(dir.findViewById(R.id.container)).get(1);
		// Opens the first sub-department of the second list found in the directory.
		sections.performItemClick(sections.getChildAt(0), 0, 0);
		Activity doctors = AppRunner.follow();
		AppRunner.settle(1000);
		java.util.List<String> texts = AppRunner.texts(doctors);
		// The seed data gives this department two doctors, which the header count reflects.
		assertTrue(texts.toString(), texts.contains("共2位医生"));
		assertTrue(texts.toString(), texts.toString().contains("诊治高血压、冠心病等心血管疾病。"));
		ListView list = com.talvetor.palmHospital.doctorDepartment.DepartmentJobsTest.lists(doctors.findViewById(R.id.doct_list_container)).get(0);
		// rows is used so that doctors below the visible part of the list still count.
		texts = com.talvetor.palmHospital.doctorDepartment.DepartmentJobsTest.rows(list);
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("张明", "李华")));
		AppRunner.tapRow(list, 0);
		Activity doctor = AppRunner.follow();
		AppRunner.settle(1000);
		texts = AppRunner.texts(doctor);
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("张明", "主任医师", "教授")));
		assertTrue(texts.toString(), texts.toString().contains("高血压、冠心病的中西医结合治疗"));
		ListView shifts = (ListView) doctor.findViewById(R.id.shift_table);
		texts = com.talvetor.palmHospital.doctorDepartment.DepartmentJobsTest.rows(shifts);
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("专家门诊", "15.00", "有号")));
		assertEquals(2, shifts.getAdapter().getCount());
		shifts.performItemClick(shifts.getChildAt(0), 0, 0);
		// No login happened in this test, so tapping a shift sends the user to LoginActivity.
		assertEquals(com.talvetor.palmHospital.accountManager.newpg.LoginActivity.class.getName(),
				shadowOf(doctor).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void departmentDoctorsLoadTheirSecondPageAtTheEndOfTheList() throws Exception {
		// "11" is the department that doctorHome and the seed data use for 心血管内科.
		AppRunner.backend().addDoctors("11", 10); // 12 doctors: a page of 10 and one of 2
		HomeActivity home = HomeGrid.start();
		Activity dir = HomeGrid.open(home, R.string.yisheng);
		AppRunner.settle(1000);
		ListView sections = com.talvetor.palmHospital.doctorDepartment.DepartmentJobsTest.lists(dir.findViewById(R.id.container)).get(1);
		sections.performItemClick(sections.getChildAt(0), 0, 0);
		Activity doctors = AppRunner.follow();
		AppRunner.settle(1000);
		assertTrue(AppRunner.texts(doctors).toString(), AppRunner.texts(doctors).contains("共12位医生"));
		ListView list = com.talvetor.palmHospital.doctorDepartment.DepartmentJobsTest.lists(doctors.findViewById(R.id.doct_list_container)).get(0);
		// A footer is attached, so the adapter is wrapped; the wrapped count is the 10 doctors of
		// the first page.
		assertEquals(10, ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		// getCount() also counts the footer. With 10 rows and only one footer that is 11, so count
		// − 2 selects row 9, the last doctor.
		list.setSelection(list.getAdapter().getCount() - 2); // the user scrolls to the last row
		AppRunner.settle(1500);
		// The second page of 2 has been appended, making 12 rows.
		assertEquals(12, ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		assertTrue(com.talvetor.palmHospital.doctorDepartment.DepartmentJobsTest.rows(list).contains("心血管内科医生10"));
		assertEquals(0, list.getFooterViewsCount()); // every page loaded
		assertTrue(AppRunner.texts(doctors).contains("共12位医生"));
	}

	@Test
	public void aShiftAsksForRealNameVerificationThenOpensTheBookingForm() throws Exception {
		Activity doctor = doctorHome();
		// Marks the seed user as not verified (0) before the first tap.
		PalmHospitalApplication.getInstance().getPersonalInfo().setRealNameAuth(0);
		ListView shifts = (ListView) doctor.findViewById(R.id.shift_table);
		shifts.performItemClick(shifts.getChildAt(0), 0, 0);
		android.content.Intent verify = shadowOf(doctor).getNextStartedActivity();
		assertEquals(com.talvetor.palmHospital.me.setting.RealNameVerifyActivity.class.getName(),
				verify.getComponent().getClassName());
		// The verify screen is given the logged-in account.
		assertEquals("13800000001", verify.getStringExtra("account"));
		// Once the profile is marked verified (1), the same tap opens the booking form instead.
		PalmHospitalApplication.getInstance().getPersonalInfo().setRealNameAuth(1);
		shifts.performItemClick(shifts.getChildAt(0), 0, 0);
		assertEquals(com.talvetor.palmHospital.guahao.OrderForGuahaoActivity.class.getName(),
				shadowOf(doctor).getNextStartedActivity().getComponent().getClassName());
	}
}
