/*
 * Downloads a new APK from the link in the start intent into the app's files directory, shows
 * progress in a notification and broadcasts it to registered callbacks, then hands the file to the
 * package installer. As an IntentService, it runs onHandleIntent on a worker thread, one intent at
 * a time. Clients bind to get a DownloadServiceImpl that adds callbacks to the shared
 * RemoteCallbackList. The loop broadcasts progress after each chunk, then a result code of 0 or
 * -1. On failure, an error notification replaces the progress one; on success, the notification is
 * cancelled.
 */
package com.talvetor.palmHospital.updateVersion;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.shanxizhongyiyuan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import roboguice.service.RoboIntentService;

public class NewVersionDownloadService extends RoboIntentService {

    /**
     * RemoteCallbackList drops callbacks whose process dies and lets the worker thread broadcast
     * while binder threads register or unregister.
     */
    final RemoteCallbackList<DownloadCallback> callbacks = new RemoteCallbackList<DownloadCallback>();

    private String downloadLink;

    private File apkFile;

    /**
     * Created with the service, so registrations made through it land in this instance's callbacks
     * list.
     */
    private final DownloadServiceStub binder = new DownloadServiceImpl(this);
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    /**
     * Progress, error and cancel all use this id, so each replaces or removes the same
     * notification.
     */
    private static final int NOTIFY_ID = 345738745;

    @Override
    public IBinder onBind(Intent intent) {
        return getBinder(intent);
    }

    public NewVersionDownloadService() {
        super("Download");
    }

    public static Intent createIntent(Activity activity, String downloadUrl) {
        return new IntentBuilder(activity, NewVersionDownloadService.class)
                .putDownloadLink(downloadUrl).getIntent();
    }

    /**
     * Has to run before the download loop: it creates notificationManager and notificationBuilder,
     * which the loop and the finally block use, and picks the target file, which FileOutputStream
     * truncates and rewrites on each run.
     */
    private void initDownload() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String contentTitle = getString(R.string.updateversion_notification_title);
        String tickerText = getString(R.string.updateversion_notification_ticker);
        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(contentTitle)
                .setTicker(tickerText);
        // The package is kept in the app's own folder, where no other app can replace it before
        // it is installed; the installer reads it through the file provider.
        File updateDir = new File(getFilesDir(), "Guahao");
        if (!updateDir.exists()) {
            // If the folder cannot be made, opening the output stream below throws and the run is
            // reported as a failure.
            updateDir.mkdir();
        }
        String appName = getString(R.string.updateversion_download_appname);
        apkFile = new File(updateDir, appName + ".apk");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        downloadLink = intent.getStringExtra("com.talvetor.palm.generalhospital.extra.DOWNLOAD_LINK");
        initDownload();
        FileOutputStream fos = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        boolean success = false;
        try {
            URL url = new URL(downloadLink);
            conn = (HttpURLConnection) url.openConnection();
            fos = new FileOutputStream(apkFile);
            final int contentLength = conn.getContentLength();
            // Size is shown in whole kilobytes, e.g. 2,621,440 bytes gives 2560.
            String contentText = getString(R.string.updateversion_download_appsize, contentLength / 1024);
            notificationBuilder.setContentText(contentText);
            notificationBuilder.setProgress(contentLength, 0, false);
            is = conn.getInputStream();
            // Reads in 10 KB chunks, and after every chunk reports progress to both the
            // notification and the callbacks.
            byte[] buffer = new byte[10240];
            int length = 0;
            int bufferLength = 0;
            while ((length = is.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
                // Running total of bytes written, e.g. three full reads give 30720.
                bufferLength += length;
                notificationBuilder.setProgress(contentLength, bufferLength, false);
                Intent i = new Intent();
                // FLAG_IMMUTABLE keeps holders of the PendingIntent from filling in the empty
                // intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                notificationBuilder.setContentIntent(pendingIntent);
                String notificationText = getString(R.string.updateversion_download_length, bufferLength / 1024, contentLength / 1024);
                notificationBuilder.setContentText(notificationText);
                Notification notification = notificationBuilder.build();
                // Assigning flags replaces whatever build() set, leaving FLAG_NO_CLEAR so the user
                // cannot dismiss the progress notification.
                notification.flags = Notification.FLAG_NO_CLEAR;
                notificationManager.notify(NOTIFY_ID, notification);
                publishProgress(bufferLength, contentLength);
            }
            // Result 0 is sent before the installer opens, so bound dialogs dismiss here; if
            // launching the installer then throws, the callbacks also receive -1 after this 0.
            notifyResult(0);
            // The file is shared as a content URI under the authority package name plus
            // .fileprovider, and the flag below grants the installer read access to it.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because a service has no activity task to start into.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent2.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent2);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            notifyResult(-1);
        } finally {
            try {
                fos.flush();
                fos.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
            // success stays false after any caught exception, so this error notification, which
            // lacks FLAG_NO_CLEAR, replaces the progress one under the same id.
            if (!success) {
                String error = getString(R.string.updateversion_download_error);
                notificationManager.notify(NOTIFY_ID, new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(error)
                        .setTicker(error)
                        .build());
            }
        }
        // not reached when an Error escapes the download
        if (success) {
            // Removes the progress notification once the installer has been launched.
            notificationManager.cancel(NOTIFY_ID);
        }
    }

    /**
     * Ignores the intent; every bind gets the same binder.
     */
    public Binder getBinder(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // kill unregisters all callbacks so no further broadcasts reach clients after the service
        // ends.
        callbacks.kill();
        super.onDestroy();
    }

    private void publishProgress(long current, long total) {
        // beginBroadcast snapshots the callbacks and must be paired with finishBroadcast before
        // another broadcast starts, which is why both broadcast methods end with it.
        int n = callbacks.beginBroadcast();
        // Rounded percentage: current 5120 and total 10240 give (5120.5 / 10240) * 100 =
        // 50.004..., which truncates to 50.
        int percent = (int) ((current + 0.5) / total * 100.0);
        for (int i = 0; i < n; i++) {
            try {
                // A RemoteException from one client is logged, and the loop goes on to the rest.
                callbacks.getBroadcastItem(i).onProgress(percent, current, total);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
    }

    private void notifyResult(int resultCode) {
        int n = callbacks.beginBroadcast();
        for (int i = 0; i < n; i++) {
            try {
                // Every callback gets the same code: 0 after a completed download, -1 after an
                // exception.
                callbacks.getBroadcastItem(i).onFinished(resultCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
    }
}
