/*
 * Background loader that turns any exception from a subclass's loadData into the default value. It
 * keeps the exception so the consumer can read it once through getError after the load ends.
 */
package com.talvetor.common.baseclass;

import android.content.Context;
import android.util.Log;

import com.talvetor.common.util.ContextLoader;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;

import org.json.JSONException;

public abstract class DataLoader<D> extends ContextLoader<D> {

	private final D defaultValue;
	private Exception error;

	public DataLoader(Context context, D defaultValue) {
		super(context);
		this.defaultValue = defaultValue;
	}

	@Override
	public D loadInBackground() {
		error = null;
		try {
			return loadData();
		} catch (Exception e) {
			error = e;
			Log.d("ThrowableLoader", "Exception loading data", error);
			return defaultValue;
		}
	}

	/**
	 * Reading the error clears it, so a second call returns null until the next failed load.
	 */
	public Exception getError() {
		Exception e = error;
		error = null;
		return e;
	}

	public abstract D loadData() throws OperationFailedException,
			ParseException, JSONException;
}
