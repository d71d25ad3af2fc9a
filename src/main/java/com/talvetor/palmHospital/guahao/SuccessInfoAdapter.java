/*
 * Adapter for the registration success details. Each item is a map with a "key" caption and a
 * "value" text, shown in item_guahaosuccess with the value rendered as HTML. A row whose value
 * contains "补发短信" gets the tag "reSendMSG" instead of its map, which lets a click handler pick out
 * the resend-SMS row.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.HashMap;
import java.util.List;

class SuccessInfoAdapter extends BaseAdapter {
    Activity activity;
    List<HashMap<String, String>> items;

    public SuccessInfoAdapter(Activity activity, List<HashMap<String, String>> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_guahaosuccess, null);
        }

        // Resets the tag to the item map on every bind, so a recycled view that once held the
        // resend row does not keep the "reSendMSG" tag.
        convertView.setTag(this.items.get(position));
        // 从 Map 中取唯一的键值对
        String key = items.get(position).get("key");
        String value = items.get(position).get("value");
        TextView param1 = (TextView) convertView.findViewById(R.id.param1);
        TextView param2 = (TextView) convertView.findViewById(R.id.param2);
        if (value.contains("补发短信")) {
            //补发短信的item填充tag值，以便点击时识别此item便于处理
            convertView.setTag("reSendMSG");
        }
        param1.setText(key);
        param2.setText(Html.fromHtml(value));

        return convertView;
    }
}
