/*
 * Form for adding a family contact. onCreate builds an action bar with back and next buttons and
 * prepares the views: the set-as-default option is hidden when patientCount is below 1, the gender
 * row opens a male/female picker, and an IdCardTextWatcher is attached to the card number field.
 * The next button runs validateInput, which copies every field into one ContactEntity and then
 * checks them in order, toasting the first failure; only a fully valid form is sent by
 * AddContactTask, whose result goes to AddContactFinishCallback.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.view.PopupListDialog;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ContactRelation;
import com.talvetor.server.entity.Gender;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.add_contact_activity)
public class AddContactActivity extends TrackedActivity implements View.OnClickListener {
    @InjectView(R.id.name)
    private EditText nameEdit;
    @InjectView(R.id.cardNo)
    EditText cardNoEdit;
    @InjectView(R.id.phone)
    private EditText phoneEdit;
    @InjectView(R.id.sex_layout)
    private View sexLayout;
    @InjectView(R.id.sex)
    EditText sexEdit;
    @InjectView(R.id.age)
    EditText ageEdit;
    @InjectView(R.id.set_default)
    private CheckBox setDefaultCheck;
    @InjectView(R.id.setDefault_layout)
    private View setDefaultLayout;
    /**
     * Count of existing patients, passed by newIntent under the same key; below 1, the new contact
     * is forced to be the default.
     */
    @InjectExtra("patientCount")
    private int patientCount;
    @Inject
    private Application application;

    private ContactEntity contact;
    /**
     * Never assigned in this class; it stays null until set from elsewhere in the package, and a
     * null gender blocks submission.
     */
    Gender gender;

    public static Intent newIntent(Context context, int patientCount) {
        Intent intent = new Intent(context, AddContactActivity.class);
        intent.putExtra("patientCount", patientCount);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        initViews();
    }

    private void setupActionBar() {
        ActionBarUtil.setCustomActionBar(this, getSupportActionBar(), getResources()
                        .getDrawable(R.drawable.ic_back),
                getString(R.string.actionbar_add_contact),
                getString(R.string.actionbar_add_contact_next), null);
    }


    private void initViews() {
        if (patientCount < 1) {
            setDefaultLayout.setVisibility(View.GONE);
        } else {
            setDefaultLayout.setVisibility(View.VISIBLE);
        }
        // One entity per screen; each validateInput call overwrites all its fields, so retries
        // after a failed check reuse it.
        contact = new ContactEntity();
        sexLayout.setOnClickListener(this);
        sexEdit.setOnClickListener(this);
        cardNoEdit.addTextChangedListener(new IdCardTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.actionbar_next_step:
                submitIfValid();
                break;
            case R.id.sex_layout:
            case R.id.sex:
                showGenderDialog();
                break;

        }
    }

    private void showGenderDialog() {
        // Male first, female second; GenderItemClickListener receives the same array and the
        // dialog.
        String[] items = new String[]{Gender.MALE.getDisplayName(this), Gender.FEMALE.getDisplayName(this)};
        PopupListDialog dialog = new PopupListDialog(this, new AddContactOptionAdapter(this, this, true, items));
        dialog.getListView().setOnItemClickListener(new GenderItemClickListener(this, items, dialog));
    }


    private void submitIfValid() {
        if (validateInput()) {
            submitContact();
        }
    }

    /**
     * Fields are copied into contact before any check, so it holds the latest input even when
     * false is returned. Checks run in this order: name empty, name Chinese, card empty, card
     * format, phone empty, phone format, gender; for example a valid name with an empty card
     * number stops at the card-empty toast. Age is stored but never checked.
     */
    private boolean validateInput() {
        String name = nameEdit.getText().toString().trim();
        contact.setName(name);

        String phone = phoneEdit.getText().toString().trim();
        contact.setMobile(phone);

        String cardNo = cardNoEdit.getText().toString().trim();
        contact.setCardNo(cardNo);

        contact.setGender(gender);

        String age = ageEdit.getText().toString().trim();
        contact.setAge(age);

        // With no existing patients the contact is always the default and the checkbox stays
        // hidden; otherwise the checkbox decides 1 or 0.
        if (patientCount < 1) {
            contact.setIsDefault(1);
            setDefaultLayout.setVisibility(View.GONE);
        } else {
            contact.setIsDefault(setDefaultCheck.isChecked() ? 1 : 0);
            setDefaultLayout.setVisibility(View.VISIBLE);
        }

        // Relation is always FAMILY on this screen.
        contact.setRelation(ContactRelation.FAMILY);

        if (contact.getName().length() <= 0) {
            ToastUtil.show(this, getResources().getString(R.string.person_center_name_nunull));
        } else if (!ValidateUtil.isChineseName(contact.getName())) {
            ToastUtil.show(this, getResources().getString(R.string.person_center_name_chinese));
        } else if (contact.getCardNo().length() <= 0) {
            ToastUtil.show(this, getResources().getString(R.string.person_center_cardid_notnull));
        } else if (!ValidateUtil.isIdCardNo(contact.getCardNo())) {
            ToastUtil.show(this, getResources().getString(R.string.person_center_cardid_format_error));
        } else if (contact.getMobile().length() <= 0) {
            ToastUtil.show(this, getResources().getString(R.string.person_center_phonenum_notnull));
        } else if (!ValidateUtil.isPhoneNumber(contact.getMobile())) {
            ToastUtil.show(this, getResources().getString(R.string.person_center_phonenum_format_error));
        } else if (contact.getGender() == null) {
            ToastUtil.show(this, getResources().getString(R.string.person_center_gender_notnull));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Runs asynchronously; nothing is finished here, and AddContactFinishCallback handles the
     * outcome.
     */
    private void submitContact() {
        new AddContactTask(this, contact, new AddContactFinishCallback(this))
                .execute();
    }
}
