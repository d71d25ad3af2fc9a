/*
 * Runs on the UI thread to dismiss the progress dialog once the download service reports that it
 * finished, whatever the result code.
 */
package com.talvetor.palmHospital.updateVersion;

class DismissDialogRunnable implements Runnable {
    private final int resultCode;
    final DialogProgressCallback owner;

    DismissDialogRunnable(DialogProgressCallback owner, int i) {
        this.owner = owner;
        this.resultCode = i;
    }

    @Override
    public void run() {
        this.owner.fragment.dismiss();
    }
}
