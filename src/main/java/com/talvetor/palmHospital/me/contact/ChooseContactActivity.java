/*
 * Hosts a ContactListFragment for picking a contact and returns the pick to the calling screen.
 * The fragment is created once or, after recreation, found under the tag "contact", and in both
 * cases gets this activity as its selection listener. The action bar's add button delegates to the
 * fragment's addContact, any RESULT_OK result reloads the list, and onItemSelected puts the chosen
 * ContactEntity into the result intent and finishes.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.personalCenter.ContactVerifyPhoneActivity;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ShiftTable;

import java.util.List;

import roboguice.inject.InjectExtra;

/**
 * 选择联系人<br>
 *
 */
public class ChooseContactActivity extends CoreActivity implements View.OnClickListener, ContactSelectListener<ContactEntity> {
    private ContactListFragment contactFragment;

    /**
     * newIntent sets it through IntentBuilder.putIsChoosePatient; when true the result also
     * carries the contact's mobile number.
     */
    @InjectExtra("com.talvetor.palm.generalhospital.extra.IS_CHOOSE_PATIENT")
    private boolean choosePatient;  //判断是选择就诊人还是选择联系人

    /**
     * Packs the ShiftTable and the choose-patient flag into the intent as extras.
     */
    public static Intent newIntent(Activity activity, ShiftTable date, boolean choosePatient, boolean onGoing) {
        return new IntentBuilder(activity,ChooseContactActivity.class).putShiftTable(date)
                .putIsChoosePatient(choosePatient).getIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();
        setupActionBar();
        initFragment(savedInstanceState);
    }

    private void initFragment(Bundle savedInstanceState) {
        // On recreation the fragment manager already holds the fragment, so it is looked up by tag
        // rather than added a second time.
        if (savedInstanceState == null) {
            contactFragment = createFragment(); //创建fragment
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, contactFragment, "contact")
                    .commit();
        } else {
            contactFragment = (ContactListFragment) getSupportFragmentManager()
                    .findFragmentByTag("contact");
        }
        // Set in both branches so a restored fragment reports to this instance.
        contactFragment.setListener(this);
    }

    /**
     * 创建fragment
     */
    protected ContactListFragment createFragment() {
        // Overridable; whatever it returns is added under the tag "contact" and must be a
        // ContactListFragment for the lookup cast after recreation.
        return new ContactListFragment();
    }

    private void setupContentView() {
        setContentView(R.layout.personal_contact_activity_contact_choose);
    }

    protected void setupActionBar() {
        String title = getString(R.string.choose_contact_title);
        String next = getString(R.string.add);
        Drawable left = (getResources()
                .getDrawable(R.drawable.ic_back));
        ActionBarUtil.setCustomActionBar(this, getSupportActionBar(), left,
                title, next, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.actionbar_next_step:
                contactFragment.addContact(); //添加联系人
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code isn't checked, so any RESULT_OK reply, including one from
        // openVerifyPhone, reloads the list.
        if (resultCode == RESULT_OK) {
            contactFragment.startLoading(); //刷新联系人
        }
    }

    @Override
    public void onItemSelected(List<ContactEntity> list, int position) {
        if (choosePatient) {
            ContactEntity selectContact = list.get(position);
            // The result intent names no target class; it only carries extras back to the caller
            // via setResult.
            Intent intent = new IntentBuilder().putContact(list.get(position))
                    .putMobile(list.get(position).getMobile()).getIntent();

            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new IntentBuilder().putContact(list.get(position)).getIntent();
            setResult(RESULT_OK, intent);
            finish();
        }

    }
    
    
    protected void openVerifyPhone(ContactEntity contact){
    	// A null contact opens nothing; request code 1 lands in onActivityResult like any other.
    	if(contact != null){
    		startActivityForResult(ContactVerifyPhoneActivity.createIntent(this, contact), 1);
    	}
    }
}
