/*
 * Runs on the UI thread to show one progress event in the fragment's ProgressDialog, converting
 * byte counts to kilobytes for both maximum and progress.
 */
package com.talvetor.palmHospital.updateVersion;

import android.app.ProgressDialog;

class UpdateProgressRunnable implements Runnable {
    final DialogProgressCallback owner;
    private final long totalBytes;

    private final long downloadedBytes;

    UpdateProgressRunnable(DialogProgressCallback owner, long totalBytes, long downloadedBytes) {
        this.owner = owner;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
    }

    @Override
    public void run() {
        ProgressDialog dialog = (ProgressDialog) this.owner.fragment.getDialog();
        // getDialog can return null when the event arrives after the dialog is gone; the event is
        // then dropped.
        if (dialog != null) {
            // Total 2,621,440 and downloaded 1,048,576 give max 2560 and progress 1024, which fill
            // the %dKB/%dKB format.
            dialog.setMax(((int) this.totalBytes) / 1024);
            dialog.setProgress(((int) this.downloadedBytes) / 1024);
        }
    }
}
