/*
 * Doctor search screen: a keyword box and search button above a container that holds a
 * DeptSearchFragment for browsing departments. Pressing search opens SearchDoctorActivity2 with
 * the typed text as the "keyword" extra. The home button or the action bar home item closes the
 * screen.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.view.MenuItem;
import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.search.SearchDoctorActivity2;

public class DoctorDepartmentActivity extends CoreActivity implements
		View.OnClickListener {
	private EditText searchInput;
	private Button searchButton;
	private View container;
	private Fragment searchFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first, because it sets the layout that setupListeners and the
		// fragment container depend on.
		initViews();
		setupActionBar();
		setupListeners();
		// After recreation the fragment manager restores the fragment itself.
		if (savedInstanceState == null)
			addSearchFragment();
	}

	private void initViews() {
		setContentView(R.layout.doctors_activity_doct_search);
		searchInput = (EditText) findViewById(R.id.editQuestion);
		searchButton = (Button) findViewById(R.id.btnSearch);
		container = findViewById(R.id.container);
	}

	private void setupActionBar() {
		ActionBarUtil.setBackTitleRes(this, getSupportActionBar(),
                R.string.yisheng);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.btnSearch:
			performSearch();
			break;
		}

	}

	private void setupListeners() {
		searchButton.setOnClickListener(this);
	}

	private void addSearchFragment() {
		searchFragment = new DeptSearchFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, searchFragment).commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item is reported as handled, including items other than home.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}

	private void performSearch() {
		String keyword = searchInput.getEditableText().toString();
		// An empty box starts no search, but spaces count as text, so a keyword of two spaces
		// still searches.
		if (keyword.length() > 0)
			doSearch(keyword);
	}

	private void doSearch(String keyword) {
		startActivity(SearchDoctorActivity2.createIntent(this).putExtra("keyword", keyword));
	}

}
