/*
 * Builds an Intent step by step. Each put method stores one extra under a fixed key and returns
 * the builder, so calls can be chained before getIntent hands back the result. Extras go through
 * two private helpers, one for strings and one for Serializable values, and booleans and ints are
 * boxed to fit the Serializable one. The receiving screen must read each extra back with the same
 * key string.
 */
package com.talvetor.common.util;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.ShiftTable;

import java.io.Serializable;

/**
 * Intent构造类
 */
public class IntentBuilder {

	/**
	 * Each builder holds one Intent, and getIntent returns that same object, so put calls made
	 * later still change an Intent already handed out.
	 */
	private final Intent intent;

	public IntentBuilder(Activity activity, Class<?> cls) {
		// Calls the no-argument constructor first, so the Intent exists before setClass points it
		// at the target class.
		this();
		intent.setClass(activity, cls);
	}

	/**
	 * No target component is set by this constructor.
	 */
	public IntentBuilder() {
		this.intent = new Intent();
	}
	
	

	public IntentBuilder putContact(ContactEntity contactEntity) {
		return putSerializableExtra("com.talvetor.palm.generalhospital.extra.CONTACT_ENTITY",
				contactEntity);
	}

	public IntentBuilder putMobile(String moible) {
		return putStringExtra("com.talvetor.palm.generalhospital.extra.MOBILE", moible);
	}

	public IntentBuilder putCheckCode(String checkcode) {
		return putStringExtra("com.talvetor.palm.generalhospital.extra.CHECK_CODE", checkcode);
	}

	public IntentBuilder putOrder(AppointmentOrder appointmentOrder) {
		return putSerializableExtra("com.talvetor.palm.generalhospital.extra.ORDER_ENTITY",
				appointmentOrder);
	}

	public IntentBuilder putShiftTable(ShiftTable shiftTable) {
		return putSerializableExtra("com.talvetor.palm.generalhospital.extra.SHIFT_TABLE",
				shiftTable);
	}

	public IntentBuilder putIsNewContact(boolean isNewContact) {
		// The boolean is boxed and stored through the Serializable helper.
		return putSerializableExtra("com.talvetor.palm.generalhospital.extra.IS_NEW_CONTACT",
				isNewContact);
	}

	public IntentBuilder putIsSave(boolean isSave) {
		return putSerializableExtra("com.talvetor.palm.generalhospital.extra.EXTRA_IS_SAVE", isSave);
	}

	public IntentBuilder putIsChoosePatient(boolean flag) {
		return putSerializableExtra("com.talvetor.palm.generalhospital.extra.IS_CHOOSE_PATIENT", flag);
	}

	public IntentBuilder putDownloadLink(String downloadLink) {
		return putStringExtra("com.talvetor.palm.generalhospital.extra.DOWNLOAD_LINK", downloadLink);
	}
	
	public IntentBuilder putMapLoadType(int type) {
		// The int is boxed and stored under this exact key string, which readers must match
		// character for character.
		return putSerializableExtra("com.talvetor.palm.generalhospital.extra.MAP_LAOD_TYPE", type);
	}
	
	public IntentBuilder putGuahaoImmediate(boolean immediate) {
		return putSerializableExtra("com.talvetor.palm.generalhospital.extra.GUHAO_IMMEDIATE", immediate);
	}

	private IntentBuilder putStringExtra(String name, String value) {
		intent.putExtra(name, value);
		return this;
	}

	private IntentBuilder putSerializableExtra(String name, Serializable value) {
		// Because the parameter is declared Serializable, this always picks the Serializable
		// putExtra overload, even for boxed numbers and booleans.
		intent.putExtra(name, value);
		return this;
	}

	public Intent getIntent() {
		return intent;
	}

}
