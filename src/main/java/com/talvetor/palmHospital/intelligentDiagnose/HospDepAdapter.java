/*
 * Renders each hospital department as one list row showing its deptName, reusing row views through
 * the view tag.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.HospDep;

import java.util.List;

public class HospDepAdapter extends ListAdapterBase<HospDep> {

    public HospDepAdapter(Activity activity, List<HospDep> hosps) {
        super(activity, hosps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text_room;
        // New rows are inflated once and their text view stored as the tag. Recycled rows fetch it
        // back from the tag, saving a findViewById per bind.
        if (null == convertView) {
            convertView = inflater.inflate(
                    R.layout.intelligent_recommend_room_list_item, null);
            text_room = (TextView) convertView
                    .findViewById(android.R.id.text1);
            convertView.setTag(text_room);
        } else {
            text_room = (TextView) convertView.getTag();
        }
        // items is inherited from ListAdapterBase and is indexed directly by position.
        text_room.setText(items.get(position).deptName);
        return convertView;
    }

}
