/*
 * Lets the user replace a contact's mobile number. onCreate fixes the strings and an 11-character
 * phone input first, because the action-bar title and the prefilled text read those fields. A tap
 * on the submit button then validates the number and sends the changed contact through
 * UpdateContactTask with UpdateContactInfoCallback.
 */
package com.talvetor.palmHospital.me.contact;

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
import com.talvetor.server.entity.ContactEntity;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.update_contact_info_activity)
public class UpdateContactInfoActivity extends TrackedActivity implements
		View.OnClickListener {

	@InjectExtra("PerfectPresonalInfoActivity.extra_contact")
	private ContactEntity contact;

	@InjectView(R.id.part_title)
	private TextView titleText;
	@InjectView(R.id.editContent)
	EditText contentEdit;
	@InjectView(R.id.delete_btn)
	ImageView deleteButton;

	private String title;
	private String phoneNumber;
	private String submitText;
	private String hintText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFields();
		setupActionBar();
		populateFields();
	}

	/**
	 * 初始化字符串
	 */
	private void initFields() {
		title = "修改手机号";
		hintText = "手机号码：";
		submitText = "下一步";
		// Kept as the starting number; submit compares against it, and the contact's own mobile is
		// overwritten only on a valid change.
		phoneNumber = contact.getMobile();

		contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		contentEdit
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
	}

	/**
	 * 自定义actionbar
	 */
	private void setupActionBar() {
		Drawable drawableLeft = this.getResources().getDrawable(R.drawable.back);
		ActionBarUtil.setCustomActionBar(this, getSupportActionBar(),
				drawableLeft, title, null, null);
	}

	private void populateFields() {
		contentEdit.setText(phoneNumber);
		titleText.setText(hintText);
		// A null or empty number hides the delete button from the start; otherwise the cursor goes
		// after the last digit.
		if (phoneNumber != null && phoneNumber.length() > 0) {
			contentEdit.setSelection(phoneNumber.length());
		} else {
			deleteButton.setVisibility(View.GONE);
		}

		// The watcher is added after setText, so the prefilled number does not pass through it.
		contentEdit.addTextChangedListener(new ClearButtonTextWatcher(deleteButton));
		deleteButton.setOnClickListener(new ClearTextClickListener(this));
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
		}
	}

	/**
	 * 修改手机号码，提交
	 */
	private void submit() {
		// Input is trimmed first; checks run empty, unchanged, then format, so an unchanged number
		// is reported as such even if its format would fail.
		String phone = contentEdit.getEditableText().toString().trim();
		if (phone.length() == 0) {
			ToastUtil.show(this, "手机号码不可以为空");
		} else if (phone.equals(phoneNumber)) {
			ToastUtil.show(this, "手机号码未修改");
		} else if (!ValidateUtil.isPhoneNumber(phone)) {
			ToastUtil.show(this, "手机号码格式不正确");
		} else {
			// The contact is changed before the task runs.
			contact.setMobile(phone);
			new UpdateContactTask(this, contact,
					new UpdateContactInfoCallback(this)).execute();
		}
	}

}
