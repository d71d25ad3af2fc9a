/*
 * List adapter for appointment orders that recycles row views through OrderViewHolder. A new row
 * inflates the item layout, looks up its text views once into a holder and stores that holder as
 * the view's tag; a recycled row gets its holder back from the tag. Every call then rebinds six
 * text fields from the order at that position.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.AppointmentOrder;

import com.image.loader.ImageLoader;
import java.util.List;

public class OrderListAdapter extends ListAdapterBase<AppointmentOrder> {

    private ImageLoader imageLoader;

    public OrderListAdapter(Activity activity, List<AppointmentOrder> items) {
        super(activity, items);
        imageLoader = ImageLoader.getInstance(activity
                .getApplicationContext());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder = null;
        if (convertView == null) {
            holder = new OrderViewHolder(this);
            // Inflated with a null parent, so the layout params on the row's root are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.personal_order_list_item, null);

            initViews(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        bindOrder(holder, position);
        return convertView;
    }

    private void bindOrder(OrderViewHolder holder, int position) {
        AppointmentOrder item = items.get(position);
        // All six fields are set on every bind, so a recycled row keeps no text from its previous
        // order.
        holder.orderDateText.setText(FormatUtil.formatDate(item.getClinicDate()));
        holder.cancelReasonText.setText(item.getClinicTime());
        holder.statusText.setText(item.getOrderStatus());
        holder.idCardText.setText(item.getHospDeptName());
        holder.diagnosisText.setText(item.getName());
        holder.doctorAvatarText.setText(item.getExpertName());
    }

    private void initViews(OrderViewHolder holder, View convertView) {
        // Each holder field is tied to a view id here, and bindOrder writes to these same fields,
        // so a field and its id must be changed together.
        holder.idCardText = (TextView) convertView.findViewById(R.id.order_list_dept);
        holder.doctorAvatarText = (TextView) convertView.findViewById(R.id.order_list_name);
        holder.cancelReasonText = (TextView) convertView
                .findViewById(R.id.order_list_clinic_time);
        holder.diagnosisText = (TextView) convertView
                .findViewById(R.id.order_list_take_people);
        holder.orderDateText = (TextView) convertView
                .findViewById(R.id.order_list_take_time);
        holder.techTitleText = (TextView) convertView
                .findViewById(R.id.order_list_tech_title);
        holder.statusText = (TextView) convertView.findViewById(R.id.orderStateTxt);

    }

}
