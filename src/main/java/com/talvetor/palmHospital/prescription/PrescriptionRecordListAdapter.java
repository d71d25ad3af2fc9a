/*
 * Renders prescription records as rows showing the doctor's name and the fee date. A
 * PrescriptionRecordViewHolder is cached in each inflated row's tag and refilled from the item at
 * that position on every call.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.PrescriptionRecordEntity;

import java.util.List;

public class PrescriptionRecordListAdapter extends ListAdapterBase<PrescriptionRecordEntity> {
	
	public PrescriptionRecordListAdapter(Activity activity, List<PrescriptionRecordEntity> items) {
		super(activity, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrescriptionRecordViewHolder holder;
		// A new row is inflated and its views bound only when no recycled view is given. A
		// recycled view is expected to carry a holder that was made here.
		if (convertView == null) {
			holder = new PrescriptionRecordViewHolder();
			convertView = inflater.inflate(R.layout.prescription_order_list_item,null);
			bindViews(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (PrescriptionRecordViewHolder) convertView.getTag();
		}
		bindData(holder, position);
		return convertView;
	}
	
	private void bindViews(PrescriptionRecordViewHolder holder, View view) {
		holder.doctorNameTxt = (TextView) view.findViewById(R.id.doctorNameTxt);
		holder.orderDateTxt = (TextView) view.findViewById(R.id.prescription_order_date_Txt);
	}

	private void bindData(PrescriptionRecordViewHolder holder, int position) {
		// Both texts are set on every call, so a reused row never keeps the previous record's
		// values.
		PrescriptionRecordEntity item = (PrescriptionRecordEntity) getItem(position);
		holder.doctorNameTxt.setText(item.getDoctorName());
		holder.orderDateTxt.setText(item.getFeeDate());
	}
}
