/*
 * Binder interface the download service exposes so that clients can add or remove a
 * DownloadCallback for progress and result events.
 */
package com.talvetor.palmHospital.updateVersion;

import android.os.IInterface;
import android.os.RemoteException;

public interface DownloadService extends IInterface {
    void registerCallback(DownloadCallback downloadCallback) throws RemoteException;

    void unregisterCallback(DownloadCallback downloadCallback) throws RemoteException;
}
