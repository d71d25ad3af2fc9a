/*
 * Contact chooser for prescriptions. It reuses ChooseContactActivity, supplies
 * PrescriptionContactFragment as its list, and titles the action bar for prescriptions. When a
 * contact is selected, a verified contact opens its prescription list and an unverified one starts
 * phone verification.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.me.contact.ChooseContactActivity;
import com.talvetor.palmHospital.me.contact.ContactListFragment;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

public class PrescriptionContactActivity extends ChooseContactActivity {
	
	public static Intent createIntent(Activity activity) {
        return new IntentBuilder(activity, PrescriptionContactActivity.class)
                .putIsChoosePatient(true).getIntent();
    }
	
	@Override
	protected void setupActionBar() {
		ActionBarUtil.setBackTitle(this, getSupportActionBar(),
				getString(R.string.prescription_chufangdan));
    }

	@Override
	protected ContactListFragment createFragment() {
		return new PrescriptionContactFragment();
	}
	
	/**
	 * A null entry at the chosen position does nothing. A verified contact goes to
	 * PrescriptionListActivity, and any other contact goes through the inherited openVerifyPhone.
	 */
	@Override
    public void onItemSelected(List<ContactEntity> items, int position) {
        ContactEntity contact = items.get(position);
        if (null != contact) {
            if (contact.isVerified()) {
                startActivity(PrescriptionListActivity.createIntent(
                        this, contact));
            } else {
            	openVerifyPhone(contact);
            }
        }
    }
}
