package aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The local side of the account service's callback ("com.msc.sa.aidl.ISACallback"): the service
 * calls back with a request id, whether it succeeded and the answer bundle, which reach
 * handleResponse.
 */
public abstract class SaServiceBase extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.msc.sa.aidl.ISACallback";

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void handleResponse(int requestId, boolean success, Bundle bundle);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == IBinder.FIRST_CALL_TRANSACTION) {
            data.enforceInterface(DESCRIPTOR);
            int requestId = data.readInt();
            boolean success = data.readInt() != 0;
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            handleResponse(requestId, success, bundle);
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
