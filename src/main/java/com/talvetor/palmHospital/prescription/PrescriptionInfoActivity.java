/*
 * Prescription detail screen. It reads a contact and a prescription record from the intent extras
 * and fills a header with the patient's name, age and gender and the doctor and fee date. It also
 * hosts a DrugListFragment that loads that prescription's drugs. The fragment is added only on a
 * fresh start and is found again by tag after re-creation.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.PrescriptionRecordEntity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.activity_prescription_info)
public class PrescriptionInfoActivity extends CoreActivity implements View.OnClickListener {
	
	/**
	 * Both extras are optional, so either field stays null when its extra is missing, and bindData
	 * checks for that.
	 */
	@InjectExtra(value = "com.talvetor.palm.generalhospital.extra.CONTACT_ENTITY", optional = true)
    private ContactEntity contact;

	@InjectExtra(value = "PrescriptionRecord", optional = true)
    private PrescriptionRecordEntity prescriptionRecord;
	
	private TextView patientNameView;
	private TextView patientAgeView;
	private TextView patientSexView;
	private TextView doctorNameView;
	private TextView feeDateView;
	
	private DrugListFragment orderFragment;

	public static Intent createIntent(Activity activity, ContactEntity contact
			,PrescriptionRecordEntity prescriptionRecord) {
        Intent intent = new IntentBuilder(activity,
        		PrescriptionInfoActivity.class).putContact(contact).getIntent();
        intent.putExtra("PrescriptionRecord", prescriptionRecord);
        return intent;
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are looked up after super.onCreate and before bindData fills them, so
        // findViews must keep its place ahead of bindData.
        super.onCreate(savedInstanceState);
        setupTitle();
        findViews();
        bindData();
        setupFragment(savedInstanceState);
    }
	
	protected void setupTitle() {
        ActionBarUtil.setBackTitle(this, getSupportActionBar(), 
        		"\u5904\u65b9\u8be6\u60c5");
    }
	
	@Override
	public void onClick(View v) {
		// Only the action bar's home button acts, and it closes this screen. Any other id is
		// ignored.
		switch(v.getId()){
			case R.id.actionbar_home_btn:
				this.finish();
				break;
			default:
				break;
		}
	}
	
	private void findViews(){
		patientNameView = (TextView)findViewById(R.id.patientName);
		patientAgeView = (TextView)findViewById(R.id.patientAge);
		patientSexView = (TextView)findViewById(R.id.patientSex);
		doctorNameView = (TextView)findViewById(R.id.doctorName);
		feeDateView = (TextView)findViewById(R.id.feeDate);
	}
	
	private void bindData() {
		// If either extra is missing, the header fields are left as the layout defines them.
		if(contact == null || prescriptionRecord == null)
			return;
		patientNameView.setText(contact.getName());
		patientAgeView.setText(contact.getAge());
		patientSexView.setText(contact.getGender().getDisplayName(this));
		doctorNameView.setText(prescriptionRecord.getDoctorName());
		feeDateView.setText(prescriptionRecord.getFeeDate());
	}
	
	private void setupFragment(Bundle savedInstanceState) {
        // A new fragment is created only on a fresh start. After re-creation the fragment manager
        // has already restored it, so it is fetched by the "prescription_orders" tag instead of
        // being added a second time.
        if (savedInstanceState == null) {
        	orderFragment = createFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, orderFragment,
                            "prescription_orders").commit();
        } else {
			orderFragment = (DrugListFragment) getSupportFragmentManager()
                    .findFragmentByTag("prescription_orders");
        }
    }

	protected DrugListFragment createFragment() {
		// The record's prescription id becomes DrugListFragment's patientId, which DrugListLoader
		// passes to getPrescriptionDetail.
		return new DrugListFragment(prescriptionRecord.getPrescriptionId());
	}
	
}
