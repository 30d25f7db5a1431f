package aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The account service's binder interface: SaServiceProxy is the remote side's client,
 * SaServiceStub the local side. Callers reach the calls through SaServiceProxy. C is the type of
 * the callback binder the service answers through.
 */
public interface SaServiceInterface<C extends IBinder> extends IInterface {
    /** Registers the app with the service for the event; the answer comes to callback. */
    String exchangeString(String appName, String eventName, C callback) throws RemoteException;

    boolean isEnabled(String name) throws RemoteException;

    /** Asks the service for the data named in appData; the answer comes to the registered callback. */
    boolean sendBundle(String appName, int responseType, Bundle appData) throws RemoteException;
}
