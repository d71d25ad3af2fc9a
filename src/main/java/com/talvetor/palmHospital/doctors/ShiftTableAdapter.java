/*
 * Binds ShiftTable entries to schedule rows, reusing each row through a ShiftTableViewHolder in
 * its tag. Each row shows the shift date with its week name and start time, the doctor's name, a
 * price taken from the capacity value, and a status badge. The shift's status decides the badge's
 * text and background level.
 */
package com.talvetor.palmHospital.doctors;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ShiftTable;

import java.util.List;

public class ShiftTableAdapter extends ListAdapterBase<ShiftTable> {

	public ShiftTableAdapter(Activity activity, List<ShiftTable> items) {
		super(activity, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShiftTable item = items.get(position);
		ShiftTableViewHolder holder;

		if (convertView == null) {
			holder = new ShiftTableViewHolder(this);
			convertView = inflater.inflate(R.layout.doctors__schedule_item,
					null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.doct_schedule_time);
			holder.clinicTypeView = (TextView) convertView
					.findViewById(R.id.doct_schedule_clinic_type);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.doct_schedule_price);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.textStatus);
			holder.yuanView = (TextView) convertView
					.findViewById(R.id.doct_schedule_yuan);
			convertView.setTag(holder);
		} else {
			holder = (ShiftTableViewHolder) convertView.getTag();
		}

		// The date and week name are separated by a space, but the start time is appended directly
		// after the week name.
		holder.timeView.setText(FormatUtil.formatDate(item.getShiftDate()) + " "+ FormatUtil.getWeekName(item.getShiftDate())
				+ item.getStartTime());
		holder.clinicTypeView.setText(item.getDoctName());
		// A capacity of 0 blanks both the amount and the yuan label. Any other value is shown
		// through FormatUtil.formatCents.
		if (item.getCapacity() == 0) {
			holder.priceView.setText("");
			holder.yuanView.setText("");
		} else {
			holder.priceView.setText(FormatUtil.formatCents(item.getCapacity()));
			holder.yuanView.setText(R.string.yuan);
		}
		
		// The status text is always white; the background level carries the state.
		int color = activity.getResources().getColor(R.color.white);
		holder.statusView.setTextColor(color);
		
		// Levels used: AVAILABLE 0, FULL 1, and OVER, CANCELED, STOPPED and INAVAILABLE 2. Any
		// other status leaves the recycled row's previous text and level.
		if (item.getStatus() == ShiftTable.Status.OVER) {
			holder.statusView.setText("截止");
			holder.statusView.getBackground().setLevel(2);
		} else if (item.getStatus() == ShiftTable.Status.CANCELED) {
			holder.statusView.setText("停诊");
			holder.statusView.getBackground().setLevel(2);
		} else if(item.getStatus() == ShiftTable.Status.STOPPED){
			holder.statusView.setText("停止");
			holder.statusView.getBackground().setLevel(2);
		} else if (item.getStatus() == ShiftTable.Status.FULL) {
			holder.statusView.setText("已满");
			holder.statusView.getBackground().setLevel(1);
		} else if (item.getStatus() == ShiftTable.Status.AVAILABLE) {
			holder.statusView.setText(R.string.flag_schedule_available);
			holder.statusView.getBackground().setLevel(0);
		} else if (item.getStatus() == ShiftTable.Status.INAVAILABLE) {
			holder.statusView.setText("未开");
			holder.statusView.getBackground().setLevel(2);
		}

		return convertView;
	}

}
