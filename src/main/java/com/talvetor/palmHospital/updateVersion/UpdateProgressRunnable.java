package com.talvetor.palmHospital.updateVersion;

import android.app.ProgressDialog;

class UpdateProgressRunnable implements Runnable {
    final DialogProgressCallback owner;
    private final long totalBytes;

    private final long downloadedBytes;

    UpdateProgressRunnable(DialogProgressCallback owner, long j, long j2) {
        this.owner = owner;
        this.totalBytes = j;
        this.downloadedBytes = j2;
    }

    @Override
    public void run() {
        ProgressDialog d = (ProgressDialog) this.owner.fragment.getDialog();
        if (d != null) {
            d.setMax(((int) this.totalBytes) / 1024);
            d.setProgress(((int) this.downloadedBytes) / 1024);
        }
    }
}
