/*
 * Checks the server for a newer build from the home screen and, only if one exists, asks the user
 * through a dialog before downloading. The version is fetched in the background and compared on
 * the UI thread with the installed versionCode. The dialog's buttons hand off to
 * UpdateConfirmListener or UpdateCancelListener.
 */
package com.talvetor.palmHospital.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.VersionInfo;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class UpdateCheckTask extends RoboAsyncTask {


    final HomeActivity activity;

    protected UpdateCheckTask(HomeActivity activity, Context context) {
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
        // Strictly greater only: a server code of 12 against an installed 11 shows the dialog,
        // while 11 against 11 shows nothing.
        if (result.getVersionCode() > currentVersion) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(activity.getString(R.string.found_new_version));
            StringBuilder info = new StringBuilder();
            // The message is the version name line, a newline, then the update content, each
            // filled into a string resource template.
            info.append(activity.getString(R.string.version_no, result.getVersionName()));
            info.append("\n");

            info.append(activity.getString(R.string.update_content, result.getUpdateContent()));

            alertDialogBuilder.setMessage(info.toString());
            alertDialogBuilder.setPositiveButton(R.string.btn_download, new UpdateConfirmListener(this, result));
            alertDialogBuilder.setNegativeButton(R.string.btn_cancel, new UpdateCancelListener(this));
            alertDialogBuilder.create().show();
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
        // Reads this app's own installed package with no extra flags; a NameNotFoundException
        // propagates out of handleVersion.
        PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        currentVersion = packageInfo.versionCode;
        return currentVersion;
    }
}
