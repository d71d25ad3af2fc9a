/*
 * Lists sub-hospitals, greying entries that have no hospital flag and showing a mark on the one
 * whose flag equals selectedId. Rows are recycled through a HospitalListHolder tag; items and
 * inflater come from the inherited base adapter.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.SubHospitalEntity;

import java.util.List;

class HospitalListAdapter extends ListAdapterBase<SubHospitalEntity> {

    /**
     * Flag of the currently selected hospital; null leaves every mark hidden.
     */
    String selectedId;
    final HomeActivity activity;

    public HospitalListAdapter(HomeActivity activity, Activity context, List<SubHospitalEntity> items, String selectedId) {
        super(context, items);
        this.activity = activity;
        this.selectedId = selectedId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HospitalListHolder holder;
        if (convertView == null) {
            holder = new HospitalListHolder(this);
            convertView = inflater.inflate(R.layout.hospital_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.text1);
            holder.markView = (ImageView) convertView.findViewById(R.id.hospital_mark);
            convertView.setTag(holder);
        } else {
            holder = (HospitalListHolder) convertView.getTag();
        }
        // A null or empty flag is treated as unavailable: grey text with the under-construction
        // suffix. Both branches set the colour and the text, so a recycled row keeps nothing from
        // its previous item.
        if (items.get(position).getHospitalFlag() == null || "".equals(items.get(position).getHospitalFlag())) {
            holder.nameView.setTextColor(Color.GRAY);
            holder.nameView.setText(items.get(position).getHospitalName() + "(正在建设中)");
        } else {
            holder.nameView.setTextColor(Color.BLACK);
            holder.nameView.setText(items.get(position).getHospitalName());
        }
        // Compared by flag, not by position. For example, selectedId "A2" marks only the row whose
        // flag is "A2", and every other row is reset to GONE.
        if (selectedId != null && selectedId.equals(items.get(position).getHospitalFlag())) {
            holder.markView.setVisibility(View.VISIBLE);

        } else {
            holder.markView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
