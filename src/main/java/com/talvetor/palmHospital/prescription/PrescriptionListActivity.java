/*
 * Shows one contact's prescription records. The contact arrives as an intent extra, titles the
 * action bar, and is handed to a PrescriptionRecordListFragment. That fragment is added on a fresh
 * start and looked up by tag after re-creation.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ContactEntity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.activity_prescription_order)
public class PrescriptionListActivity extends CoreActivity implements View.OnClickListener {

	@InjectExtra(value = "com.talvetor.palm.generalhospital.extra.CONTACT_ENTITY", optional = true)
    private ContactEntity contact;

	private PrescriptionRecordListFragment orderFragment;

	public static Intent createIntent(Activity activity, ContactEntity contact) {
        return new IntentBuilder(activity, PrescriptionListActivity.class)
                .putContact(contact).getIntent();
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitle();
        setupFragment(savedInstanceState);
    }
	
	protected void setupTitle() {
        // The title is read from the injected contact, so the contact extra has to be in the
        // intent that started this screen.
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), contact.getName());
    }
	
	private void setupFragment(Bundle savedInstanceState) {
        // The fragment is added only when there is no saved state. Otherwise the restored fragment
        // is retrieved by its "prescription_orders" tag, so no duplicate is placed in the
        // container.
        if (savedInstanceState == null) {
        	orderFragment = createFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, orderFragment,
                            "prescription_orders").commit();
        } else {
			orderFragment = (PrescriptionRecordListFragment) getSupportFragmentManager()
                    .findFragmentByTag("prescription_orders");
        }
    }

	protected PrescriptionRecordListFragment createFragment() {
		// The fragment receives the whole contact, not only its id, because record clicks forward
		// that contact to the detail screen.
		return PrescriptionRecordListFragment.newInstance(contact);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.actionbar_home_btn:
				this.finish();
				break;
			default:
				break;
		}
	}
	
}
