/*
 * Sends an account update to the server through the injected stub and reports success to a Boolean
 * callback. The constructor stores the account, password and mode and registers the callback. call
 * delegates to fetch, which returns true only after updateAccount returns. Any
 * OperationFailedException or JSONException from the stub propagates out of call instead of
 * producing a result.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class AccountUpdateTask extends DialogAsyncTask {

    private String account;
    private String password;
    private int mode;
    @Inject
    ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    public AccountUpdateTask(Activity activity, String account,
                             String password, int mode, TaskCallback<Boolean> callback) {
        super(activity);

        this.account = account;
        this.password = password;
        this.mode = mode;

        setListener(callback);
    }

    public Boolean fetch() throws OperationFailedException, JSONException {

        mStub.updateAccount(account, password, mode);

        return true;
    }

}
