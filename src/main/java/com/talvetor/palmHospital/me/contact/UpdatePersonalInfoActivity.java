/*
 * Edits one personal-info field picked by an integer type: 0 renames after a confirmation dialog,
 * 1 changes the phone, 2 enters a real name, 3 enters an ID card number. configureByType fills the
 * strings and input limits that setupHeader and populateViews then read, so that order in onCreate
 * is required. Name and ID changes are saved through saveInfo. A phone change goes through
 * ActionTask and then UpdateMobileVerifyActivity, whose OK result closes this screen with
 * RESULT_OK.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ValidateUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palmHospital.me.PersonalInfoLoadTask2;
import com.talvetor.palmHospital.task.ActionTask;
import com.talvetor.server.entity.PersonalInfo;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.update_personal_info_activity)
public class UpdatePersonalInfoActivity extends TrackedActivity implements
		View.OnClickListener {

	/**
	 * The type must be 0 to 3 to configure the screen; PersonalInfo travels as an extra, so it
	 * must be parcelable or serializable.
	 */
	public static Intent newIntent(Activity activity, int type,
			PersonalInfo personalInfo) {
		Intent intent = new Intent(activity, UpdatePersonalInfoActivity.class);
		intent.putExtra("UpdatePersonalInfoActivity.type", type);
		intent.putExtra("UpdatePersonalInfoActivity.detail", personalInfo);
		return intent;
	}

	@InjectExtra("UpdatePersonalInfoActivity.type")
	private int infoType;
	@InjectExtra("UpdatePersonalInfoActivity.detail")
	private PersonalInfo info;

	@InjectView(R.id.part_title)
	private TextView titleText;
	@InjectView(R.id.textDescription)
	private TextView descriptionText;

	@InjectView(R.id.editContent)
	EditText contentEdit;
	@InjectView(R.id.delete_btn)
	ImageView deleteButton;

	private String title;
	private String description;
	private String currentValue;
	private String submitText;
	private String label;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		configureByType();
		setupHeader();
		populateViews();
	}

	/**
	 * 自定义actionbar
	 */
	private void setupHeader() {
		Drawable drawableLeft = this.getResources().getDrawable(R.drawable.back);
		ActionBarUtil.setCustomActionBar(this, getSupportActionBar(),
				drawableLeft, title, null, null);
	}

	private void configureByType() {
		switch (infoType) {
		// Type 0 shows the server-provided name notice and, on submit, asks for confirmation
		// before saving.
		case 0:// 修改姓名
			title = "修改姓名";
			label = "姓 名：";
			submitText = "保存";
			description = info.getNameNotice();
			currentValue = info.getName();
			contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			// The maximum length comes from the common single-line integer resource rather than a
			// fixed number.
			contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					getResources().getInteger(
							R.integer.common_edit_singleline_max_length)) });
			break;

		case 1:// 修改手机号
			title = "修改手机号";
			label = "手机号码：";
			submitText = "下一步";
			description = info.getMobileNotice();
			currentValue = info.getPhone();
			contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
			contentEdit
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							11) });
			break;

		// Same labels as type 0, but submitName saves without the unchanged check or the dialog.
		case 2:// 填写真实姓名
			title = "修改姓名";
			label = "姓 名：";
			submitText = "保存";
			description = "请输入您的真实姓名。";
			currentValue = info.getName();
			contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					getResources().getInteger(
							R.integer.common_edit_singleline_max_length)) });
			break;

		case 3:// 填写身份证
			title = "修改身份证";
			label = "身份证：";
			submitText = "完成";
			description = "注:身份证只可填写一次，填写完成后将不可修改。";
			// No input type is set here, so the edit keeps the type from the layout; length is
			// capped at 18.
			currentValue = info.getIdNumber();
			contentEdit
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							18) });
			break;
		// Any other type leaves every string null, so the header and fields show no text and
		// submit does nothing.
		default:
			break;
		}
	}

	private void populateViews() {
		descriptionText.setText(description);
		contentEdit.setText(currentValue);
		titleText.setText(label);
		// A null or empty current value hides the delete button from the start; otherwise the
		// cursor goes to the end.
		if (currentValue != null && currentValue.length() > 0) {
			contentEdit.setSelection(currentValue.length());
		} else {
			deleteButton.setVisibility(View.GONE);
		}

		// Added after setText, so the prefilled value does not pass through the watcher.
		contentEdit.addTextChangedListener(new ClearButtonTextWatcher(deleteButton));
		deleteButton.setOnClickListener(new PersonalInfoClearListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:// 头部左侧返回键
			finish();
			break;
		case R.id.contact_submit_btn:// 底部按钮
			submit();
			break;
		// The action-bar next button and the bottom button both lead to the same type dispatch.
		case R.id.actionbar_next_step:
			submit();
			break;
		}
	}

	private void submit() {
		switch (infoType) {
		case 2:
			submitName();
			break;
		case 3:
			submitIdCard();
			break;
		case 1:
			submitPhone();
			break;
		case 0:
			confirmName();
			break;
		default:
			break;
		}
	}

	/**
	 * 客户名称，提交
	 */
	private void submitName() {
		String name = contentEdit.getEditableText().toString().trim();
		if (name.length() == 0) {
			ToastUtil.show(this, "姓名不可以为空");
		} else if (!ValidateUtil.isChineseName(name)) {
			ToastUtil.show(this, "姓名必须为中文");
		} else {
			// A fresh PersonalInfo carrying only the name is sent, not the info extra.
			PersonalInfo tmpInfo = new PersonalInfo();
			tmpInfo.setName(name);
			saveInfo(tmpInfo);
		}
	}

	/**
	 * 客户身份证，提交
	 */
	private void submitIdCard() {
		String idRealCard = contentEdit.getEditableText().toString().trim();
		// There is no separate empty check: an empty string is left to isIdCardNo, and the entry
		// is not compared with the current one.
		if (!ValidateUtil.isIdCardNo(idRealCard)) {
			ToastUtil.show(this, "身份证号码格式不正确");
		} else {
			PersonalInfo tmpInfo = new PersonalInfo();
			tmpInfo.setIdNumber(idRealCard);
			saveInfo(tmpInfo);
		}
	}

	/**
	 * 修改手机号码时，提交手机号码
	 */
	private void submitPhone() {
		String phone = contentEdit.getEditableText().toString().trim();
		if (phone.length() == 0) {
			ToastUtil.show(this, "手机号码不可以为空");
		} else if (phone.equals(info.getPhone())) {
			ToastUtil.show(this, "手机号码未修改");
		} else if (!ValidateUtil.isPhoneNumber(phone)) {
			ToastUtil.show(this, "手机号码格式不正确");
		} else {
			// The new number first goes through ActionTask with type 3. Its callback calls
			// startVerify with the same phone.
			new ActionTask(this, phone, 3, new PersonalInfoStringCallback(
					this, phone)).execute();
		}
	}

	/**
	 * 提交手机号码成功后，跳转至验证页面。
	 * 
	 * @param mobile
	 */
	public void startVerify(String mobile) {
		Intent intent = UpdateMobileVerifyActivity.newIntent(this, mobile);
		// Request code 11 is the one onActivityResult checks; only RESULT_OK from the verify
		// screen closes this screen, and any other result leaves it open for another try.
		startActivityForResult(intent, 11);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 11 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * 修改名字，提交
	 */
	private void confirmName() {
		// Order is empty, unchanged, then the Chinese-name check; only then comes the dialog,
		// whose message is the same notice shown under the field.
		final String name = contentEdit.getEditableText().toString().trim();
		if (name.length() == 0) {
			ToastUtil.show(this, "姓名不可以为空");
		} else if (name.equals(info.getName())) {
			ToastUtil.show(this, "姓名未修改");
		} else if (!ValidateUtil.isChineseName(name)) {
			ToastUtil.show(this, "姓名必须为中文");
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage(info.getNameNotice());
			builder.setNegativeButton("取消", new DismissDialogListener(this));
			builder.setPositiveButton("确定", new ConfirmSaveDialogListener(
					this, name));
			builder.create().show();

		}
	}

	/**
	 * 保存修改项
	 * 
	 * @param info
	 */
	void saveInfo(PersonalInfo info) {
		// The verify code is null here, unlike UpdateMobileVerifyActivity, which passes the
		// entered code to the same task.
		new PersonalInfoLoadTask2(this, info, null,
				new PersonalInfoSaveCallback(this)).execute();
	}
}
