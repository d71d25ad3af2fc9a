/*
 * Gender popup handler for the contact-completion screen, which stores gender as an int code
 * instead of an enum.
 */
package com.talvetor.palmHospital.me.contact;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.palmHospital.view.PopupListDialog;
import com.talvetor.server.entity.Gender;

class GenderSelectListener implements AdapterView.OnItemClickListener {
    final PerfectContactActivity activity;
    private final String[] options;
    private final PopupListDialog dialog;

    GenderSelectListener(PerfectContactActivity activity, String[] options, PopupListDialog dialog) {
        this.activity = activity;
        this.options = options;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row at options.length closes the dialog without a choice.
        if (position == this.options.length) {
            this.dialog.dismiss();
        } else {
            // The code is the position plus one: position 0 stores 1 and position 1 stores 2,
            // which Gender.fromCode turns back into a display name.
            activity.gender = position + 1;
            this.activity.sexEdit.setText(Gender.fromCode(activity.gender).getDisplayName(null));
            this.dialog.dismiss();
        }
    }
}
