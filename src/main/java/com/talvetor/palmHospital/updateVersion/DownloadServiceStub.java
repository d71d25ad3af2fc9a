/*
 * Receiving end of the download service binder: it unpacks register and unregister transactions,
 * turns the sent binder back into a DownloadCallback and dispatches to the abstract methods that
 * DownloadServiceImpl fills in. asInterface gives the local object in-process and a
 * DownloadServiceProxy otherwise.
 */
package com.talvetor.palmHospital.updateVersion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DownloadServiceStub extends Binder implements DownloadService {
    public DownloadServiceStub() {
        // Attaching the descriptor lets queryLocalInterface return this object for callers in the
        // same process.
        attachInterface(this, "com.talvetor.palmHospital.updateVersion.IDownloadService");
    }

    public static DownloadService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.talvetor.palmHospital.updateVersion.IDownloadService");
        if (iin == null || !(iin instanceof DownloadService)) {
            return new DownloadServiceProxy(obj);
        }
        return (DownloadService) iin;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface("com.talvetor.palmHospital.updateVersion.IDownloadService");
                // The callback binder goes through DownloadCallbackStub.asInterface, so a callback
                // from another process becomes a DownloadCallbackProxy and a local one stays
                // itself.
                registerCallback(DownloadCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.talvetor.palmHospital.updateVersion.IDownloadService");
                unregisterCallback(DownloadCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            // For this code the stub answers with its descriptor string rather than dispatching.
            case 1598968902:
                reply.writeString("com.talvetor.palmHospital.updateVersion.IDownloadService");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
