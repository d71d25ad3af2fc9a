/*
 * Opens the 预约, 挂号 and 医生 buttons from the home grid and checks which department lists appear and
 * which doctor screen each row starts. Clicks on a row are followed through the started-activity
 * record of the Robolectric shadow, and the intent's extras are read instead of the next screen
 * being launched, except for the directory search, which is followed. The lists helper gathers
 * list views from a subtree, and rows reads the texts of every adapter row; DoctorJobsTest reuses
 * both.
 */
package com.talvetor.palmHospital.doctorDepartment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.doctors.DoctListActivity2;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.HomeGrid;
import com.talvetor.palmHospital.search.SearchDoctorActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Two-pane departments (预约 / 挂号) and the department directory with its search. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentJobsTest {

	@Before
	public void setUp() throws Exception {
		AppRunner.backend();
	}

	@Test
	public void yuyueShowsGeneralDepartmentsLeftAndTheirDepartmentsRight() throws Exception {
		HomeActivity home = HomeGrid.start();
		Activity depts = HomeGrid.open(home, R.string.yuyue);
		assertTrue(depts instanceof DeptListActivity);
		AppRunner.settle(1000);
		assertTrue(AppRunner.texts(depts).containsAll(java.util.Arrays.asList("内科", "外科", "针灸推拿", "心血管内科", "消化内科")));
		ListView general = lists(depts.findViewById(R.id.dept_list_general)).get(0);
		// Selects the second general department (position and id 1); the right pane is then
		// refilled for it.
		general.performItemClick(general.getChildAt(1), 1, 1);
		AppRunner.settle(100);
		ListView detail = lists(depts.findViewById(R.id.dept_list_detail)).get(0);
		// That department has exactly one sub-department.
		assertEquals(1, detail.getAdapter().getCount());
		assertTrue(AppRunner.texts(detail).contains("骨科"));
		detail.performItemClick(detail.getChildAt(0), 0, 0);
		Intent doctors = shadowOf(depts).getNextStartedActivity();
		assertEquals(DoctListActivity2.class.getName(), doctors.getComponent().getClassName());
		// Rows opened from 预约 pass orderType 1, against 2 from 挂号 below; -1 would mean the extra
		// is missing.
		assertEquals(1, doctors.getIntExtra("orderType", -1));
	}

	@Test
	public void guahaoOpensTheDoctorsForSameDayRegistration() throws Exception {
		HomeActivity home = HomeGrid.start();
		Activity depts = HomeGrid.open(home, R.string.guahao);
		AppRunner.settle(1000);
		ListView detail = lists(depts.findViewById(R.id.dept_list_detail)).get(0);
		detail.performItemClick(detail.getChildAt(0), 0, 0);
		assertEquals(2, shadowOf(depts).getNextStartedActivity().getIntExtra("orderType", -1));
	}

	@Test
	public void directoryListsSectionsOpensDoctorsAndItsSearchOpensDoctorSearch() throws Exception {
		HomeActivity home = HomeGrid.start();
		Activity dir = HomeGrid.open(home, R.string.yisheng);
		AppRunner.settle(1000);
		assertTrue(AppRunner.texts(dir).containsAll(java.util.Arrays.asList("内科", "心血管内科", "针灸科")));
		// The index depends on how the lists are nested in the layout, because lists returns them
		// in depth-first order.
		ListView sections = lists(dir.findViewById(R.id.container)).get(1); // 内科's sub-departments
		View second = sections.getChildAt(1);
		assertTrue(AppRunner.texts(second).contains("消化内科"));
		// Checks that the row is laid out whole on screen before it is clicked, as a finger would
		// need.
		assertTrue(HomeGrid.shownWhole(second));
		sections.performItemClick(second, 1, 1);
		Intent doctors = shadowOf(dir).getNextStartedActivity();
		assertEquals(DoctListActivity2.class.getName(), doctors.getComponent().getClassName());
		assertEquals("消化内科", ((com.talvetor.server.entity.Department) doctors.getSerializableExtra("department")).getDepartmentName());
		((android.widget.EditText) dir.findViewById(R.id.editQuestion)).setText("张");
		// AppRunner.tap is used here rather than performClick.
		AppRunner.tap(dir.findViewById(R.id.btnSearch));
		Activity found = AppRunner.follow();
		assertTrue(found instanceof SearchDoctorActivity2);
		// await's result is asserted, so a search that never shows 张明 fails the test.
		assertTrue(AppRunner.await(() -> AppRunner.texts(found).contains("张明"))); // searched for the keyword typed
	}

	/**
	 * In pre-order, a list view is added before the lists nested in it.
	 */
	public static java.util.List<ListView> lists(View v) {
		java.util.List<ListView> out = new java.util.ArrayList<ListView>();
		collect(v, out);
		return out;
	}

	/** The texts of every row the list's adapter holds, shown on screen or not. */
	public static java.util.List<String> rows(ListView list) {
		java.util.List<String> out = new java.util.ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing null as the recycled view builds a fresh row for each position, so rows
			// scrolled off screen are read too. With a HeaderViewListAdapter, the count also
			// covers header and footer views.
			View row = list.getAdapter().getView(i, null, list);
			if (row != null) {
				out.addAll(AppRunner.texts(row));
			}
		}
		return out;
	}

	/**
	 * A ListView is itself a ViewGroup, so the search continues inside it after adding it.
	 */
	private static void collect(View v, java.util.List<ListView> out) {
		if (v instanceof ListView) {
			out.add((ListView) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
