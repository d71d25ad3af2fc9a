/*
 * List adapter that holds name/value pairs and shows each as one row with a caption and a content
 * text. Subclasses override fillItems, call this version to clear the list, then add pairs made by
 * createPair. The list view reads the rows through getCount, getItem and getView, and the row
 * position is the index in items.
 */
package com.talvetor.palmHospital.personalCenter;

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

public class OrderRecordAdapter extends BaseAdapter {

    private Context context;

    /**
     * Filled by subclasses; its size is the row count and its index is the row position.
     */
    protected final List<NameValuePair> items = new ArrayList<NameValuePair>();

    public OrderRecordAdapter(Context context_) {
        this.context = context_;
    }

    public void fillItems(AppointmentOrder order) {
        // Each subclass override depends on this clearing step.
        items.clear();
    }

    protected NameValuePair createPair(String name, String value){
        // Wraps one caption and one value in a new NameValuePair entity.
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
        // Position must lie between 0 and getCount() minus one, or the list throws.
        return items.get(position);
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        // Inflate the view (if appropriate)
        if (view == null) {
            // Only a null view is inflated; a recycled view is reused and simply gets new texts
            // below.
            view = LayoutInflater.from(context)
                    .inflate(R.layout.order_record_item, null);
        }

        // Get the entry
        final NameValuePair pair = items.get(pos);

        // Get the view's components
        final TextView caption = (TextView) view.findViewById(R.id.caption);
        final TextView content = (TextView) view.findViewById(R.id.content);

        // Update
        caption.setText(pair.getName());
        // Both texts are set on every call, so a reused row never shows text left over from
        // another pair.
        content.setText(pair.getValue());

        return view;
    }
}
