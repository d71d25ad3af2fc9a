/*
 * Receives download progress and completion from the service, possibly on a binder thread, and
 * posts each event to the UI thread, where it updates or dismisses the owning fragment's progress
 * dialog.
 */
package com.talvetor.palmHospital.updateVersion;

class DialogProgressCallback extends DownloadCallbackStub {
    final DownloadDialogFragment fragment;

    DialogProgressCallback(DownloadDialogFragment downloadDialogFragment) {
        this.fragment = downloadDialogFragment;
    }

    @Override
    public void onFinished(int resultCode) {
        this.fragment.getActivity().runOnUiThread(new DismissDialogRunnable(this, resultCode));
    }

    @Override
    public void onProgress(int percent, long bytesDownloaded, long total) {
        this.fragment.getActivity().runOnUiThread(new UpdateProgressRunnable(this, total, bytesDownloaded));
    }
}
