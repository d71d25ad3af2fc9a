/*
 * Base adapter for order detail screens. It keeps a list of caption/value pairs and shows each
 * pair as an order_record_item row. Subclasses override clearItems: they call super.clearItems to
 * empty the list, then append rows built with createPair.
 */
package com.talvetor.palmHospital.me.myorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.NameValuePair;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {

    protected final List<NameValuePair> items = new ArrayList<NameValuePair>();
    private Context context;

    public OrderDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * The base version only empties the list and does not read order; subclasses override it to
     * refill the list.
     */
    public void clearItems(AppointmentOrder order) {
        items.clear();
    }

    protected NameValuePair createPair(String name, String value) {
        NameValuePair pair = new NameValuePair();
        pair.setName(name);
        pair.setValue(value);
        return pair;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the inflated view is reused; the two TextViews are looked up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_record_item, null);
        }
        NameValuePair item = items.get(position);
        TextView caption = (TextView) convertView.findViewById(R.id.caption);
        TextView content = (TextView) convertView.findViewById(R.id.content);
        caption.setText(item.getName());
        content.setText(item.getValue());
        return convertView;
    }

}
