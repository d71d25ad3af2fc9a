/*
 * Fetches VersionInfo through the fragment's injected ServerStub and hands it to
 * SettingFragment.handleVersionInfo: call() does the fetch, and onSuccess casts the result before
 * passing it on.
 */
package com.talvetor.palmHospital.me.setting;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.server.entity.VersionInfo;

import org.json.JSONException;

class VersionCheckTask extends DialogAsyncTask {

    final SettingFragment fragment;
    protected VersionCheckTask(SettingFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }
    public VersionInfo fetchVersionInfo() throws JSONException {
        return this.fragment.mStub.getVersionInfo();
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        onVersionLoaded((VersionInfo) result);
    }

    @Override
    public Object call() throws JSONException {
        return fetchVersionInfo();
    }

    protected void onVersionLoaded(VersionInfo versionInfo)
            throws PackageManager.NameNotFoundException {
        // The base onSuccess runs before the fragment gets the result, so its work comes before
        // any update dialog or toast; a NameNotFoundException from the fragment propagates out.
        super.onSuccess(versionInfo);
        fragment.handleVersionInfo(versionInfo);
    }
}
