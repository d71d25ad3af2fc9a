/*
 * Holds the name view and nested list of one search row. bind shows a general department's name
 * and lists its departments, with taps routed back to the fragment.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.GeneralDepartment;

class DeptViewHolder {

    final DeptSearchFragment fragment;
    public TextView nameView;
    public ListView sectionList;

    public DeptViewHolder(DeptSearchFragment departmentSearchFragment, View view) {
        this.fragment = departmentSearchFragment;
        nameView = (TextView) view.findViewById(R.id.textDept);
        sectionList = (ListView) view.findViewById(R.id.listSection);
    }

    public void bind(GeneralDepartment department) {
        nameView.setText(department.getName());
        // A new adapter and click listener are attached on every bind, since a recycled row may
        // now show a different group.
        sectionList.setAdapter(new SectionAdapter(fragment, department.getDepartments()));
        sectionList.setOnItemClickListener(new SectionClickListener(this));
    }

}
