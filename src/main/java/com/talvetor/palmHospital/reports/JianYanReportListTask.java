/*
 * Fetches the 检验 report list in the background. The constructor stores card number, token, date
 * range and time and registers the callback. call() delegates to fetchReports, which hands the
 * five values to the injected ServerStub and returns a JianYanReportListEntity. Unlike the 检查 list
 * task, it sends no hospital id.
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
 * 检验报告 列表 task
 * 继承DialogAsyncTask
*/
public class JianYanReportListTask extends DialogAsyncTask {
    String token;
    String beginDate;
    String endDate;
    private String cardNo;
    /**
     * Passed through as the last stub argument; the task never changes it.
     */
    long time;
    
    /**
     * 继承了父类的<br>重写
     */
    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchReports();
    }

    /* 服务句柄 */
    @Inject
    private ServerStub mStub;

    public JianYanReportListTask(Activity activity, String cardNo,
            String token, String beginDate, String endDate, long time,
            TaskCallback<JianYanReportListEntity> callback) {
        super(activity);
        this.cardNo = cardNo;
        this.token = token;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.time = time;
        setListener(callback);
    }

    /**
     * 调用异步的 获取检验报告列表接口
     * @return
     * @throws OperationFailedException
     * @throws JSONException
     */
    public JianYanReportListEntity fetchReports()
            throws OperationFailedException, JSONException {
        // Stub exceptions propagate out of call() unchanged.
        return mStub.getJianYanReportList(cardNo, token, beginDate, endDate, time);
    }

}
