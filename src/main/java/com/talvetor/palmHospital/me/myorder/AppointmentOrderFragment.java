/*
 * Shows orders as a paged list with a refresh menu item, and opens a detail screen when an order
 * is tapped. onCreateLoader hands this fragment to OrderListLoader2, which calls fetchPage.
 * fetchPage asks the server stub for one page and folds any non-empty result into the bookkeeping
 * entry in sections. The refresh item and an OK result from a child screen both go through
 * refresh(). onLoadFinished then switches the action bar spinner off. orderType picks the title
 * and the empty-list text, and the saved-state bundle keeps it across recreation.
 */
package com.talvetor.palmHospital.me.myorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BasePagedListFragment;
import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.PagedEntity;
import com.talvetor.server.entity.PatientRecord;
import com.talvetor.server.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AppointmentOrderFragment extends BasePagedListFragment<PatientRecord> implements View.OnClickListener {

    /**
     * The values 0, 1 and 2 choose the title in setupActionBar, and 2 also switches the empty
     * message; any other value leaves the title empty.
     */
    private int orderType = 0;
    private int pageSize = 10;
    /**
     * Passed unchanged to getOrderList as the state argument; nothing in this class changes it
     * from -1.
     */
    private int state = -1;
    /**
     * Paging bookkeeping per section: the last page index, the totals and the records gathered so
     * far. onCreate creates five entries, and fetchPage uses only the one at sectionIndex.
     */
    private List<PagedEntity<PatientRecord>> sections;
    @Inject
    private ServerStub mStub;
    private int sectionIndex = 0;
    private com.actionbarsherlock.view.Menu menu;

    /**
     * Sets orderType straight on the new instance instead of through arguments;
     * onSaveInstanceState stores it so that recreation can restore it.
     */
    public static AppointmentOrderFragment newInstance(int index) {
        AppointmentOrderFragment f = new AppointmentOrderFragment();
        f.orderType = index;
        return f;
    }

    @Override
    public void onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu, com.actionbarsherlock.view.MenuInflater inflater) {
        // Kept so that onOptionsItemSelected and onLoadFinished can toggle the refresh indicator
        // later.
        this.menu = menu;
        inflater.inflate(R.menu.fragment_appointment_order, menu);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        // Refresh starts a reload and turns the spinner on; onLoadFinished turns it off once the
        // loader delivers.
        if (item.getItemId() == R.id.menu_refresh) {
            refresh();
            ActionBarUtil.setRefreshIndicator(menu, true);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void bindAdapter(Activity activity, ListView listView) {
        super.bindAdapter(activity, listView);
        listView.setDivider(null);
        listView.setBackgroundResource(R.drawable.global_bg);
        // A zero cache colour hint keeps the list from drawing a solid colour over the background
        // drawable while it scrolls.
        listView.setCacheColorHint(0);
        listView.setSelector(getResources().getDrawable(R.drawable.common_transparent_bg_selector));
        listView.setPadding(0, 10, 0, 10);
    }

    @Override
    public void onLoadFinished(Loader<List<PatientRecord>> loader, List<PatientRecord> data) {
        super.onLoadFinished(loader, data);
        ActionBarUtil.setRefreshIndicator(menu, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Each of the five sections starts at page 1 with an empty list, so fetchPage can call
        // getPageIndex on any index from 0 to 4 without a null check.
        sections = new ArrayList<PagedEntity<PatientRecord>>();
        for (int i = 0; i < 5; i++) {
            PagedEntity<PatientRecord> section = new PagedEntity<PatientRecord>();
            List<PatientRecord> items = new ArrayList<PatientRecord>();
            section.setPageIndex(1);
            section.setItems(items);
            sections.add(section);
        }

        // Restores the type saved in onSaveInstanceState, replacing the value that newInstance
        // set.
        if (savedInstanceState != null) {
            orderType = savedInstanceState.getInt("KEY_ORDER_TYPE");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupActionBar();
    }

    private void setupActionBar() {
        String title = "";
        switch (orderType) {
        case 0:
            title = getString(R.string.title_me_yuyueguahao);
            break;
        case 1:
            title = getString(R.string.title_me_yuyue);
            break;
        case 2:
            title = getString(R.string.title_me_guahao);
            break;
        default:
            break;
        }
        com.actionbarsherlock.app.ActionBar actionBar = ActionBarUtil.setBackTitle(getActivity(), getSherlockActivity().getSupportActionBar(), title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.drawable.ic_back);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads the list. The request code is not checked, so any child
        // started from this fragment that returns OK refreshes the list.
        if (resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void handleItemClick(ListView listView, View view, int position, long id) {
        super.handleItemClick(listView, view, position, id);

        PatientRecord record = items.get(position);

        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        // The order number is the only extra the detail screen receives.
        intent.putExtra("orderNo", record.getOrderNo());
        startActivityForResult(intent, 1);
    }

    @Override
    public Loader<List<PatientRecord>> onCreateLoader(int id, Bundle args) {
        // The loader gets this fragment so that it can call fetchPage and update the list view's
        // paging state.
        return new OrderListLoader2(this, getActivity(), items);
    }

    /**
     * Called by OrderListLoader2. The base class's loadingMore flag decides the page: when loading
     * more, it asks for the stored page plus one, and otherwise it starts again at 1. Example:
     * with a stored index of 2 and loadingMore true, it requests page 3 with pageSize 10.
     */
    protected PagedEntity<PatientRecord> fetchPage() throws OperationFailedException, JSONException {
        int section = sectionIndex;
        int page = sections.get(section).getPageIndex();
        if (loadingMore) {
            page++;
        } else {
            page = 1;
        }
        PagedEntity<PatientRecord> patientRecord = mStub.getOrderList(page, pageSize, state);
        // An empty page leaves the stored index and totals unchanged, so the next load-more asks
        // for that same page number again.
        if (patientRecord.getItems().size() > 0) {
            sections.get(section).getItems().addAll(patientRecord.getItems());
            // The stored index is taken from the server's reply, not from the page that was
            // requested.
            sections.get(section).setPageIndex(patientRecord.getPageIndex());
            sections.get(section).setTotalCount(patientRecord.getTotalCount());
            sections.get(sectionIndex).setTotalPage(patientRecord.getTotalPage());
        }
        return patientRecord;
    }

    @Override
    protected ListAdapterBase<PatientRecord> createAdapter(List<PatientRecord> items) {
        return new OrderListAdapter(getActivity(), items);
    }

    @Override
    protected String getEmptyMessage() {
        // Type 2 has its own empty text; types 0 and 1, and any other value, share the appointment
        // text.
        return orderType == 2 ? getString(R.string.no_order_infos) : getString(R.string.no_appointment_infos);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_ORDER_TYPE", orderType);
    }

    @Override
    public void onClick(View v) {
        // Only the action bar home button id is handled, and it closes the host activity.
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            getActivity().finish();
            break;
        }
    }

}
