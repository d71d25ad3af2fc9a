package com.talvetor.palmHospital.me.contact;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.view.PopupListDialog;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.Gender;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Lets the user fill in a contact's name, ID card number, phone and gender, then writes them back
 * into the contact passed in the "contact" extra.
 */
@ContentView(R.layout.perfect_contact_activity)
public class PerfectContactActivity extends TrackedActivity implements
		OnClickListener {
	@InjectView(R.id.name)
	private EditText nameEdit;

	@InjectView(R.id.cardNo)
	private EditText cardNoEdit;

	@InjectView(R.id.phone)
	private EditText phoneEdit;

	@InjectView(R.id.sex_layout)
	private View sexLayout;
	@InjectView(R.id.sex)
	EditText sexEdit;

	@Inject
	Application application;

	@InjectExtra("contact")
	private ContactEntity contact;

	int gender;

	public static Intent createIntent(Context context, ContactEntity contact) {
		Intent intent = new Intent(context, PerfectContactActivity.class);
		intent.putExtra("contact", contact);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();
		initViews();
	}

	private void initActionBar() {
		ActionBarUtil.setCustomActionBar(this, getSupportActionBar(), getResources()
				.getDrawable(R.drawable.ic_back), "完善就诊人信息",
				getString(R.string.actionbar_perfect_personal_info_next), null);
	}

	private void initViews() {
		nameEdit.setText(contact.getName());
		cardNoEdit.setText(contact.getCardNo());

		String phone = contact.getMobile();

		phoneEdit.setText(phone);

		// The gender field keeps its stored value even outside 1 to 2, so collectContact rejects
		// it until the user picks one.
		gender = contact.getGender().getCode();
		// only male (1) and female (2) are shown
		if (gender > 0 && gender < 3) {
			sexEdit.setText(Gender.fromCode(gender).getDisplayName(null));
		}

		sexLayout.setOnClickListener(this);
		sexEdit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.actionbar_next_step:
			submit();
			break;
		case R.id.sex_layout:
		case R.id.sex:
			showGenderDialog();
			break;
		}
	}

	private void showGenderDialog() {

		// The dialog lists male first and female second; the selection listener relies on this
		// order.
		String genders[] = new String[] { Gender.MALE.getDisplayName(this),
				Gender.FEMALE.getDisplayName(this) };
		PopupListDialog dialog = new PopupListDialog(this,
				new PerfectContactOptionAdapter(this, this, true, genders));
		dialog.getListView()
				.setOnItemClickListener(
						new GenderSelectListener(this, genders, dialog));
	}

	private void submit() {
		ContactEntity contact = collectContact();
		if (contact != null) {
			new UpdateContactTask(this, contact, new PerfectContactCallback(
					this)).execute();
		}
	}

	/**
	 * Returns null after showing a toast for the first failing check; checks run name, ID card,
	 * phone, then gender, so only one message shows at a time.
	 */
	private ContactEntity collectContact() {
		String name = nameEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		String cardNo = cardNoEdit.getText().toString().trim();
		// The gender text is read but not used; gender comes from the gender field.
		sexEdit.getText().toString().trim();

		if (name.length() <= 0) {
			ToastUtil.show(
					this,
					getResources().getString(
							R.string.person_center_name_nunull));
			return null;
		}
		if (!ValidateUtil.isChineseName(name)) {
			ToastUtil.show(this, getResources().getString(
					R.string.person_center_name_chinese));
			return null;
		}
		if (cardNo.length() <= 0) {
			ToastUtil.show(
					this,
					getResources().getString(
							R.string.person_center_cardid_notnull));
			return null;
		}
		if (!ValidateUtil.isIdCardNo(cardNo)) {

			ToastUtil.show(this, getResources().getString(
					R.string.person_center_cardid_format_error));
			return null;
		}

		if (phone.length() <= 0) {
			ToastUtil.show(
					this,
					getResources().getString(
							R.string.person_center_phonenum_notnull));
			return null;
		}

		if (!ValidateUtil.isPhoneNumber(phone)) {
			ToastUtil.show(this, getResources().getString(
					R.string.person_center_phonenum_format_error));
			return null;
		}

		if (gender < 1 || gender > 2) {
			ToastUtil.show(this, getResources().getString(
					R.string.person_center_gender_notnull));
			return null;
		}

		// Edits the contact object from the intent directly instead of building a copy.
		ContactEntity contact = this.contact;

		contact.setName(name);
		contact.setCardNo(cardNo);
		contact.setMobile(phone);
		contact.setGender(Gender.fromCode(gender));

		return contact;
	}
}
