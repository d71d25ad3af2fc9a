/*
 * Loads one page of departments for a hospital, filtered by a department type, and passes the list
 * to a typed callback. All three query values are fixed in the constructor and forwarded unchanged
 * to getDepartmentList, in the order hospitalId, deptType, pageIndex. The stub is a private
 * injected field, so subclasses cannot reach it directly.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.GeneralDepartment;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

public class DepartmentListTask extends DialogAsyncTask {
    @Inject
    private ServerStub mStub;
    private String hospitalId;
    private int deptType;
    private int pageIndex;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    public DepartmentListTask(Activity activity, String hospitalId, int deptType, int pageIndex,
            TaskCallback<List<GeneralDepartment>> callback) {
        super(activity);
        this.hospitalId = hospitalId;
        this.deptType = deptType;
        this.pageIndex = pageIndex;
        setListener(callback);
    }

    public List<GeneralDepartment> fetch() throws OperationFailedException, JSONException {
        return mStub.getDepartmentList(hospitalId, deptType, pageIndex);
    }
}
