package com.talvetor.palmHospital.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Opens the dialer for the tapped number and then closes the phone dialog.
 */
class PhoneItemClickListener implements AdapterView.OnItemClickListener {
    final HospitalNavigationActivity2 activity;
    private final List phoneNumbers;

    PhoneItemClickListener(HospitalNavigationActivity2 activity, List list) {
        this.activity = activity;
        this.phoneNumbers = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the end of the number list (for example an extra cancel row) only close
        // the dialog.
        if (position >= phoneNumbers.size()) {
            activity.dialog.dismiss();
            return;
        }
        String phoneNumber = (String) phoneNumbers.get(position);

        // ACTION_DIAL only fills in the dialer, so no call permission is needed. The row reads
        // "拨打" plus the number; only the number is dialled.
        Intent intent = new Intent(
                Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.replace("拨打", ""))
        );
        activity.startActivity(intent);

        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
