/*
 * Adapter behind DeptSearchFragment's list: each row shows one general department, with that
 * group's departments in a nested list set up by DeptViewHolder.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.GeneralDepartment;

import java.util.List;

class DeptSearchAdapter extends
		ListAdapterBase<GeneralDepartment> {

	final DeptSearchFragment fragment;

	public DeptSearchAdapter(DeptSearchFragment doctorDepartmentActivity, Activity activity,
			List<GeneralDepartment> items) {
		super(activity, items);
        this.fragment = doctorDepartmentActivity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DeptViewHolder holder;
		// A fresh row gets a DeptViewHolder stored as the view's tag, and a recycled row reuses
		// its holder. bind runs in both cases, so a recycled row shows the group now at this
		// position.
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity())
					.inflate(R.layout.doctors_search_dept_item, null);
			holder = new DeptViewHolder(fragment, convertView);
			convertView.setTag(holder);
		} else {
			holder = (DeptViewHolder) convertView.getTag();
		}
		holder.bind(items.get(position));
		return convertView;
	}

}
