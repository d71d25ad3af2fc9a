/*
 * Backs the department search result list of InternalNavigationSearchActivity. setDepts replaces
 * the shown departments and hides or shows the activity's resultList. getView builds each row from
 * the department name and its qualified floor name, and rows are recycled through a
 * DeptSearchViewHolder kept in each row view's tag.
 */
package com.talvetor.palmHospital.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.ArrayList;
import java.util.List;

class DeptSearchAdapter extends BaseAdapter {

    final InternalNavigationSearchActivity activity;
    /**
     * Owned list: setDepts copies elements into it rather than keeping the caller's list, so later
     * changes to the caller's list do not reach the adapter.
     */
    private List<PlanEntity.Dept> depts = new ArrayList<>();

    DeptSearchAdapter(InternalNavigationSearchActivity activity) {
        this.activity = activity;
    }

    public void setDepts(List<PlanEntity.Dept> depts) {
        this.depts.clear();
        if (depts != null)
            this.depts.addAll(depts);
        // An empty result makes the list INVISIBLE, which keeps its layout space, rather than
        // GONE.
        if (getCount() > 0) {
            activity.resultList.setVisibility(View.VISIBLE);
        } else {
            activity.resultList.setVisibility(View.INVISIBLE);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return depts.size();
    }

    @Override
    public Object getItem(int position) {
        return depts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlanEntity.Dept dept = (PlanEntity.Dept) getItem(position);
        DeptSearchViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, so inflation and view lookups run
        // only for new rows.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
            convertView = inflater.inflate(R.layout.navigation_interal_search_item, null);
            viewHolder = new DeptSearchViewHolder(this);
            viewHolder.deptNameView = (TextView) convertView.findViewById(R.id.textDeptName);
            viewHolder.floorNameView = (TextView) convertView.findViewById(R.id.textFloorName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DeptSearchViewHolder) convertView.getTag();
        }

        viewHolder.deptNameView.setText(dept.getName());
        viewHolder.floorNameView.setText(dept.getQualifiedName());
        return convertView;
    }
}
