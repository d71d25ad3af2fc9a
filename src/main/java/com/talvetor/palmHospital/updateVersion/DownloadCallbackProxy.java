/*
 * Marshals callback calls into parcels and sends them over a remote binder, so the download
 * service can call a callback that lives in another process. Each call writes the interface token
 * and its arguments in a fixed order, transacts, and rethrows any exception the other side wrote
 * into the reply.
 */
package com.talvetor.palmHospital.updateVersion;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class DownloadCallbackProxy implements DownloadCallback {
    private IBinder remote;

    DownloadCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onProgress(int percent, long bytesDownloaded, long total) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token must match the descriptor that DownloadCallbackStub enforces, or the
            // receiving side rejects the call.
            _data.writeInterfaceToken("com.talvetor.palmHospital.updateVersion.IDownloadCallback");
            _data.writeInt(percent);
            _data.writeLong(bytesDownloaded);
            _data.writeLong(total);
            // Code 1 maps to onProgress in DownloadCallbackStub.onTransact, which reads the int
            // and two longs back in this same order; flags 0 make the call block until the callee
            // returns.
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onFinished(int resultCode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.talvetor.palmHospital.updateVersion.IDownloadCallback");
            _data.writeInt(resultCode);
            // Code 2 maps to onFinished on the stub side.
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
