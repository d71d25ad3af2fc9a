/*
 * Binds each ContactEntity to a contact row and reuses recycled rows through a holder stored as
 * the view's tag. Name, masked phone, masked ID card, age and gender are written on every bind;
 * the relation and the default marker follow their own rules.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.common.baseclass.ListAdapterBase;
import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.entity.Gender;

import java.util.List;

public class ContactListAdapter extends ListAdapterBase<ContactEntity> {
    public ContactListAdapter(Activity context, List<ContactEntity> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactEntity entity = this.items.get(position);
        ContactItemHolder holder;
        // Only a new row looks up its views; a recycled row reuses the holder in its tag, so that
        // tag must always be a ContactItemHolder.
        if (convertView == null) {
            holder = new ContactItemHolder(this);
            // With a null root the layout's root layout params are dropped and the list's defaults
            // apply.
            convertView = this.inflater.inflate(R.layout.personal_contacts_list_item, null);
            holder.nameText = ((TextView) convertView.findViewById(R.id.contact_item_name));
            holder.relationText = ((TextView) convertView.findViewById(R.id.contact_item_relation));

            holder.phoneText = ((TextView) convertView.findViewById(R.id.contact_item_phone));

            holder.idText = ((TextView) convertView.findViewById(R.id.contact_item_id));

            holder.clinicText = ((TextView) convertView.findViewById(R.id.contact_item_clinic));
            holder.verifyFlagText = ((TextView) convertView.findViewById(R.id.textVerifyFlag));
            holder.sexText = ((TextView) convertView.findViewById(R.id.sex));
            holder.ageText = ((TextView) convertView.findViewById(R.id.age));
            holder.defaultText = ((TextView) convertView.findViewById(R.id.def_contact));
            convertView.setTag(holder);

        } else {
            holder = (ContactItemHolder) convertView.getTag();

        }
        holder.nameText.setText(entity.getName());
        ContactRelation contactRelation = entity.getRelation();
        // The relation text is set but then hidden; a null relation leaves whatever a recycled row
        // last showed in that view untouched.
        if (contactRelation != null) {
            holder.relationText.setText(contactRelation.getLabel());
            holder.relationText.setVisibility(View.GONE);
        }

        holder.phoneText.setText(FormatUtil.maskMobile(entity.getMobile()));

        String idCard = entity.getCardNo();
        holder.idText.setText(FormatUtil.maskIdCard(idCard));

        // 年龄
        holder.ageText.setText(entity.getAge() + "岁");
        // 性别
        Gender gender = entity.getGender();
        // A null gender clears the text from a recycled row.
        if (gender != null) {
            holder.sexText.setText(gender.getDisplayName(activity));
        } else {
            holder.sexText.setText("");
        }

        // Visibility and tag are both set on every bind, so a recycled row never keeps another
        // contact's default marker; the Boolean tag mirrors whether it is shown.
        if (entity.isDefault() == true) {
            holder.defaultText.setVisibility(View.VISIBLE);
            holder.defaultText.setTag(true);
        } else {
            holder.defaultText.setVisibility(View.GONE);
            holder.defaultText.setTag(false);
        }

        return convertView;
    }

}
