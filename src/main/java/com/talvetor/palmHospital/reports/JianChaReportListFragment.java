/*
 * Shows one patient's JianCha reports and opens the text detail screen for a tapped entry.
 * newInstance puts the card number and contact into the arguments. onCreate reads them back, binds
 * an adapter over reportItems and starts JianChaReportListTask at once. JianChaReportListCallback
 * later replaces reportItems and refreshes the adapter, and a click opens
 * JianChaReportTextDetailActivity with the adapter's item at that position.
 */
package com.talvetor.palmHospital.reports;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvetor.common.baseclass.SelectableAdapter;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ContactEntity;

import java.util.ArrayList;

public class JianChaReportListFragment extends ListFragment {

    SelectableAdapter<JianChaReportListItemEntity> reportAdapter;
    /**
     * Starts empty so the list can be bound before the task returns; the callback then replaces
     * this reference with the fetched list.
     */
    ArrayList<JianChaReportListItemEntity> reportItems = new ArrayList<JianChaReportListItemEntity>();

    private String cardNo;
    private ContactEntity contactEntity;

    public JianChaReportListFragment() {
    }

    /**
     * Use this rather than the bare constructor, because onCreate reads both values from
     * getArguments() and has nothing to read without them.
     */
    public static JianChaReportListFragment newInstance(String cardNo, ContactEntity contactEntity) {
        JianChaReportListFragment fragment = new JianChaReportListFragment();
        Bundle args = new Bundle();
        args.putString("cardNo", cardNo);
        args.putSerializable("contactEntity", contactEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        cardNo = bundle.getString("cardNo");
        contactEntity = (ContactEntity) bundle.getSerializable("contactEntity");
        reportAdapter = new JianChaReportListAdapter(this, getActivity(), reportItems,
                R.layout.item_jiancha_report_list_layout);
        setListAdapter(reportAdapter);
        // Runs on every onCreate, so a recreated fragment fetches the list again.
        loadReports();
    }

    private void loadReports() {
        long contactId = Long.valueOf(contactEntity.getContactId());
        // The four leading string parameters are left empty; only cardNo, contactId and the
        // callback carry values.
        JianChaReportListTask task = new JianChaReportListTask(getActivity(), "", "", "",
                "", cardNo, contactId, new JianChaReportListCallback(this));
        task.execute();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // position indexes the adapter, whose items are the ones the callback last set.
        startActivity(JianChaReportTextDetailActivity.createIntent(getActivity(), reportAdapter.getItem
                (position)));
    }
}
