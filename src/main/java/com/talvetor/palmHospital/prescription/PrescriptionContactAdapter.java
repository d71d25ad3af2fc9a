/*
 * Renders contact rows for the prescription chooser. Each row shows name, relation, mobile, card
 * number and gender, plus verification marks that depend on the relation and the verified flag.
 * Rows are recycled through a ContactViewHolder kept in the view's tag.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;

import java.util.List;

public class PrescriptionContactAdapter extends ListAdapterBase<ContactEntity> {
    
	public PrescriptionContactAdapter(Activity activity,
                           List<ContactEntity> items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The entity is read before the recycling branch, so every call binds the current position
        // whether the row is new or reused.
        ContactEntity contact = items.get(position);

        ContactViewHolder holder;
        // The seven views are looked up only for a newly inflated row. A recycled convertView is
        // expected to carry a ContactViewHolder that was created here.
        if (convertView == null) {
            holder = new ContactViewHolder(this);
            convertView = inflater.inflate(
                    R.layout.simple_contacts_list_item, null);

            holder.nameView = (TextView) convertView
                    .findViewById(R.id.contact_item_name);
            holder.verifyView = (TextView) convertView
                    .findViewById(R.id.contact_item_verify);
            holder.sexView = (TextView) convertView
                    .findViewById(R.id.contact_item_sex);
            holder.relationView = (TextView) convertView
                    .findViewById(R.id.contact_item_relation);
            holder.phoneView = (TextView) convertView
                    .findViewById(R.id.contact_item_phone);
            holder.idView = (TextView) convertView
                    .findViewById(R.id.contact_item_id);
            holder.verifyFlagView = (TextView) convertView
                    .findViewById(R.id.textVerifyFlag);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        // Every text is set again on each call, because a recycled row still shows the previous
        // contact's values until it is overwritten.
        holder.nameView.setText(contact.getName());
        holder.relationView.setText(contact.getRelation().getLabel());
        holder.phoneView.setText(contact.getMobile());
        holder.idView.setText(contact.getCardNo());
        // The gender display name is resolved through the adapter's activity, which supplies the
        // context it needs.
        holder.sexView.setText(contact.getGender().getDisplayName(this.activity));

        // The user themself never shows verification marks; for others the prompt shows only
        // while unverified.
        if (contact.getRelation() == ContactRelation.SELF) {
            holder.verifyFlagView.setVisibility(View.GONE);
            holder.verifyView.setVisibility(View.GONE);
        } else {
            // Both views get an explicit visibility on every call. A row that last showed a SELF
            // contact had them set to GONE, and that state would carry over into reuse.
            holder.verifyFlagView.setVisibility(View.VISIBLE);
            TextView verifyView = holder.verifyView;
            if (contact.isVerified()) {
                verifyView.setVisibility(View.GONE);
            } else {
                verifyView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

}
