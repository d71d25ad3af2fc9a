/*
 * Loads a doctor's shift table entries for a date and a period and delivers the list to a typed
 * callback. The date is passed through as a String. call and fetch both declare ParseException,
 * which propagates from call alongside server and JSON failures. onSuccess casts the untyped
 * result to a list and hands it to deliverShifts, the overridable step before the base success
 * handling.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

public class ShiftTableTask extends DialogAsyncTask {

    private String doctorId;
    private String date;
    private int period;

    @Inject
    ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, ParseException, JSONException {
        return fetch();
    }

    /**
     * This cast checks only the List type, not the element type.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        deliverShifts((List<ShiftTable>) t);
    }

    public ShiftTableTask(Activity activity, String doctorId, String date, int period,
            TaskCallback<List<ShiftTable>> callback) {
        super(activity);
        this.doctorId = doctorId;
        this.date = date;
        this.period = period;
        setListener(callback);
    }

    public List<ShiftTable> fetch() throws OperationFailedException, ParseException, JSONException {

        return mStub.getShiftTable(doctorId, date, period);
    }

    protected void deliverShifts(List<ShiftTable> shifts) throws PackageManager.NameNotFoundException {
        super.onSuccess(shifts);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }

}
