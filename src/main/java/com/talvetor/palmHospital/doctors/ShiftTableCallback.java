/*
 * Receives the shift-table request result for the doctor home fragment. Either outcome sets
 * shiftTablesLoaded and posts to the fragment's handler, which hides the progress view once the
 * doctor detail has also arrived.
 */
package com.talvetor.palmHospital.doctors;

import android.view.View;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.server.entity.ShiftTable;

import java.util.ArrayList;
import java.util.List;

class ShiftTableCallback implements TaskCallback<List<ShiftTable>> {
    final DoctorHomeFragment fragment;

    ShiftTableCallback(DoctorHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<ShiftTable> shiftTables) {
		fragment.shiftTablesLoaded = true;
		fragment.loadingHandler.obtainMessage().sendToTarget();
        if (fragment.shiftTables == null) {
            fragment.shiftTables = new ArrayList<ShiftTable>();
        }
        // Clearing and refilling keeps the same list instance the adapter was built over, so
        // notifyDataSetChanged redraws the new rows.
        fragment.shiftTables.clear();
        fragment.shiftTables.addAll(shiftTables);
        ((ListAdapterBase) fragment.shiftTableList.getAdapter()).notifyDataSetChanged();
		// An empty result hides the list and shows the no-shift tip with its text.
		if (fragment.shiftTables.size() <= 0) {
			fragment.shiftTableList.setVisibility(View.GONE);
			fragment.noShiftTip.setVisibility(View.VISIBLE);
			fragment.noShiftTip.setText("暂无可挂号时间");
		} else {
			fragment.shiftTableList.setVisibility(View.VISIBLE);
			fragment.noShiftTip.setVisibility(View.GONE);
		}
    }

    @Override
    public void onException(Exception e) {
		fragment.shiftTablesLoaded = true;
		fragment.loadingHandler.obtainMessage().sendToTarget();
        // On failure the tip is shown, but its text is not set here, so it shows whatever text it
        // already holds.
        ToastUtil.show(fragment.getActivity(), "获取排版列表失败");
        fragment.noShiftTip.setVisibility(View.VISIBLE);
    }
}
