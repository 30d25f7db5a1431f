/*
 * Client-side Binder proxy that packs event strings into a Parcel and sends them to a remote
 * service, returning the int that the service replies with. Each call obtains a request Parcel and
 * a reply Parcel and writes the interface token. It writes a leading 0 and then its arguments, and
 * performs a synchronous transact with a method code. It then rethrows any exception the service
 * reported, reads the int result, and recycles both Parcels in a finally block. The remote field
 * must be set before any call.
 */
package app.diag.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DmaServiceProxy implements DmaInterface {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final int sendEvent(String first, String second, String third) throws RemoteException {
        int result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.diagmonagent.sa.IDMAInterface");
            // Parcel data is read back by position, so this 0 and the argument order below must
            // match what the service reads.
            data.writeInt(0);
            data.writeString(first);
            data.writeString(second);
            data.writeString(third);
            // Method code 2 selects the plain event call, and flag 0 makes the call block until
            // the reply arrives.
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    public final int sendEventWithTime(String first, String second, long time, String third) throws RemoteException {
        int result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.android.diagmonagent.sa.IDMAInterface");
            data.writeInt(0);
            data.writeString(first);
            data.writeString(second);
            data.writeLong(time);
            data.writeString(third);
            // Same layout as sendEvent with the time inserted as a long before the third string,
            // sent under method code 3.
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }
}
