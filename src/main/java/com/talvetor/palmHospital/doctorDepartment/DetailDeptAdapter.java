/*
 * Adapter for the detail pane: one row per department showing its department name, with the row's
 * TextView kept as the view's tag for reuse.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.Department;

import java.util.List;

public class DetailDeptAdapter extends ListAdapterBase<Department> {

    private Activity activity2;

    public DetailDeptAdapter(Activity activity, List<Department> items) {
        super(activity, items);
        activity2 = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView textView;
        Department department = items.get(position);
        if (view == null) {
            textView = new TextView(activity2);
            view = inflater.inflate(R.layout.doctors_detail_dept_item, null);
            // The TextView found in the inflated row is stored as the tag, so recycled rows skip
            // the lookup.
            textView = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(textView);
        } else {
            textView = (TextView) view.getTag();
        }
        textView.setText(department.getDepartmentName());
        return view;
    }

}
