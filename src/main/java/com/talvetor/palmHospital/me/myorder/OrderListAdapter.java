/*
 * Binds PatientRecord items to personal_order_list_item rows and caches each row's TextViews in an
 * OrderListViewHolder kept on the view's tag. getView inflates and wires up a new row only when no
 * recycled view is passed in. It then always rebinds the fields from the item at that position.
 */
package com.talvetor.palmHospital.me.myorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.PatientRecord;

import java.util.List;

public class OrderListAdapter extends ListAdapterBase<PatientRecord> {

    private com.a.a.f imageLoader;

    public OrderListAdapter(Activity context, List<PatientRecord> items) {
        super(context, items);
        imageLoader = com.a.a.f.a(context.getApplicationContext());
    }

    @Override
    public View getView(int position, View view, ViewGroup paramViewGroup) {
        OrderListViewHolder holder;
        if (view == null) {
            holder = new OrderListViewHolder(this);
            view = inflater.inflate(R.layout.personal_order_list_item, null);
            initViews(holder, view);
            view.setTag(holder);
        } else {
            holder = (OrderListViewHolder) view.getTag();
        }

        bindItem(holder, position);

        return view;
    }

    private void bindItem(OrderListViewHolder holder, int position) {
        PatientRecord item = items.get(position);
        // Record fields and row views do not match one to one. The clinic date goes to takeTime,
        // the clinic name to takePeople, and the doctor name to patientName.
        holder.takeTime.setText(item.getClinicDate());
        holder.clinicTime.setText(item.getClinicTime());
        holder.state.setText(item.getOrderState());
        holder.dept.setText(item.getDeptName());
        holder.takePeople.setText(item.getClinicName());
        holder.patientName.setText(item.getDoctorName());
    }

    /**
     * Runs once for each inflated row; the holder keeps those views for every later rebind of that
     * row.
     */
    private void initViews(OrderListViewHolder holder, View view) {
        holder.dept = (TextView) view.findViewById(R.id.order_list_dept);
        holder.patientName = (TextView) view.findViewById(R.id.order_list_name);
        holder.clinicTime = (TextView) view.findViewById(R.id.order_list_clinic_time);
        holder.takePeople = (TextView) view.findViewById(R.id.order_list_take_people);
        holder.takeTime = (TextView) view.findViewById(R.id.order_list_take_time);
        holder.techTitle = (TextView) view.findViewById(R.id.order_list_tech_title);
        holder.state = (TextView) view.findViewById(R.id.orderStateTxt);
    }
}
