/*
 * Marshals registerCallback and unregisterCallback into parcels for a download service in another
 * process. Each call passes the callback as its binder so that the service can call back into this
 * process.
 */
package com.talvetor.palmHospital.updateVersion;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class DownloadServiceProxy implements DownloadService {
    private IBinder remote;

    DownloadServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void registerCallback(DownloadCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.talvetor.palmHospital.updateVersion.IDownloadService");
            // A null callback is sent as a null binder, which DownloadCallbackStub.asInterface
            // turns back into null on the other side.
            _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            // Code 1 is registerCallback in DownloadServiceStub.onTransact; the call blocks until
            // it returns.
            this.remote.transact(1, _data, _reply, 0);
            // Rethrows an exception the service side wrote into the reply.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void unregisterCallback(DownloadCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.talvetor.palmHospital.updateVersion.IDownloadService");
            _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            // Code 2 is unregisterCallback on the stub side.
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
