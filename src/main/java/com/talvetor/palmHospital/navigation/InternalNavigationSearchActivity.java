/*
 * Searches the departments of the hospital plan by name as the user types. onCreate loads the plan
 * through PlanLoader before setting the layout, so search has a plan to query. initSearchBar puts
 * an input field into the action bar, and a SearchTextWatcher passes the text to search. search
 * trims the text and hands the matching departments to the adapter. Taps on results go to
 * SearchResultClickListener.
 */
package com.talvetor.palmHospital.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ListView;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.List;

public class InternalNavigationSearchActivity extends TrackedActivity {

    private PlanEntity planEntity;

    ListView resultList;
    /**
     * Created during field initialization with this activity, before onCreate runs. initList only
     * attaches it to the list.
     */
    private DeptSearchAdapter adapter = new DeptSearchAdapter(this);

    public static Intent createIntent(Context context) {
        return new Intent(context, InternalNavigationSearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        planEntity = PlanLoader.getPlan(this);
        setContentView(R.layout.navigation_interal_search_activity);
        initSearchBar();
        initList();
    }

    private void initSearchBar() {
        com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
        View contentView = getLayoutInflater().inflate(R.layout.actionbar_navi_floor_search, null);
        View clearButton = contentView.findViewById(R.id.searchBtn);
        EditText searchText = (EditText) contentView.findViewById(R.id.searchTxt);

        actionBar.setCustomView(contentView, new com.actionbarsherlock.app.ActionBar.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        clearButton.setOnClickListener(new FinishClickListener(this));
        // Focus goes to the field right away so the user can start typing.
        searchText.requestFocus();
        searchText.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void initList() {
        resultList = (ListView) findViewById(R.id.listContent);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new SearchResultClickListener(this));
    }

    protected void search(String keyword) {
        // The keyword is trimmed, so leading or trailing spaces don't affect the match. The
        // matching departments are passed straight to the adapter.
        List<PlanEntity.Dept> depts = planEntity.findDeptsByName(keyword.trim());
        adapter.setDepts(depts);
    }
}
