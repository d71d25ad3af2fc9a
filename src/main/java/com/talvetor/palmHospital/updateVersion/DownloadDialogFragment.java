/*
 * Shows a horizontal progress dialog while the APK download service runs and keeps it in step with
 * that service over binder. When the activity is created, it starts the service with the URL from
 * its arguments unless one is already running, then binds to it. The connection object stores the
 * service and registers this fragment's callback; when the view is destroyed, the callback is
 * removed and the binding is dropped.
 */
package com.talvetor.palmHospital.updateVersion;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;

import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.List;

import roboguice.fragment.RoboDialogFragment;

public class DownloadDialogFragment extends RoboDialogFragment {

    /**
     * The same instance is registered by DownloadServiceConnection and unregistered in
     * onDestroyView, so the service can match the two calls.
     */
    final DownloadCallbackStub callback = new DialogProgressCallback(this);
    private final ServiceConnection connection = new DownloadServiceConnection(this);
    /**
     * Set by DownloadServiceConnection on connect and cleared on disconnect; null until the bind
     * completes.
     */
    DownloadService service;
    private static final String serviceClassName = NewVersionDownloadService.class.getName();

    /**
     * The URL travels in the arguments bundle and is read back in onActivityCreated.
     */
    public static android.support.v4.app.DialogFragment newInstance(String url) {
        DownloadDialogFragment f = new DownloadDialogFragment();
        Bundle args = new Bundle();
        args.putString("UploadAPKFragment.key.url", url);
        f.setArguments(args);
        f.setStyle(STYLE_NORMAL, 0);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(R.string.updateversion_download_title);
        // Both numbers are kilobytes, matching UpdateProgressRunnable, which divides byte counts
        // by 1024.
        dialog.setProgressNumberFormat("%dKB/%dKB");
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String downloadUrl = getArguments().getString("UploadAPKFragment.key.url");
        Activity activity = getActivity();
        Intent intent = NewVersionDownloadService.createIntent(activity, downloadUrl);
        // Each start of an IntentService queues another run of onHandleIntent, so a running
        // download is joined by binding rather than started again.
        if (!isServiceRunning(activity, serviceClassName)) {
            activity.startService(intent);
        }
        // With flags 0 the binding does not create or keep the service alive itself; the started
        // service sets its lifetime, and the binding only attaches to receive progress.
        activity.bindService(intent, connection, 0);
    }

    @Override
    public void onDestroyView() {
        try {
            // service is null when the bind never completed or the service disconnected; then
            // there is nothing to unregister.
            if (service != null) {
                service.unregisterCallback(callback);
                service = null;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Activity activity = getActivity();
        activity.unbindService(connection);
        super.onDestroyView();
    }

    public static boolean isDownloadServiceRunning(Context activity) {
        return isServiceRunning(activity, serviceClassName);
    }

    /**
     * Walks every running service the activity manager reports and compares class names exactly;
     * an empty list gives false.
     */
    public static boolean isServiceRunning(Context activity, String service) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> list = manager.getRunningServices(Integer.MAX_VALUE);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).service.getClassName().equals(service)) {
                    return true;
                }
            }
        }
        return false;
    }
}
