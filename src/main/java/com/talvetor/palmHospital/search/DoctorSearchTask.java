/*
 * Fetches keyword suggestions for SearchDoctorActivity and shows them in its history list. call
 * gets the list from the activity's ServerStub, and onSuccess hands it to showResults. showResults
 * swaps the history keywords for the suggestions and sets historyMode to 2, so
 * SearchHistoryAdapter drops the delete icons. It also removes the clear-history footer.
 */
package com.talvetor.palmHospital.search;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class DoctorSearchTask extends DialogAsyncTask {

	final SearchDoctorActivity activity;
	private String keyword;

	@Override
	public Object call() throws OperationFailedException, JSONException {
		List<String> results = fetchDoctors();
		return results;
	}

	@Override
	protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
		List t = (List) result;
		showResults(t);
	}

	protected DoctorSearchTask(SearchDoctorActivity activity,
			Activity context, boolean showProgress, String keyword) {
		super(context, showProgress);
		this.activity = activity;
		this.keyword = keyword;
	}

	public List<String> fetchDoctors() throws OperationFailedException,
			JSONException {
		return activity.mStub.getSuggestions(
				keyword,10, "doctor");

	}

	protected void showResults(List<String> t)
			throws PackageManager.NameNotFoundException {
		super.onSuccess(t);
		Log.i("plq","t.size="+t.size());
		// historyKeywords is the list the history adapter holds, so it is refilled in place rather
		// than replaced.
		activity.historyKeywords.clear();
		activity.historyKeywords.addAll(t);
		activity.historyMode=2;
		activity.historyAdapter.notifyDataSetChanged();
		activity.historyList.removeFooterView(activity.footerView2);
	}

	@Override
	protected void onException(Exception e) {
		super.onException(e);
	}
}
