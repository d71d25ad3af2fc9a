/*
 * Robolectric tests for SearchDoctorActivity2 against the backend set up before each test. enter()
 * types a keyword and presses Enter, with pauses so that the suggestion and search replies land
 * before the next step. The tests cover suggestions for a typed prefix, results that open
 * DoctHomeActivity, paging the results through XListView's footer, the keyword history kept across
 * launches and its clearing, and the empty-result message.
 */
package com.talvetor.palmHospital.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.doctors.DoctHomeActivity;
import com.talvetor.palmHospital.myView.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Doctor search with suggestions, kept history and paged results. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

	@Before
	public void setUp() throws Exception {
		AppRunner.backend();
	}

	/**
	 * Settles 500 ms after typing so any suggestion request finishes before Enter, then 1000 ms
	 * for the search reply; the callers read the screen without waiting further.
	 */
	private static void enter(SearchDoctorActivity2 search, String keyword) {
		EditText edit = (EditText) search.findViewById(R.id.editSearch);
		edit.setText(keyword);
		AppRunner.settle(500);
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		AppRunner.settle(1000);
	}

	@Test
	public void suggestionsThenResultsThatOpenTheDoctor() throws Exception {
		SearchDoctorActivity2 search = AppRunner.launch(SearchDoctorActivity2.class, null);
		((EditText) search.findViewById(R.id.editSearch)).setText("张");
		AppRunner.settle(1000);
		ListView suggestions = (ListView) search.findViewById(R.id.listview_history);
		assertEquals(View.VISIBLE, suggestions.getVisibility());
		assertTrue(AppRunner.texts(suggestions).toString(), AppRunner.texts(suggestions).contains("张明"));
		assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().isEmpty()); // typing is not held up by a progress dialog
		suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
		AppRunner.settle(1000);
		ListView results = (ListView) search.findViewById(R.id.xlistview_search_doct);
		assertEquals(View.VISIBLE, results.getVisibility());
		assertTrue(AppRunner.texts(results).toString(), AppRunner.texts(results).contains("张明"));
		assertEquals(View.VISIBLE, search.findViewById(R.id.search_doct_num_ll).getVisibility());
		// Robolectric records the started intent instead of launching it, and
		// getNextStartedActivity reads which activity the click asked for.
		results.performItemClick(results.getChildAt(1), 1, 1);
		assertEquals(DoctHomeActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resultsLoadTheirSecondPageFromTheListFooter() throws Exception {
		AppRunner.backend().addDoctors("11", 10); // 12 doctors of 心血管内科: a page of 10 and one of 2
		SearchDoctorActivity2 search = AppRunner.launch(SearchDoctorActivity2.class, null);
		enter(search, "心血管内科");
		XListView results = (XListView) search.findViewById(R.id.xlistview_search_doct);
		// The cast shows the list wraps its adapter in a HeaderViewListAdapter, so counts are
		// taken from the wrapped adapter to leave out header and footer rows.
		android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) results.getAdapter()).getWrappedAdapter();
		assertEquals(10, rows.getCount());
		// The count view shows the total of 12 while only the first page of 10 rows is loaded.
		assertEquals("12", ((android.widget.TextView) search.findViewById(R.id.tv_search_record_num)).getText().toString());
		results.setSelection(results.getAdapter().getCount() - 1); // the user scrolls to the footer and taps it
		AppRunner.settle(300);
		// After the selection, the last child is the footer; clicking it loads page two, which
		// adds the remaining 2 rows for a total of 12.
		results.getChildAt(results.getChildCount() - 1).performClick();
		AppRunner.settle(1000);
		assertEquals(12, rows.getCount());
		assertTrue(com.talvetor.palmHospital.doctorDepartment.DepartmentJobsTest.rows(results).contains("心血管内科医生10"));
		assertEquals("12", ((android.widget.TextView) search.findViewById(R.id.tv_search_record_num)).getText().toString());
		enter(search, "张"); // a new keyword starts again from its own first page
		// One doctor matches the new keyword, so the rows drop from 12 to 1 rather than having the
		// new results appended.
		assertEquals(1, rows.getCount());
		assertEquals("1", ((android.widget.TextView) search.findViewById(R.id.tv_search_record_num)).getText().toString());
	}

	@Test
	public void historyKeepsTheLatestKeywordFirstAndIsCleared() throws Exception {
		SearchDoctorActivity2 search = AppRunner.launch(SearchDoctorActivity2.class, null);
		enter(search, "李");
		enter(search, "内科");
		// Searching the first keyword again checks that a repeated keyword moves to the front and
		// is not stored twice, which leaves two entries.
		enter(search, "李");
		// A new launch shows this history only if it was kept outside the activity.
		search = AppRunner.launch(SearchDoctorActivity2.class, null);
		ListView history = (ListView) search.findViewById(R.id.listview_history);
		assertEquals(View.VISIBLE, history.getVisibility());
		assertEquals(3, history.getAdapter().getCount()); // two keywords and the clear footer
		assertEquals(java.util.Arrays.asList("李", "内科"),
				com.talvetor.palmHospital.doctorDepartment.DepartmentJobsTest.rows(history).subList(0, 2));
		// Clearing hides the list at once, and the next launch shows that the stored keywords are
		// gone too.
		search.findViewById(R.id.btn_clear).performClick();
		assertEquals(View.GONE, history.getVisibility());
		search = AppRunner.launch(SearchDoctorActivity2.class, null);
		assertEquals(View.GONE, search.findViewById(R.id.listview_history).getVisibility());
	}

	@Test
	public void aKeywordWithoutDoctorsGetsItsMessageAndABlankOneSearchesNothing() throws Exception {
		SearchDoctorActivity2 search = AppRunner.launch(SearchDoctorActivity2.class, null);
		// A keyword of only spaces searches nothing, so the empty message stays hidden.
		enter(search, "   ");
		assertEquals(View.GONE, search.findViewById(R.id.tv_empty).getVisibility());
		enter(search, "无此医生");
		assertEquals(View.VISIBLE, search.findViewById(R.id.tv_empty).getVisibility());
		assertEquals("没有搜索到医生", ((android.widget.TextView) search.findViewById(R.id.tv_empty)).getText().toString());
	}
}
