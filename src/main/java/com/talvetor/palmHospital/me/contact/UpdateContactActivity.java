package com.talvetor.palmHospital.me.contact;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.Gender;
import com.talvetor.server.entity.PersonalInfo;

import javax.annotation.Nullable;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Shows one contact's details and lets the user set it as default, delete it, or open the screens
 * that edit phone, age or sex.
 */
@ContentView(R.layout.update_contact_activity)
public class UpdateContactActivity extends TrackedActivity implements
		OnClickListener {

	@Inject
	Application application;

	@InjectView(R.id.tv_name)
	private TextView nameView;
	@InjectView(R.id.cardNo)
	private TextView cardNoView;
	@InjectView(R.id.sex)
	private TextView sexView;
	@InjectView(R.id.tv_age)
	private TextView ageView;
	@InjectView(R.id.tv_phone)
	private TextView phoneView;
	@InjectView(R.id.btn_delete_contact)
	private Button deleteButton;

	@InjectView(R.id.set_default)
	Button setDefaultButton;

	@InjectExtra(value = "PerfectPresonalInfoActivity.extra_contact")
	ContactEntity contact;
	private PersonalInfo personalInfo;
	private String contactPhone = "";

	@Nullable
	@InjectExtra(value = "standby_contact_id",optional=true)
	String standbyContactId;

	public static Intent createIntent(Context context, ContactEntity contact,
										String standby_contact_id) {
		Intent i = new Intent(context, UpdateContactActivity.class);
		i.putExtra("PerfectPresonalInfoActivity.extra_contact", contact);
		i.putExtra("standby_contact_id", standby_contact_id);
		return i;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PalmHospitalApplication appContext = (PalmHospitalApplication) application;
		personalInfo = appContext.getPersonalInfo();
		initViews();
		setupActionBar();
		bindContact(contact);
	}

	/**
	 * Looks up the views again after injection; the set-default button comes from btn_set_default,
	 * not the injected set_default.
	 */
	private void initViews() {
		nameView = (TextView) findViewById(R.id.tv_name);
		cardNoView = (TextView) findViewById(R.id.cardNo);
		sexView = (TextView) findViewById(R.id.sex);
		ageView = (TextView) findViewById(R.id.tv_age);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		deleteButton = (Button) findViewById(R.id.btn_delete_contact);
		setDefaultButton = (Button) findViewById(R.id.btn_set_default);
		findViewById(R.id.ll_clinic_list).setOnClickListener(this);
	}

	private void setupActionBar() {
		ActionBarUtil.setCustomActionBar(this, getSupportActionBar(), getResources()
				.getDrawable(R.drawable.ic_back), contact.getName(), "删除", null);
	}

	private void bindContact(ContactEntity contact) {

		contactPhone = contact.getMobile();

		nameView.setText(contact.getName());
		cardNoView.setText(contact.getCardNo());
		Gender gender = contact.getGender();
		if (gender != null) {
			gender.getDisplayName(null);
			sexView.setText(gender.getDisplayName(null));
		} else {
			sexView.setText("未知");
		}
		ageView.setText(contact.getAge());
		phoneView.setText(contact.getMobile());

		// the default contact has no "set as default" button
		if (contact.isDefault()) {
			setDefaultButton.setVisibility(View.GONE);
		} else {
			setDefaultButton.setVisibility(View.VISIBLE);
		}


		setDefaultButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.actionbar_home_btn:
				// Back and home both return OK, so the caller reloads even if nothing changed
				// here.
				setResult(RESULT_OK);
				finish();
				break;
			case R.id.actionbar_next_step:
				confirmDelete();
				break;
			case R.id.ll_sex:
				openSexEdit();
				break;
			case R.id.ll_age:
				openAgeEdit();
				break;
			case R.id.ll_phone:
				openPhoneEdit();
				break;
			case R.id.set_default:
				setDefault(contact.getContactId());
				break;
			case R.id.btn_set_default:
				setDefault(contact.getContactId());
				break;
			case R.id.btn_delete_contact:
				confirmDelete();
				break;
			case R.id.ll_clinic_list:
				// No card list is passed, so the card screen starts on its retry page and loads
				// the contact's cards from there or from its sync button.
				startActivity(new Intent(this, ClinicListActivity.class).putExtra(
						"ClinicListActivity.extra_contact", contact));
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void openPhoneEdit() {
		startActivityForResult(
				UpdateContactDetailActivity.newIntent(this, contact, "phone"),
				12);
	}

	private void openAgeEdit() {
		startActivityForResult(
				UpdateContactDetailActivity.newIntent(this, contact, "age"), 14);
	}

	private void openSexEdit() {
		startActivityForResult(
				UpdateContactDetailActivity.newIntent(this, contact, "sex"), 15);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		ContactEntity contact = null;
		// Request codes 12, 14 and 15 are the phone, age and sex editors; each returns the updated
		// contact under "result_success_message".
		if ((requestCode == 15 || requestCode == 14 || requestCode == 12)
				&& resultCode == RESULT_OK) {
			contact = (ContactEntity) data.getSerializableExtra("result_success_message");
		}
		if (contact != null) {
			this.contact = contact;
			bindContact(this.contact);
		}
	}

	private void confirmDelete() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认删除吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new ConfirmDialogListener(this));
		builder.setNegativeButton("取消", new CancelDialogListener(this));
		builder.create().show();
	}

	final void deleteContact() {
		new ContactDeleteTask(this, contact.getContactId(), new ContactUpdateCallback(
				this)).execute();
	}

	/**
	 * Sends a ContactEntity with only the id and the default flag set to 1, not the whole loaded
	 * contact.
	 */
	public void setDefault(String id) {
		ContactEntity contact = new ContactEntity();
		contact.setIsDefault(1);
		contact.setContactId(id);
		new UpdateContactTask(this, contact, new UpdateResultCallback(
				this)).execute();
	}

}
