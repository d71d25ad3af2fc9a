/*
 * Renders each symptom as one list row showing its symptomDesc, using the organ list row layout
 * and caching the row's text view in the view tag.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.SymptomEntity;

import java.util.List;

public class SymptomAdapter extends ListAdapterBase<SymptomEntity> {

    public SymptomAdapter(Activity activity, List<SymptomEntity> organs) {
        super(activity, organs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text_department;
        // Only new rows are inflated and searched for the text view; recycled rows read the cached
        // view back from the tag.
        if (null == convertView) {
            convertView = inflater.inflate(
                    R.layout.intelligent_organ_list_item, null);
            text_department = (TextView) convertView
                    .findViewById(android.R.id.text1);
            convertView.setTag(text_department);
        } else {
            text_department = (TextView) convertView.getTag();
        }
        // items comes from ListAdapterBase and is indexed directly by position.
        text_department.setText(items.get(position).symptomDesc);
        return convertView;
    }

}
