/*
 * Displays the detail rows of one ReportDetailInfoEntity as a list. The entity travels in the
 * fragment arguments under the key reportDetailInfoEntity. onCreateView reads it and inflates
 * reports_detail_list, and onViewCreated then wraps its getReportDetails list in a
 * ReportDetailListAdapter.
 */
package com.talvetor.palmHospital.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ReportDetailInfoEntity;

public class ReportDetailFragment extends com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment {

    ReportDetailInfoEntity reportDetailInfo;
    private ReportDetailListAdapter adapter;

    public ReportDetailFragment() {
    }

    public static ReportDetailFragment newInstance(ReportDetailInfoEntity reportDetailInfoEntity) {
        ReportDetailFragment fragment = new ReportDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("reportDetailInfoEntity", reportDetailInfoEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The entity is read here, before onViewCreated needs it, and again each time the view is
        // rebuilt.
        reportDetailInfo = (ReportDetailInfoEntity) getArguments().getSerializable("reportDetailInfoEntity");
        return inflater.inflate(R.layout.reports_detail_list, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so reportDetailInfo is already assigned; a new adapter is made
        // for each created view.
        adapter = new ReportDetailListAdapter(getActivity(), reportDetailInfo.getReportDetails());
        setListAdapter(adapter);
    }
}
