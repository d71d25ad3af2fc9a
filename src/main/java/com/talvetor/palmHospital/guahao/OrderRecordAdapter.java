/*
 * Shows an appointment order as caption/value rows. addOrderDetails turns order fields into
 * NameValuePairs, each with a localized caption from string resources, and getView binds each pair
 * into an order_record_item row. Rows are only ever appended: calling addOrderDetails twice on one
 * adapter lists the order twice. Because empty values are skipped, a row's position depends on
 * which fields the order has filled.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.NameValuePair;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordAdapter extends BaseAdapter {
    private Context context;
    
    /**
     * Rows in display order, starting empty; subclasses can append to it, using createPair to
     * build entries.
     */
    protected final List<NameValuePair> items;

    public OrderRecordAdapter(Context context) {
        super();
        this.context = context;
        items = new ArrayList<NameValuePair>();
        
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
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when no recycled view is offered; recycled rows are rebound with
        // this position's pair below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_record_item, null);
        }
        NameValuePair pair = items.get(position);
        TextView nameView = (TextView) convertView.findViewById(R.id.caption);
        TextView valueView = (TextView) convertView.findViewById(R.id.content);
        
        nameView.setText(pair.getName());
        valueView.setText(pair.getValue());

        return convertView;

    }

    /**
     * Adds rows in this fixed order. The card number is added twice, under the patient-card and
     * card captions. The clinic date goes through FormatUtil.formatDate and the fee through
     * FormatUtil.formatCents; every other field is shown as returned.
     */
    public void addOrderDetails(AppointmentOrder order) {
    	addItem(context.getResources().getString(R.string.person_center_order_num), order.getOrderNo());
    	addItem(context.getResources().getString(R.string.person_center_order_patient_card), order.getCardNo());
        addItem(context.getResources().getString(R.string.person_center_order_createtime),order.getCreatedTime());
    	addItem(context.getResources().getString(R.string.person_center_order_state), order.getOrderStatus());
    	addItem(context.getString(R.string.person_center_order_patientname), order.getName());
        addItem(context.getResources().getString(R.string.person_center_order_date), FormatUtil.formatDate(order.getClinicDate()));
        
        addItem(context.getResources().getString(R.string.person_center_order_time), order.getClinicTime());
        addItem(context.getResources().getString(R.string.person_center_order_department), order.getHospDeptName());
        addItem(context.getResources().getString(R.string.person_center_order_doctname),order.getExpertName());
        addItem(context.getResources().getString(R.string.person_center_order_clinictype), order.getClinicType());
        addItem(context.getResources().getString(R.string.person_center_order_price), FormatUtil.formatCents(order.getClinicFee()));
    	addItem(context.getResources().getString(R.string.person_center_order_address), order.getClinicAddress());
    	addItem(context.getResources().getString(R.string.person_center_order_fetchaddress), order.getFetchAddress());
    	addItem(context.getResources().getString(R.string.person_center_order_mobile_num), order.getMobile());
        addItem(context.getResources().getString(R.string.person_center_order_card), order.getCardNo());
    }

 
    
    

    /**
     * Only non-empty values become rows, so an order with an empty fetch address simply has no
     * fetch-address row.
     */
    private void addItem(String name, String value) {
        if (!isBlank(value)) {
            items.add(createPair(name, value));
        }
    }

    /**
     * Checks length only: a value of spaces is not blank and still produces a row.
     */
    private boolean isBlank(String value) {
        return (value.length() <= 0);
    }
}
