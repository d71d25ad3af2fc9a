/*
 * Handles taps in the gender pick list: a tap on an option stores a gender code on the activity
 * and shows that gender's display name in the sex field, and every tap closes the dialog.
 */
package com.talvetor.palmHospital.me.contact;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.palmHospital.view.PopupListDialog;
import com.talvetor.server.entity.Gender;

class GenderChoiceListener implements AdapterView.OnItemClickListener {

    private final PerfectPresonalInfoActivity activity;
    private final PopupListDialog dialog;
    private final String[] options;

    GenderChoiceListener(PerfectPresonalInfoActivity activity, String[] options,
                         PopupListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The entry after the last option only closes the dialog
        if (position == options.length) {
            dialog.dismiss();
            return;
        }

        // Positions are zero-based but codes start at 1, so position 0 stores gender 1 and
        // position 1 stores gender 2.
        activity.gender = position + 1;
        activity.sexEdit.setText(Gender.fromCode(activity.gender).getDisplayName(null));
        dialog.dismiss();
    }
}
