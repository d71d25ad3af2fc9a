/*
 * Adapter for the general department pane: each row shows a group name, and the row at
 * selectedPosition gets a white background while the rest are transparent.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.GeneralDepartment;

import java.util.List;

public class GeneralDeptAdapter extends ListAdapterBase<GeneralDepartment> {

    /**
     * Starts at 0 to match the first group that DeptListActivity selects after loading.
     */
    private int selectedPosition = 0;
    private Activity activity3;

    public GeneralDeptAdapter(Activity activity, List<GeneralDepartment> items) {
        super(activity, items);
        activity3 = activity;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds the visible rows so the highlight moves at once.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView textView;
        GeneralDepartment department = items.get(position);
        if (view == null) {
            textView = new TextView(activity3);
            view = inflater.inflate(R.layout.doctors_general_dept_item, null);
            textView = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(textView);
        } else {
            textView = (TextView) view.getTag();
        }
        textView.setText(department.getName());
        // Both branches set the background because a recycled row may still carry the highlight
        // from another position.
        if (selectedPosition == position) {
            textView.setBackgroundResource(R.color.white);
        } else {
            textView.setBackgroundResource(R.color.transparent);
        }
        return view;
    }

}
