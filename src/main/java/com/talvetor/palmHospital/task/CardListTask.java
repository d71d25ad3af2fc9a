/*
 * Fetches one page of JiuZhenKaEntity records for a user and passes the list to a typed callback.
 * The constructor fixes the user id and page index. call delegates to fetch, which asks the stub's
 * getCardList for that page. onSuccess casts the untyped result back to a list and hands it to
 * deliverCards, the override point in front of the base success handling.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.JiuZhenKaEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

public class CardListTask extends DialogAsyncTask {

    private String userId;
    private long pageIndex;

    @Inject
    ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    /**
     * The cast is unchecked: it verifies only that the result is a List, not its element type.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        deliverCards((List<JiuZhenKaEntity>)t);
    }

    public CardListTask(Activity activity, String userId,
            long pageIndex, TaskCallback<List<JiuZhenKaEntity>> callback) {
        super(activity);
        this.userId = userId;
        this.pageIndex = pageIndex;
        setListener(callback);
    }

    public List<JiuZhenKaEntity> fetch() throws OperationFailedException, JSONException {
        
        return mStub.getCardList(userId, pageIndex);
    }
    
    protected void deliverCards(List<JiuZhenKaEntity> cards) throws PackageManager.NameNotFoundException {
        super.onSuccess(cards);
    }
    
    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }

}
