/*
 * Confirm button of the personal-info prompt. It opens the personal-info screen from the host
 * activity with request code 0, so the result goes to that activity's onActivityResult, not
 * directly to the fragment.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

import com.talvetor.palmHospital.me.contact.PerfectPresonalInfoActivity;

class PerfectInfoClickListener implements DialogInterface.OnClickListener {
    final ContactListFragment fragment;

    PerfectInfoClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().startActivityForResult(
                PerfectPresonalInfoActivity.createIntent(fragment.getActivity()), 0);
    }
}
