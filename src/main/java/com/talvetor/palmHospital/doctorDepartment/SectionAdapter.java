/*
 * Adapter for the nested department list inside each search row: one row per department showing
 * its department name. getItem returns the department itself so SectionClickListener can read the
 * tapped one.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.Department;

import java.util.List;

class SectionAdapter extends BaseAdapter {

    final DeptSearchFragment fragment;
    private List<Department> departments;

    /**
     * The list is taken raw and stored as is; its elements must be Department, or getView fails on
     * the implicit cast.
     */
    public SectionAdapter(DeptSearchFragment fragment, List departments) {
        super();
        this.fragment = fragment;
        this.departments = departments;
    }

    @Override
    public int getCount() {
        return departments.size();
    }

    @Override
    public Object getItem(int position) {
        return departments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;

        // The TextView is kept as the tag so recycled rows skip the lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.doctors_search_section_item, null);
            textView = (TextView) convertView.findViewById(R.id.textSection);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }

        textView.setText(departments.get(position).getDepartmentName());

        return convertView;
    }

}
