/*
 * List adapter for OrganEntity items, with each row showing the organ name in a single TextView. A
 * row's TextView is found once when the row is inflated and kept in the row's tag, so recycled
 * rows skip the lookup.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.OrganEntity;

import java.util.List;

/**
 * 器官列表adapter
 *
 */
public class OrganListAdapter extends ListAdapterBase<OrganEntity> {

    public OrganListAdapter(Activity activity, List<OrganEntity> items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.intelligent_organ_list_item, null);
            view = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(view);
        } else {
            view = (TextView) convertView.getTag();
        }
        // items and inflater come from ListAdapterBase; position indexes directly into items.
        view.setText(items.get(position).getOrganName());
        return convertView;
    }
}
