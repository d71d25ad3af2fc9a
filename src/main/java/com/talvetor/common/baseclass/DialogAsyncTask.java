package com.talvetor.common.baseclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;

import com.talvetor.common.util.ErrorMessageUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.exception.OperationFailedException;

import roboguice.util.RoboAsyncTask;

/**
 * An AsyncTask that optionally displays a progress dialog on
 * {@link #onPreExecute()} and optionally displays and error toast on
 * {@link #onException(Exception)}
 * <p/>
 * {@link #showProgressDialog(boolean)}
 */
public abstract class DialogAsyncTask<E> extends RoboAsyncTask<E> {
    /**
     * Progress and error toast are both on by default; setters change them before execution.
     */
    protected DialogAsyncTask(final Activity context) {
        super(context);
    }

    /**
     * The showProgress argument sets whether the progress dialog is shown.
     */
    protected DialogAsyncTask(final Activity context,
            boolean showProgress) {
        super(context);
        this.showProgress = showProgress;
    }

    private ProgressDialog progressDialog;

    /**
     * Show a progress dialog on the UI thread
     * <p/>
     * Override to do any set up and then call super
     * @param show
     */
    protected void showProgressDialog(final boolean show) {
        if (show) {
            // The dialog is created once and reused when the task shows progress again.
            if (progressDialog == null)
                progressDialog = new ProgressDialog(context);

            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(cancelable);
            // Cancelling the dialog, for example with back, cancels the task with interruption.
            progressDialog.setOnCancelListener(new TaskCancelListener(this));
            progressDialog.show();
            // The content view is replaced only after show, once the dialog's window exists.
            progressDialog.setContentView(R.layout.progress);
        }
    }

    /**
     * Dismiss progress dialog
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    private boolean showErrorToast = true;

    /**
     * Set whether or not to show an error toast when an exception occurs
     *
     * @param showErrorToast
     * @return this task
     */
    public DialogAsyncTask<E> setShowErrorToast(
            final boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
        return this;
    }

    private boolean showProgress = true;

    /**
     * Set whether or not to show a progress dialog
     *
     * @param showProgress
     * @return this task
     */
    public DialogAsyncTask<E> setShowProgress(final boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    private boolean cancelable = true;

    /**
     * Set whether the progress dialog can be cancelled with back
     *
     * @param cancelable
     * @return this task
     */
    public DialogAsyncTask<E> setCancelable(final boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Set progress message
     *
     * @param message
     */
    protected void setProgressMessage(final String message) {
        // Throws if the progress dialog has not been shown yet.
        progressDialog.setMessage(message);
    }

    private TaskCallback<E> listener;
    /**
     * Set the listener which will be called when the task succeeds or fails
     *
     * @param listener
     */
    public void setListener(final TaskCallback<E> listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        showProgressDialog(showProgress);
    }

    @Override
    protected void onSuccess(final E result) throws PackageManager.NameNotFoundException {
        dismissProgressDialog();
        if (listener != null)
            listener.onSuccess(result);
    }

    @Override
    protected void onException(final Exception e) {
        // Error handling order: dismiss, optional toast, listener, then the token-conflict dialog.
        e.printStackTrace();
        dismissProgressDialog();
        if (showErrorToast)
            ToastUtil.show(getHostActivity(), ErrorMessageUtil.getErrorMessage(e));
        if (listener != null) {
            listener.onException(e);
            // The conflict dialog appears only when a listener is set.
            if (e instanceof OperationFailedException) {
                OperationFailedException exception = (OperationFailedException) e;
                // Token conflict: ask the user to return to the home screen
                if (exception.getCode() == -6) {
                    new AlertDialog.Builder(getHostActivity())
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(R.string.information)
                            .setMessage(R.string.token_failed_conflict)
                            .setNegativeButton(R.string.sure,
                                    new TokenFailedClickListener(this))
                            .setCancelable(false).create().show();
                }
            }

        }
    }

    public Activity getHostActivity() {
        // Valid because both constructors take an Activity.
        return (Activity) getContext();
    }

    /*
     * Called when this task is interrupted
     */
    @Override
    protected void onInterrupted(final Exception e) {
        dismissProgressDialog();
        afterInterrupted();
    }

    public void afterInterrupted() {
    }

}
