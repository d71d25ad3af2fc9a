/*
 * Edits one attribute of a contact (sex, birthday shown as age, or phone), picked by which key the
 * update-field extra contains. onCreate shows only the matching layout and preloads the current
 * value. The action-bar save button calls submit, which validates the input, writes it into the
 * contact in place and runs UpdateContactTask. DetailUpdateCallback then returns the edited
 * contact to the caller, while the back button finishes with RESULT_CANCELED.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.Gender;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_update_contact_detail)
public class UpdateContactDetailActivity extends TrackedActivity implements
		View.OnClickListener {

	/**
	 * Must be a serializable ContactEntity under the same key newIntent uses; onSaveInstanceState
	 * stores it under this key again.
	 */
	@InjectExtra("extra_contactEnity")
	ContactEntity contact;
	/**
	 * Matched with contains, not equals, against the keys below in the order sex, age, phone; a
	 * value holding none of them leaves a blank title and gives a "不支持的修改项" toast on save.
	 */
	@InjectExtra("extra_update_field")
	private String updateField;
	private final String sexKey = "sex";
	private final String ageKey = "age";
	private final String phoneKey = "phone";
	@InjectView(R.id.cb_male)
	CheckBox maleCheckBox;
	@InjectView(R.id.cb_female)
	CheckBox femaleCheckBox;
	@InjectView(R.id.tv_age)
	TextView ageText;
	@InjectView(R.id.dp_date)
	private DatePicker datePicker;
	@InjectView(R.id.et_phone)
	private EditText phoneEdit;
	@InjectView(R.id.iv_clear_phone)
	ImageView clearPhoneButton;

	@InjectView(R.id.ll_sex)
	private LinearLayout sexLayout;
	@InjectView(R.id.ll_age)
	private LinearLayout ageLayout;
	@InjectView(R.id.ll_phone)
	private LinearLayout phoneLayout;

	/**
	 * One callback instance is reused for every save; it holds this activity so it can set the
	 * result and finish.
	 */
	ContactUpdateCallback2 callback = new DetailUpdateCallback(this);

	/**
	 * 封装跳转Intent
	 * 
	 * @param context
	 *            上下文
	 * @param enitity
	 *            用户信息
	 * @param updateField
	 *            待修改的“用户属性”名称
	 * @return intent 封装的Intent
	 */
	public static Intent newIntent(Context context, ContactEntity enitity,
			String updateField) {
		Intent intent = new Intent(context, UpdateContactDetailActivity.class);
		intent.putExtra("extra_contactEnity", enitity);
		intent.putExtra("extra_update_field", updateField);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so that findViewById sees the layout; it looks up the same ids
		// the fields are injected from.
		bindViews();
		String titleStr = "";
		Drawable drawableLeft = this.getResources().getDrawable(R.drawable.back);
		if (updateField.contains(sexKey)) {
			titleStr = "性别";
			sexLayout.setVisibility(View.VISIBLE);
			ageLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			// 修改-激活性别状态
			String sex = contact.getGender().getDisplayName(this);
			// Compares the display name from getDisplayName(this) with the literal characters; any
			// other name leaves both boxes as the layout set them.
			if ("男".equals(sex)) {
				maleCheckBox.setChecked(true);
				femaleCheckBox.setChecked(false);
			} else if ("女".equals(sex)) {
				maleCheckBox.setChecked(false);
				femaleCheckBox.setChecked(true);
			}

			// Listeners are attached after the initial setChecked calls, so the preset state does
			// not reach them.
			maleCheckBox
					.setOnCheckedChangeListener(new ContactDetailToggleListenerH(
							this));
			femaleCheckBox
					.setOnCheckedChangeListener(new ContactDetailToggleListenerG(
							this));
		}

		else if (updateField.contains(ageKey)) {
			datePicker.setVisibility(View.VISIBLE);
			titleStr = "年龄";
			sexLayout.setVisibility(View.GONE);
			ageLayout.setVisibility(View.VISIBLE);
			phoneLayout.setVisibility(View.GONE);
			// The birthday is stored as yyyy-MM-dd and shown in ageText as yyyy年MM月dd日; both
			// formats are also handed to the date listener.
			SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");

			String dateStr = contact.getBirthday();
			Date date;

			// If the stored birthday does not parse, ageText keeps its layout text.
			try {
				String ss = sdf2.format(simpleFormat.parse(dateStr));
				ageText.setText(ss);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			try {
				date = simpleFormat.parse(dateStr);
			} catch (ParseException e) {
				// An unparsable birthday starts the picker at the current date instead.
				date = new Date();
				e.printStackTrace();
			}

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// Calendar.MONTH is zero-based, which is what DatePicker.init expects, so no offset is
			// added.
			datePicker.init(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH),
					new UpdateContactBirthdayListener(this, calendar, sdf2,
							simpleFormat));

			ageLayout.setOnClickListener(this);
		}

		else if (updateField.contains(phoneKey)) {
			titleStr = "修改手机号";
			sexLayout.setVisibility(View.GONE);
			ageLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.VISIBLE);
			// 设置旧的手机号码
			String phoneNumber = contact.getMobile();
			phoneEdit.setText(phoneNumber);
			phoneEdit.setSelection(phoneNumber.length());
			if (phoneNumber.length() > 0) {
				clearPhoneButton.setVisibility(View.VISIBLE);
			} else {
				clearPhoneButton.setVisibility(View.GONE);
			}

			// Added after setText, so filling in the old number does not go through the watcher;
			// visibility for the starting text is set just above.
			phoneEdit.addTextChangedListener(new ClearButtonTextWatcher(clearPhoneButton));
		}

		ActionBarUtil.setCustomActionBar(this, getSupportActionBar(),
				drawableLeft, titleStr, "保存", null);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Same keys as the intent extras; onRestoreInstanceState runs after onCreate, so the
		// branch chosen in onCreate comes from the extras and these values replace the fields
		// afterwards.
		outState.putSerializable("extra_contactEnity",
				contact);
		outState.putString("extra_update_field", updateField);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		contact = (ContactEntity) savedInstanceState
				.getSerializable("extra_contactEnity");
		updateField = savedInstanceState
				.getString("extra_update_field");
	}

	@Override
	public void onClick(View v) {
		// The back and save ids belong to the action bar that ActionBarUtil.setCustomActionBar builds with a
		// "保存" label.
		switch (v.getId()) {
		case R.id.actionbar_home_btn:// 头部左侧返回键
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.actionbar_next_step:// 头部右侧保存键
			submit(callback);
			break;
		case R.id.iv_clear_phone:// 手机号后的X图标
			phoneEdit.setText("");
			break;
		}
	}

	/**
	 * 为了避免代码混乱，在这里集中绑定控件
	 */
	private void bindViews() {
		maleCheckBox = (CheckBox) findViewById(R.id.cb_male);
		femaleCheckBox = (CheckBox) findViewById(R.id.cb_female);
		ageText = (TextView) findViewById(R.id.tv_age);
		datePicker = (DatePicker) findViewById(R.id.dp_date);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		clearPhoneButton = (ImageView) findViewById(R.id.iv_clear_phone);

		sexLayout = (LinearLayout) findViewById(R.id.ll_sex);
		ageLayout = (LinearLayout) findViewById(R.id.ll_age);
		phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);

	}

	/**
	 * 校验并提交修改项
	 * 
	 */
	public void submit(ContactUpdateCallback2 callback) {
		// 判断是性别-修改
		if (updateField.contains(sexKey)) {
			Gender gender = null;
			if (maleCheckBox.isChecked()) {
				gender = Gender.MALE;
			} else if (femaleCheckBox.isChecked()) {
				gender = Gender.FEMALE;
			}
			if (gender == null) {
				ToastUtil.show(this, "请选择性别");
				return;
			}
			// Genders are compared by display name; choosing the current one shows a toast and
			// sends nothing.
			if (!gender.getDisplayName(this).equals(
					contact.getGender().getDisplayName(this))) {// 修改了性别
				contact.setGender(gender);
			} else {// 没修改性别
				ToastUtil.show(this, "性别未做修改");
				return;
			}

		}
		// 判断是年龄-修改
		else if (updateField.contains(ageKey)) {
		}
		// 判断是手机号-修改
		else if (updateField.contains(phoneKey)) {
			// Checks run in the order empty, format, unchanged; only a new valid number reaches
			// setMobile.
			String phone = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.show(this, "手机号不能为空");
				return;
			} else if (!ValidateUtil.isPhoneNumber(phone)) {
				ToastUtil.show(this, "手机号格式有误");
				return;
			} else if (phone.equals(contact.getMobile())) {
				ToastUtil.show(this, "手机号未做修改");
				return;
			}
			// Like setGender above, this changes the contact object in place before the request
			// runs, and the failure path of DetailUpdateCallback only shows a toast.
			contact.setMobile(phone);
		} else {
			ToastUtil.show(this, "不支持的修改项");
			return;
		}
		// The age key reaches here without checks, so the contact is sent as it currently stands;
		// no progress indicator is shown for any field.
		new UpdateContactTask(this, contact, callback).setShowProgress(false)
				.execute();
	}

	/**
	 * 获取所选日期距离今天的整数年，即为年龄
	 * 
	 * @param birthDay
	 * @return
	 * @throws IllegalArgumentException
	 */
	public int calculateAge(Date birthDay) {
		// Throws IllegalArgumentException when birthDay is later than the current time.
		Calendar now = Calendar.getInstance();
		if (now.getTime().before(birthDay)) {
			throw new IllegalArgumentException(
					"The birthDay is before Now.It's unbelievable!");
		}
		int yearNow = now.get(Calendar.YEAR);
		int monthNow = now.get(Calendar.MONTH);
		int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH);
		// The current year, month and day are read before this call because the same Calendar is
		// then reused for the birth date.
		now.setTime(birthDay);

		int yearBirth = now.get(Calendar.YEAR);
		int monthBirth = now.get(Calendar.MONTH);
		int dayOfMonthBirth = now.get(Calendar.DAY_OF_MONTH);

		int age = yearNow - yearBirth;

		// Subtracts one year when this year's birthday has not come yet: birth month 5 day 15
		// against now month 5 day 10 gives the year difference minus one, while now month 6 keeps
		// the full difference.
		if (monthNow <= monthBirth) {
			if (monthNow == monthBirth) {
				if (dayOfMonthNow < dayOfMonthBirth) {
					age--;
				}
			} else {
				age--;
			}
		}
		return age;
	}

}
