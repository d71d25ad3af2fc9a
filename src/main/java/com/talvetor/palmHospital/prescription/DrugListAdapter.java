/*
 * Shows each drug as a list row with its name and amount. getView inflates a row only when no
 * recycled view is passed in, and stores a DrugViewHolder in that view's tag. bindData then fills
 * the holder from the item at the requested position.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.DrugEntity;

import java.util.List;

public class DrugListAdapter extends ListAdapterBase<DrugEntity> {
	
	public DrugListAdapter(Activity activity, List<DrugEntity> items) {
		super(activity, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DrugViewHolder holder;
		if (convertView == null) {
			holder = new DrugViewHolder();
			convertView = inflater.inflate(R.layout.prescription_info_item,null);
			bindViews(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (DrugViewHolder) convertView.getTag();
		}
		bindData(holder, position);
		return convertView;
	}
	
	/**
	 * Runs once for each inflated row. The holder keeps these references for every later reuse of
	 * that row.
	 */
	private void bindViews(DrugViewHolder holder, View view) {
		holder.drugName = (TextView) view.findViewById(R.id.drugName);
		holder.drugNum = (TextView) view.findViewById(R.id.drugNum);
	}

	private void bindData(DrugViewHolder holder, int position) {
		DrugEntity item = (DrugEntity) getItem(position);
		holder.drugName.setText(item.getName());
		// Amount and unit are joined by string concatenation with no separator, so an amount of 2
		// and a unit of "g" display as "2g".
		holder.drugNum.setText(item.getAmount()+item.getUnit());
	}
}
