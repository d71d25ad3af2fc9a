/*
 * Renders each PatientRecord as a row showing clinic, doctor, department, fee, date and time, plus
 * one action button. The button's label and clickability come from the record's button type. The
 * adapter is its own click listener. Each button carries its row position as a tag, and onClick
 * reads the button's current text. Depending on that text, it starts a ResendSmsTask or opens
 * MyOrderInfoDetailActivity through the owning fragment. Rows are recycled through a
 * MyOrderViewHolder stored in each view's tag.
 */
package com.talvetor.palmHospital.me.myorder;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.PatientRecord;

import java.util.List;

public class MyOrderAdapter extends ListAdapterBase<PatientRecord> implements View.OnClickListener {

    private Resources resources;
    @Inject
    private ServerStub mStub;
    /**
     * The detail screen is started through this fragment so that its result goes to the fragment's
     * onActivityResult.
     */
    private Fragment fragment;

    public MyOrderAdapter(Activity context, List<PatientRecord> items, Fragment fragment) {
        super(context, items);
        resources = context.getResources();
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyOrderViewHolder holder;
        // A new row is inflated and its views are cached in a holder on the tag. A recycled row
        // reuses that holder, so every field below is set again on each bind.
        if (convertView == null) {
            holder = new MyOrderViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.myorder_list_item, null);
            holder.clinicName = (TextView) convertView.findViewById(R.id.tv_clinic_name);
            holder.doctorName = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            holder.dept = (TextView) convertView.findViewById(R.id.tv_dept);
            holder.fee = (TextView) convertView.findViewById(R.id.tv_fee);
            holder.clinicDate = (TextView) convertView.findViewById(R.id.tv_clinic_date);
            holder.actionButton = (Button) convertView.findViewById(R.id.btnRight);
            convertView.setTag(holder);
        } else {
            holder = (MyOrderViewHolder) convertView.getTag();
        }

        PatientRecord order = items.get(position);
        holder.clinicName.setText(order.getClinicName());
        holder.doctorName.setText(order.getDoctorName());
        holder.dept.setText(order.getDeptName());
        // The fee string is in cents: "1250" becomes 12.5 and shows as ￥12.5. A non-numeric fee
        // string throws NumberFormatException.
        float fee = Float.parseFloat(order.getFee()) / 100;
        holder.fee.setText("￥" + fee);
        // Date and time are joined with no separator between them.
        holder.clinicDate.setText(order.getClinicDate() + order.getClinicTime());

        // The tag and listener are set again on every bind, because a recycled button still
        // carries the position of its previous row.
        holder.actionButton.setTag(position);
        holder.actionButton.setOnClickListener(this);

        bindButton(order.getOrderState(), order.getButtonType(), holder.actionButton);

        return convertView;
    }

    /**
     * Button types 1, 3, 4 and 10 give a clickable outlined button. Type 2 and any unlisted type
     * give a flat label that cannot be clicked. For an unlisted type the label is the order state
     * text itself; for example, type 7 with state S shows S.
     */
    private void bindButton(String orderState, int buttonType, Button button) {
        switch (buttonType) {
            case 1:
                setActiveStyle(button, "去支付");
                break;
            case 2:
                setInactiveStyle(button, "待就诊");
                break;
            case 3:
                setActiveStyle(button, "复诊预约");
                break;
            case 4:
                setActiveStyle(button, "复诊预约");
                break;
            case 10:
                setActiveStyle(button, "复诊预约");
                break;
            default:
                //其他状态直接显示订单状态文字
                setInactiveStyle(button, orderState);
        }
    }

    private void setActiveStyle(Button button, String text) {
        button.setBackgroundResource(R.drawable.btn_greenline_selector);
        button.setTextColor(resources.getColor(R.color.deep_green));
        button.setText(text);
        // setClickable runs after setOnClickListener in getView, so this call decides whether taps
        // reach onClick.
        button.setClickable(true);
    }

    private void setInactiveStyle(Button button, String text) {
        button.setBackgroundResource(R.color.no_color);
        button.setTextColor(resources.getColor(R.color.text_color_3));
        button.setText(text);
        // Turning clickable off means an inactive label never reaches onClick, even though the
        // listener is set.
        button.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        // The branch depends on the label text, not the button type, so the labels set in
        // bindButton must match these strings exactly. Two of the labels open the same detail
        // screen with the order number.
        switch (v.getId()) {
            case R.id.btnRight:
                Button button = (Button) v;
                String actionText = button.getText().toString().trim();
                // The position was stored as an Integer tag in getView.
                int position = (Integer) v.getTag();
                if ("补发短信".equals(actionText)) {
                    new ResendSmsTask(activity, items.get(position).getOrderNo(), null).execute();
                    // Switching to the inactive style right away changes the label and disables
                    // the button, so another tap cannot start a second resend.
                    setInactiveStyle(button, "已补发短信");
                } else if ("去支付".equals(actionText)) {
                    PatientRecord order = items.get(position);
                    Intent intent = new Intent(activity, MyOrderInfoDetailActivity.class);
                    intent.putExtra("orderNo", order.getOrderNo());
                    fragment.startActivityForResult(intent, 1);
                } else if ("复诊预约".equals(actionText)) {
                    PatientRecord order = items.get(position);
                    Intent intent = new Intent(activity, MyOrderInfoDetailActivity.class);
                    intent.putExtra("orderNo", order.getOrderNo());
                    fragment.startActivityForResult(intent, 1);
                }
                break;
        }
    }
}
