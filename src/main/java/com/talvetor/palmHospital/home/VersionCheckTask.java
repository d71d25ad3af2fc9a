/*
 * Welcome-screen counterpart of UpdateCheckTask: it fetches the server version in the background.
 * When the server's versionCode is higher than the installed one, it starts
 * NewVersionDownloadService at once without asking.
 */
package com.talvetor.palmHospital.home;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talvetor.palmHospital.updateVersion.NewVersionDownloadService;
import com.talvetor.server.entity.VersionInfo;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class VersionCheckTask extends RoboAsyncTask {


    final WelcomeActivity activity;

    protected VersionCheckTask(WelcomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public VersionInfo fetchVersion() throws JSONException {
        return activity.mStub.getVersionInfo();
    }

    protected void handleVersion(VersionInfo result
    ) throws Exception {
        super.onSuccess(result);
        int currentVersion = getCurrentVersionCode();
        // Uses the same strict comparison as the home check: 12 over 11 starts the download, while
        // an equal code does nothing.
        if (result.getVersionCode() > currentVersion) {
            activity.startService(NewVersionDownloadService.createIntent(activity, result.getDownloadLink()));
        }
    }


    @Override
    public Object call() throws JSONException{
        return fetchVersion();
    }

    @Override
    protected void onSuccess(final Object versionInfo) throws Exception {
        handleVersion((VersionInfo) versionInfo);
    }

    private int getCurrentVersionCode() throws PackageManager.NameNotFoundException {
        int currentVersion;
        // The version comes from this app's own package info, requested with flags 0.
        PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        currentVersion = packageInfo.versionCode;
        return currentVersion;
    }
}
