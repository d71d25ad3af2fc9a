package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.me.PersonalInfoLoadTask;
import com.talvetor.palmHospital.me.PersonalInfoLoadTask2;
import com.talvetor.palmHospital.task.ActionTask;
import com.talvetor.palmHospital.view.PopupListDialog;
import com.talvetor.server.entity.Gender;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.RegisterType;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Edits the signed-in user's own profile; when opened right after registering it also offers a
 * skip link and sends the user home on back.
 */
@ContentView(R.layout.perfect_presonal_info_activity)
public class PerfectPresonalInfoActivity extends TrackedActivity implements
		OnClickListener {

	@InjectView(R.id.header_text)
	private TextView headerText;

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

	@InjectView(R.id.skip_step)
	private TextView skipStepText;

	@Inject
	Application application;

	PersonalInfo personalInfo;
	int gender;

	@InjectExtra(value = "PerfectPresonalInfoActivity.extra_isRegister", optional = true)
	private boolean isRegister = false;

	public static Intent createIntent(Context context) {
		return new Intent(context, PerfectPresonalInfoActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initViews, which reads personalInfo; if the cached info is incomplete an
		// empty PersonalInfo is used first and the load task fills it in later.
		loadPersonalInfo();
		initActionBar();
		initViews();
	}

	private void initActionBar() {
		ActionBarUtil.setCustomActionBar(this, getSupportActionBar(), getResources()
				.getDrawable(R.drawable.ic_back),
				getString(R.string.actionbar_perfect_personal_info),
				getString(R.string.actionbar_perfect_personal_info_next), null);
	}

	final void initViews() {
		if (this.isRegister) {
			headerText.setText(getString(R.string.header_layout_text2));
			skipStepText.setVisibility(View.VISIBLE);
			skipStepText.setOnClickListener(this);
		}
		nameEdit.setText(personalInfo.getName());
		cardNoEdit.setText(personalInfo.getIdNumber());

		String phone = personalInfo.getPhone();

		phoneEdit.setText(phone);

		// a phone-registered account cannot change its phone number here
		if (personalInfo.getRegisterType() == RegisterType.PHONE && phone != null) {
			phoneEdit.setFocusable(false);
			phoneEdit.setEnabled(false);
			phoneEdit.setTextColor(getResources().getColor(R.color.text_color_3));
		}

		gender = personalInfo.getGender();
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
			if (isRegister) {
				goHome();
			} else {
				finish();
			}
			break;
		case R.id.actionbar_next_step:
			submit();
			break;
		case R.id.sex_layout:
		case R.id.sex:
			showGenderDialog();
			break;
		case R.id.skip_step:
			goHome();
			break;
		}
	}

	private void goHome() {
		Intent i = new Intent(PerfectPresonalInfoActivity.this,
				HomeActivity.class);
		// CLEAR_TOP makes a HomeActivity already in the task come to the front, with the screens
		// above it removed.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	private void showGenderDialog() {

		String genders[] = new String[] { Gender.MALE.getDisplayName(this),
				Gender.FEMALE.getDisplayName(this) };
		PopupListDialog dialog = new PopupListDialog(this,
				new StringArrayAdapter(this, this, true, genders));
		dialog.getListView()
				.setOnItemClickListener(
						new GenderChoiceListener(this, genders, dialog));
	}

	private void submit() {
		PersonalInfo info = collectInfo();

		if (info != null) {
			// collectInfo sets the phone only when it differs from the stored one, so a changed
			// phone goes through ActionTask with code 3 first; other changes are saved directly.
			if (info.getPhone() != null) {
				submitToServer(info);
			} else {
				updateInfo(info, null);
			}
		}
	}

	private void submitToServer(PersonalInfo info) {
		String phone = info.getPhone();
		new ActionTask(this, phone, 3,
				new SaveInfoCallback(this, info)).execute();
	}

	final Activity getActivity() {
		return this;
	}

	private void loadPersonalInfo() {
		PalmHospitalApplication appContext = (PalmHospitalApplication) application;
		if (!appContext.isPersonalInfoIncomplete()) {
			personalInfo = appContext.getPersonalInfo();
		} else {
			personalInfo = new PersonalInfo();

			new PersonalInfoLoadTask(this, new InfoLoadCallback(this))
					.execute();
		}
	}

	void openConfirmActivity(PersonalInfo info) {
		startActivityForResult(PerfectInfoMobileVerifyActivity.newIntent(this,
				info), 3);
	}

	/**
	 * Returns null on the first failed check or when nothing changed; otherwise returns a
	 * PersonalInfo holding only the changed fields.
	 */
	private PersonalInfo collectInfo() {
		String name = nameEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		String cardNo = cardNoEdit.getText().toString().trim();

		PersonalInfo info = null;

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

		// Example: if only the name changed, the result has just the name set and the phone, card
		// number and gender are left unset.
		boolean changed = false;

		// only the changed fields are sent
		info = new PersonalInfo();

		if (!name.equals(personalInfo.getName())) {
			changed = true;
			info.setName(name);
		}
		if (!phone.equals(personalInfo.getPhone())) {
			changed = true;
			info.setPhone(phone);
		}
		if (!cardNo.equals(personalInfo.getIdNumber())) {
			changed = true;
			info.setIdNumber(cardNo);
		}
		if (gender != personalInfo.getGender()) {
			changed = true;
			info.setGender(gender);
		}

		if (!changed) {
			ToastUtil.show(this, getResources()
					.getString(R.string.person_center_no_change));
			return null;
		}
		return info;
	}

	private void updateInfo(PersonalInfo info, String token) {
		PersonalInfoLoadTask2 task = new PersonalInfoLoadTask2(this, info, null,
				new SaveSuccessCallback(this));
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 3 matches the verification screen opened by openConfirmActivity; an OK from
		// it ends this screen with OK as well.
		if (requestCode == 3 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
