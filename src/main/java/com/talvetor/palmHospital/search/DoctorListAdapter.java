/*
 * Binds each ClinicEntity in the inherited item list to one search_doctor_item row, and reuses
 * recycled rows through a DoctorViewHolder stored as the row's tag. getView inflates a row and
 * caches its five child views only when no recycled row is given. It then fills the text views
 * from the clinic's code, address, remark and district, and passes the city value and the head
 * image view to com.a.a.f.
 */
package com.talvetor.palmHospital.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ClinicEntity;

import java.util.List;

public class DoctorListAdapter extends GenericListAdapter<ClinicEntity> {

    public DoctorListAdapter(Context context, List<ClinicEntity> items) {
        super(context, items);
    }

    /**
     * A row is inflated only on first use; the holder saved with setTag lets recycled rows skip
     * findViewById, so setTag must run before any row can be reused.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorViewHolder holder;
        if (convertView == null) {
            holder = new DoctorViewHolder(DoctorListAdapter.this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.search_doctor_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_doctor_title);
            holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_doctor_hospital);
            holder.expertView = (TextView) convertView.findViewById(R.id.tv_doctor_expert);
            holder.headView = (ImageView) convertView.findViewById(R.id.iv_doctor_head);
            convertView.setTag(holder);
        } else {
            holder = (DoctorViewHolder) convertView.getTag();
        }
        // items and context are inherited from GenericListAdapter; position must lie inside items,
        // or get throws.
        ClinicEntity clinic  = items.get(position);
        holder.nameView.setText(clinic.getCode());
        holder.titleView.setText(clinic.getAddress());
        holder.hospitalView.setText(clinic.getRemark());
        holder.expertView.setText(clinic.getDistrict());
        com.a.a.f.a(context)
                .a(clinic.getCity(), holder.headView);
        return convertView;
    }
}
