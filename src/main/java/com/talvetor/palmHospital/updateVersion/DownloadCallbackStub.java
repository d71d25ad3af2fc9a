/*
 * Receiving end of the download callback binder: incoming transactions are unpacked and dispatched
 * to the abstract onProgress and onFinished, which a subclass such as DialogProgressCallback
 * implements. asInterface turns a binder into a DownloadCallback, giving back the local object
 * when it lives in this process and a DownloadCallbackProxy otherwise.
 */
package com.talvetor.palmHospital.updateVersion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DownloadCallbackStub extends Binder implements DownloadCallback {
    public DownloadCallbackStub() {
        // Registering under the descriptor lets queryLocalInterface find this object for callers
        // in the same process.
        attachInterface(this, "com.talvetor.palmHospital.updateVersion.IDownloadCallback");
    }

    public static DownloadCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.talvetor.palmHospital.updateVersion.IDownloadCallback");
        // No local interface means the binder belongs to another process, so calls have to be
        // marshalled through a proxy.
        if (iin == null || !(iin instanceof DownloadCallback)) {
            return new DownloadCallbackProxy(obj);
        }
        return (DownloadCallback) iin;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface("com.talvetor.palmHospital.updateVersion.IDownloadCallback");
                // Arguments are read in the order DownloadCallbackProxy wrote them: percent, bytes
                // downloaded, total.
                onProgress(data.readInt(), data.readLong(), data.readLong());
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.talvetor.palmHospital.updateVersion.IDownloadCallback");
                onFinished(data.readInt());
                reply.writeNoException();
                return true;
            // For this code the stub answers with its descriptor string instead of dispatching a
            // call.
            case 1598968902:
                reply.writeString("com.talvetor.palmHospital.updateVersion.IDownloadCallback");
                return true;
            default:
                // Unknown codes fall back to the default Binder handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
