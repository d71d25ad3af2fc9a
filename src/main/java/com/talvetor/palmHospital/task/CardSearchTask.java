/*
 * Looks up JiuZhenKaEntity records for a user by a numeric card number and passes the resulting
 * list to a typed callback. The constructor fixes both search inputs. call delegates to fetch,
 * which returns the stub's searchCards result. onSuccess casts that untyped value back to a list
 * before deliverCards forwards it to the base success handling.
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

public class CardSearchTask extends DialogAsyncTask {

    private String  userId;
    private long    cardNo;

    @Inject
    ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    /**
     * This cast checks only the List type; the elements are assumed to be JiuZhenKaEntity.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        deliverCards((List<JiuZhenKaEntity>)t);
    }

    public CardSearchTask(Activity activity, String userId,
            long cardNo, TaskCallback<List<JiuZhenKaEntity>> callback) {
        super(activity);
        this.userId = userId;
        this.cardNo = cardNo;
        setListener(callback);
    }

    public List<JiuZhenKaEntity> fetch() throws OperationFailedException, JSONException {
        
        return mStub.searchCards(userId, cardNo);
    }
    
    protected void deliverCards(List<JiuZhenKaEntity> cards) throws PackageManager.NameNotFoundException {
        super.onSuccess(cards);
    }
    
    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }

}
