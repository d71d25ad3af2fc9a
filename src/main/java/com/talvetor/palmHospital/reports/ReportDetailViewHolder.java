/*
 * Pair of views that ReportDetailListAdapter.getView fills for one row.
 */
package com.talvetor.palmHospital.reports;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ReportDetailViewHolder {
    public TextView titleView;
    public LinearLayout columnLayout;

}
