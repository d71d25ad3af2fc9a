/*
 * Fetches the 检查 report list in the background for one card number and date range. The constructor
 * stores cardNo, token, dates, hospitalId and time and registers the callback. call() delegates to
 * fetchReports, which passes all six values to the injected ServerStub and returns a
 * JianChaReportListEntity for the callback.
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
 * 检查报告 列表 task 继承DialogAsyncTask
 */
public class JianChaReportListTask extends DialogAsyncTask {
    String token;
    String beginDate;
    String endDate;
    String hospitalId;

    private String cardNo;
    
    /**
     * Passed through unchanged as the last stub argument; this task never reads or changes it
     * otherwise.
     */
    long time;
    
    /**
     * 继承了父类的。<br>重写
     */
    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchReports();
    }

    /* 服务句柄 */
    @Inject
    private ServerStub mStub;

    public JianChaReportListTask(Activity activity, String cardNo,
            String token, String beginDate, String endDate, String hospitalId,
            long time, TaskCallback<JianChaReportListEntity> callback) {
        super(activity);
        this.cardNo = cardNo;
        this.token = token;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.hospitalId = hospitalId;
        this.time = time;
        setListener(callback);
    }
    
    /**
     * 调用异步的获取检查报告列表接口
     * @return
     * @throws OperationFailedException
     * @throws JSONException
     */
    public JianChaReportListEntity fetchReports()
            throws OperationFailedException, JSONException {

        // Any OperationFailedException or JSONException from the stub propagates out of call() to
        // DialogAsyncTask.
        return mStub.getJianChaReportList(cardNo, token, beginDate, endDate, hospitalId, time);
    }
}
