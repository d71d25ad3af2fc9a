/*
 * Spinner adapter for picking a contact in ReportInputActivity, which ContactListCallback
 * refreshes through updateItems and ReportInputSpinnerListener reads through getItem.
 */
package com.talvetor.palmHospital.reports;

import android.content.Context;

import com.talvetor.common.baseclass.SelectableAdapter;
import com.talvetor.common.baseclass.ViewHolder;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

class ContactSpinnerAdapter extends SelectableAdapter<ContactEntity> {

    final ReportInputActivity activity;

    ContactSpinnerAdapter(ReportInputActivity activity, Context context,
                          List<ContactEntity> items, int itemLayoutId) {
        super(context, items, itemLayoutId);
        this.activity = activity;
    }

    @Override
    public void bindItem(ViewHolder holder, ContactEntity item) {
        // Only the contact's name is shown, so the row layout passed to the constructor must
        // contain the tv_spinner_value view.
        holder.setText2(R.id.tv_spinner_value, item.getName());
    }
}
