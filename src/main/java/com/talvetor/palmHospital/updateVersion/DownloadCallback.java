/*
 * Binder interface through which the download service reports progress and a final result code to
 * a client.
 */
package com.talvetor.palmHospital.updateVersion;

import android.os.IInterface;
import android.os.RemoteException;

public interface DownloadCallback extends IInterface {
    void onFinished(int resultCode) throws RemoteException;

    void onProgress(int percent, long bytesDownloaded, long total) throws RemoteException;
}
