/*
 * Stores and reads values in the app's default shared preferences, choosing the typed editor
 * method or getter from the runtime class of the value or of the default. put and get pair up only
 * by type: a key written as an Integer must be read with an Integer default, because
 * SharedPreferences throws ClassCastException when a getter's type does not match the stored one.
 * Every write is committed synchronously before the method returns.
 */
package com.talvetor.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept in the app's default shared preferences; the stored type follows the value's type.
 */
public class PreferenceUtil {

	public static void putBoolean(Context context, String key, boolean value) {
		// commit() writes to disk before returning, so a read straight after this call sees the
		// new value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Any other type, such as Double, is stored as its toString() text and must be read
			// back with a String default; a null value passed to putString removes the key.
			editor.putString(key, value == null ? null : value.toString());
		}
		editor.commit();
	}

	/**
	 * Reads the value with the type of defaultValue; defaultValue is returned when the key is absent.
	 */
	public static Object get(Context context, String key, Object defaultValue) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Long) {
			return sp.getLong(key, (Long) defaultValue);
		} else if (defaultValue instanceof Float) {
			return sp.getFloat(key, (Float) defaultValue);
		}
		// A null or non-primitive default ends up here; for example, a Double default of 1.5 is
		// passed as "1.5" and the result is a String, not a Double.
		return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
	}
}
