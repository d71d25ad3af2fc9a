/*
 * Fetches the detail of one 检查 report in the background. The constructor stores the hospital key
 * and report id and registers the callback. call() delegates to fetchDetail, which asks the
 * injected ServerStub for a JianChaReportTextDetailItemEntity that is handed to the typed
 * TaskCallback.
 */
package com.talvetor.palmHospital.reports;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 检查  报告 详情 task
 * 继承DialogAsyncTask
 */
public class JianChaReportDetailTask extends DialogAsyncTask{

    /**
     * Both are set only in the constructor and read by fetchDetail.
     */
    String reportId;
    String key;
    
    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchDetail();
    }

    /* 服务句柄 */
    @Inject
    protected ServerStub mStub;
    
    /**
     * Protected, so only this package or subclasses can create the task. setListener runs here,
     * before any execute call, so the callback is registered when the task starts.
     */
    protected JianChaReportDetailTask(Activity activity, String key,
            String reportId,
            TaskCallback<JianChaReportTextDetailItemEntity> callback) {
        super(activity);
        this.reportId = reportId;
        this.key = key;
        setListener(callback);
    }
    
    /**
     * 调用异步的 获取检查报告详情接口
     * @return
     * @throws OperationFailedException
     * @throws JSONException
     */
    public JianChaReportTextDetailItemEntity fetchDetail()
            throws OperationFailedException, JSONException {
        // The stub takes key first and then reportId, the reverse of the constructor's order.
        return mStub.getJianChaReportDetail(key,reportId);
    }
    
}
