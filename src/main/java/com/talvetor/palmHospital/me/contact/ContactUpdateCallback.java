/*
 * Decides what happens after a contact update task succeeds: either the activity finishes with
 * RESULT_OK, or a standby contact is made default first.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.baseclass.TaskCallback;

class ContactUpdateCallback implements TaskCallback<Boolean> {
	final UpdateContactActivity activity;

	ContactUpdateCallback(UpdateContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Boolean result) {
		/*
		 * 修改之后，如果是默认联系人且存在备用联系人，则进行默认联系人的设置，否则直接返回。
		 */
		if (!activity.contact.isDefault() || activity.standbyContactId == null
				|| "".equals(activity.standbyContactId)) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			// The edited contact was default and a standby id exists, so the activity stays open
			// here instead of finishing.
			activity.setDefault(activity.standbyContactId);

		}
	}

	@Override
	public void onException(Exception e) {
	}
}
