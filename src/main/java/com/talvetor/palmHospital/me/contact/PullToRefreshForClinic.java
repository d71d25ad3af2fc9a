package com.talvetor.palmHospital.me.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.view.PullToRefreshView2;

/**
 * Pull-to-refresh view whose header shows the clinic count for a contact.
 */
public class PullToRefreshForClinic extends PullToRefreshView2 {

	private TextView titleView;

	public PullToRefreshForClinic(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshForClinic(Context context) {
		super(context);
	}

	@Override
	protected View getHeaderView() {
		View headerView = LayoutInflater.from(getContext()).inflate(R.layout.clinic_list_header_layout, null);
		titleView = (TextView) headerView.findViewById(R.id.title_clinic_num);
		return headerView;
	}

	/**
	 * Does nothing until getHeaderView has inflated the header and set titleView.
	 */
	public void setTitleHint(int clinicNum, String contactName) {
		if (titleView != null) {
			titleView.setText(
					getContext().getString(R.string.clinic_list_title_hite1, clinicNum, contactName)
			);
		}
	}
}
