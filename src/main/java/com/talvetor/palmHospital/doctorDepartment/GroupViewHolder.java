/*
 * Caches the name text and arrow image of one group row, so DoctorDepartmentAdapter can refill a
 * recycled row without looking the views up again.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

class GroupViewHolder  {

	final DoctorDepartmentAdapter adapter;
  TextView nameView;
  ImageView arrowView;

    public GroupViewHolder(DoctorDepartmentAdapter doctorDepartmentAdapter, View view) {
        this.adapter = doctorDepartmentAdapter;

        // Both ids must exist in item_expand_group. If either is missing, its field stays null and
        // getGroupView throws when it sets that view.
        nameView = (TextView) view.findViewById(R.id.textDept);
        arrowView = (ImageView) view.findViewById(R.id.imageView1);
    }
}
