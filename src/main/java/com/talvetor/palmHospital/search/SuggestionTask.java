/*
 * Fetches keyword suggestions in the background and shows them in the activity's history list in
 * place of the results. showProgress is passed to DialogAsyncTask. On success the task hides the
 * result list and count bar, replaces historyKeywords and switches historyMode to 2.
 */
package com.talvetor.palmHospital.search;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class SuggestionTask extends DialogAsyncTask {
    private String keyword;
    final SearchDoctorActivity2 activity;


    protected SuggestionTask(SearchDoctorActivity2 searchDoctorActivity2, Activity context, boolean showProgress, String keyword) {
        super(context, showProgress);
        this.activity = searchDoctorActivity2;
        this.keyword = keyword;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchSuggestions();
    }

    public List<String> fetchSuggestions() throws OperationFailedException,
             JSONException {
        // Passes the keyword together with the arguments 10 and "doctor".
        return activity.mStub.getSuggestions(keyword, 10, "doctor");
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        showSuggestions((List<String>) o);
    }

    protected void showSuggestions(List<String> suggestionList) throws PackageManager.NameNotFoundException {
        super.onSuccess(suggestionList);
        activity.resultList.setVisibility(View.GONE);

        activity.countLayout.setVisibility(View.GONE);
        activity.historyList.setVisibility(View.VISIBLE);
        activity.historyKeywords.clear();
        // The list is replaced rather than appended to, so only the latest suggestions show; a
        // null list would make addAll throw.
        activity.historyKeywords.addAll(suggestionList);
        // Mode 2 makes SearchHistoryAdapter2 hide the delete icons and use the suggestion icon on
        // its next bind, which the following notify call triggers.
        activity.historyMode = 2;
        activity.historyAdapter.notifyDataSetChanged();
        activity.historyList.removeFooterView(activity.footerView);
    }
}
