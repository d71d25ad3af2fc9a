/*
 * List adapter for JianYanReportListFragment in which each row shows one report's name and date.
 * The fragment owns the backing list, and its callback swaps the contents through updateItems.
 */
package com.talvetor.palmHospital.reports;

import android.content.Context;

import com.talvetor.common.baseclass.SelectableAdapter;
import com.talvetor.common.baseclass.ViewHolder;
import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.List;

class JianYanReportListAdapter extends SelectableAdapter<JianYanReportListItemEntity> {

    final JianYanReportListFragment fragment;

    JianYanReportListAdapter(JianYanReportListFragment fragment, Context context,
                             List<JianYanReportListItemEntity> items, int itemLayoutId) {
        super(context, items, itemLayoutId);
        this.fragment = fragment;
    }

    @Override
    public void bindItem(ViewHolder holder, JianYanReportListItemEntity item) {
        // Both ids must exist in the row layout given to the constructor; the fragment passes
        // item_jianyan_report_list_layout.
        holder.setText2(R.id.tv_reprot_name, item.getReportName());
        holder.setText2(R.id.tv_reprot_time, item.getReportDate());
    }
}
