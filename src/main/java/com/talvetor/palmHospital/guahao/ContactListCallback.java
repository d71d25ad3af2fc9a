/*
 * Picks the default contact from a fetched contact list, puts it into the registration order held
 * by OrderForGuahaoActivity, shows its name and then requests order info. Only the first contact
 * whose isDefault is true is used. If no contact is default, nothing changes and requestOrderInfo
 * is not called from here.
 */
package com.talvetor.palmHospital.guahao;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

class ContactListCallback implements TaskCallback<List<ContactEntity>> {
    final OrderForGuahaoActivity activity;

    ContactListCallback(OrderForGuahaoActivity host) {
        activity = host;
    }

    @Override
    public void onSuccess(List<ContactEntity> result) {
        for (ContactEntity contact : result) {
            // 只取第一个默认联系人
            if (!contact.isDefault()) continue;
            activity.contact = contact;

            String patientName = contact.getName();
            activity.orderEntity.setContact(activity.contact);
            activity.orderEntity.setPatientName(patientName);
            // As the patient picker does, the contact's mobile receives the check code.
            activity.orderEntity.setMobile(contact.getMobile());

            // The lookup can return null when the current layout has no such view, so the label is
            // set only when the view exists; requestOrderInfo still runs in either case.
            activity.patientNameTxt = (TextView) activity.findViewById(R.id.patientNameTxt);
            if (null != activity.patientNameTxt) {
                String lead = activity.getString(R.string.take_order_people);
                int leadLen = lead.length();
                SpannableString ss = new SpannableString(lead + activity.contact.getName());
                // Only the leading prompt, characters 0 up to leadLen, takes the action bar
                // colour. For example, a 4-character prompt colours indices 0 to 3 and leaves the
                // appended name in the default colour.
                ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.action_bar_bg)), 0, leadLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.patientNameTxt.setText(ss);
            }
            activity.requestOrderInfo();
            break;
        }
    }

    @Override
    public void onException(Exception e) {
    }
}
