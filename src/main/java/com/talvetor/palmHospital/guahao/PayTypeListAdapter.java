/*
 * Shows each pay-type string in a common_list_item row, using the items and inflater from
 * ListAdapterBase. A new row gets a PayTypeItemHolder stored as its tag, and a recycled row reads
 * its holder back. As a result, findViewById runs once per row view rather than once per bind.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.List;

public class PayTypeListAdapter extends ListAdapterBase<String> {
    public PayTypeListAdapter(Activity activity, List<String> items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = items.get(position);
        PayTypeItemHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_list_item, null);
            holder = new PayTypeItemHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.list_item);
            convertView.setTag(holder);
        } else {
            holder = (PayTypeItemHolder) convertView.getTag();
        }
        holder.label.setText(item);
        return convertView;
    }
}
