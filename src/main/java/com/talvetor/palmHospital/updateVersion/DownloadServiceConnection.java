/*
 * Links the dialog fragment to the bound download service. On connect, it wraps the binder, stores
 * it on the fragment and registers the fragment's callback. On disconnect, it clears the stored
 * service so that onDestroyView skips unregistering.
 */
package com.talvetor.palmHospital.updateVersion;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

class DownloadServiceConnection implements ServiceConnection {
    final DownloadDialogFragment fragment;

    DownloadServiceConnection(DownloadDialogFragment downloadDialogFragment) {
        this.fragment = downloadDialogFragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.fragment.service = DownloadServiceStub.asInterface(binder);
        try {
            this.fragment.service.registerCallback(this.fragment.callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.fragment.service = null;
    }
}
