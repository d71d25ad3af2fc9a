/*
 * Turns a tap in a row's nested department list into opening the doctor list: the Department is
 * taken from the list's adapter and passed through the holder to the fragment's openDoctorList.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.server.entity.Department;

class SectionClickListener implements AdapterView.OnItemClickListener {

    final DeptViewHolder holder;

    SectionClickListener(DeptViewHolder deptViewHolder) {
        this.holder = deptViewHolder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Department department = (Department) parent.getAdapter().getItem(position);
        holder.fragment.openDoctorList(department);
    }
}
