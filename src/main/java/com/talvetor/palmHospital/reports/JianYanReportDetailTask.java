package com.talvetor.palmHospital.reports;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 检验 报告 详情 task
 * 继承DialogAsyncTask
 * 重写call方法
 */
public class JianYanReportDetailTask extends DialogAsyncTask {

    /**
     * Both are set from the constructor.
     */
    String reportId;
    String token;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        // Runs in the background; the returned entity goes to JianYanReportDetailCallback.
        return fetchDetail();
    }

    /* 服务句柄 */
    @Inject
    protected ServerStub mStub;

    /**
     * 有参构造方法，入参达四个。
     * @param activity
     * @param token
     * @param reportId
     * @param callback
     */
    protected JianYanReportDetailTask(Activity activity, String token,
            String reportId,
            TaskCallback<ReportDetailInfoEntity> callback) {
        super(activity);
        this.reportId = reportId;
        this.token = token;
        setListener(callback);
    }

    /**
     * 通过异步的方式获得 检验报告的详情而不是列表
     * @return
     * @throws OperationFailedException
     * @throws JSONException
     */
    public ReportDetailInfoEntity fetchDetail()
            throws OperationFailedException, JSONException {
        // Failures surface as OperationFailedException or JSONException.
        return mStub.getJianYanReportDetail(token, reportId);
    }
}
