/*
 * Fetches one page of doctors for a keyword in the background and merges it into
 * SearchDoctorActivity2's shared state. The task reads the activity's stub, page and pageSize; on
 * success it writes pageCount, results and view visibility. The activity's refreshing flag decides
 * whether the page replaces the results or extends them. On failure it shows the error message,
 * steps the page counter back and ends the loading state.
 */
package com.talvetor.palmHospital.search;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.ErrorMessageUtil;
import com.talvetor.server.entity.ClinicEntity;
import com.talvetor.server.entity.PagedEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class DoctorPageTask extends DialogAsyncTask {
    final SearchDoctorActivity2 activity;

    protected DoctorPageTask(SearchDoctorActivity2 searchDoctorActivity2, Activity context, String keyword) {
        super(context);
        this.activity = searchDoctorActivity2;
        this.keyword = keyword;
    }

    private String keyword;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchDoctorPage();
    }

    /**
     * Uses the page and pageSize values as they stand when this runs, so the caller must set page
     * before starting the task.
     */
    public PagedEntity<ClinicEntity> fetchDoctorPage() throws OperationFailedException, JSONException {
        return activity.mStub.searchDoctors(keyword, activity.page, activity.pageSize);
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        showDoctorPage((PagedEntity<ClinicEntity>) o);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        activity.showEmpty(ErrorMessageUtil.getErrorMessage(e));
        // Undoes one page step after a failure; for example, a failed fetch while page is 3 leaves
        // it at 2.
        activity.page -= 1;
        activity.finishLoading();
    }

    /**
     * A null page changes nothing beyond the base onSuccess call.
     */
    protected void showDoctorPage(PagedEntity<ClinicEntity> doctors) throws PackageManager.NameNotFoundException {
        super.onSuccess(doctors);
        if (doctors != null) {
            activity.resultList.setVisibility(View.VISIBLE);
            activity.countLayout.setVisibility(View.VISIBLE);
            // pageCount takes the total record count, while recordNumView below shows the total
            // page count.
            activity.pageCount = doctors.getTotalCount();
            List<ClinicEntity> items = doctors.getItems();
            // When refreshing, as SearchTextWatcher2 sets after an edit, the new page replaces the
            // old rows; otherwise it is appended, so three pages of 10 give 30 rows.
            if (activity.refreshing) {
                activity.results.clear();
                activity.results.addAll(items);
            } else {
                activity.results.addAll(items);
            }
            activity.resultAdapter.notifyDataSetChanged();
            activity.finishLoading();

            // Checked after merging, so an empty first page hides the list and count and shows the
            // no-results message, while an empty later page keeps the earlier rows.
            if (activity.results.size() == 0) {
                activity.countLayout.setVisibility(View.GONE);
                activity.resultList.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.emptyView.setText("没有搜索到医生");
            } else {
                activity.recordNumView.setText(String.valueOf(doctors.getTotalPage()));
            }
        }
    }
}
