/*
 * Client-side binder proxy for a remote service. Each of its three calls writes the interface
 * token and its arguments into a pooled Parcel, sends it on the `remote` binder under transaction
 * code 1, 2 or 3, then reads any remote exception and the result from the reply. `remote` must be
 * set before any call, since every method and asBinder use it directly.
 */
package aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import welratia.stubupdate.SaCallback;

public final class SaServiceProxy implements SaServiceInterface<SaCallback> {
    public IBinder remote;

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.remote;
    }

    @Override // com.msc.sa.aidl.ISAService
    public String exchangeString(String appName, String eventName, SaCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            _data.writeString(appName);
            _data.writeString("");
            _data.writeString(eventName);
            _data.writeStrongBinder(callback);
            if (!this.remote.transact(1, _data, _reply, 0)) {
                int defaultFlag = SaServiceStub.DEFAULT_FLAG;
            }
            // readException rethrows an exception that the remote side wrote into the reply, so it
            // must come before the result is read.
            _reply.readException();
            return _reply.readString();
        } finally {
            // Both parcels go back to the pool in finally, even when transact or a read throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // com.msc.sa.aidl.ISAService
    public boolean isEnabled(String name) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            _data.writeString(name);
            boolean result = false;
            if (!this.remote.transact(2, _data, _reply, 0)) {
                int defaultFlag = SaServiceStub.DEFAULT_FLAG;
            }
            _reply.readException();
            // The boolean travels as an int: 1 gives true and 0 gives false.
            if (_reply.readInt() != 0) {
                result = true;
            }
            return result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // com.msc.sa.aidl.ISAService
    public boolean sendBundle(String appName, int responseType, Bundle appData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            // responseType is written before appName, unlike the parameter order. The following 1
            // marks that a Bundle follows, which AIDL readers check before unflattening a
            // Parcelable.
            _data.writeInt(responseType);
            _data.writeString(appName);
            _data.writeInt(1);
            appData.writeToParcel(_data, 0);
            boolean result = false;
            if (!this.remote.transact(3, _data, _reply, 0)) {
                int defaultFlag = SaServiceStub.DEFAULT_FLAG;
            }
            _reply.readException();
            if (_reply.readInt() != 0) {
                result = true;
            }
            return result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
