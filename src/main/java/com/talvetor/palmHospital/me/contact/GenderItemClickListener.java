/*
 * Handles a tap in the gender popup. The row just past the options only closes the dialog;
 * position 0 picks male and position 1 picks female. The chosen gender's display name then goes
 * into the activity's sex field before the dialog closes.
 */
package com.talvetor.palmHospital.me.contact;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.palmHospital.view.PopupListDialog;
import com.talvetor.server.entity.Gender;

class GenderItemClickListener implements AdapterView.OnItemClickListener {
    final AddContactActivity activity;
    private final String[] options;
    private final PopupListDialog dialog;

    GenderItemClickListener(AddContactActivity activity, String[] options, PopupListDialog dialog) {
        this.activity = activity;
        this.options = options;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has options.length entries plus one more row, and that extra row at index
        // options.length cancels.
        if (position == this.options.length) {
            this.dialog.dismiss();
        } else {
            switch (position) {
                case 0:
                    this.activity.gender = Gender.MALE;
                    break;
                case 1:
                    this.activity.gender = Gender.FEMALE;
                    break;
            }
            // Any other position keeps the previous activity.gender, whose name is written again.
            this.activity.sexEdit.setText(this.activity.gender.getDisplayName(null));
            this.dialog.dismiss();
        }
    }
}
