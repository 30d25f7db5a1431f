// Stand-in for the phone platform's device-health binder interface. asInterface answers null for a
// missing service, and a local implementation for one published in this process.
package com.sec.android.sdhms;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ISamsungDeviceHealthManager extends IInterface {
    String DESCRIPTOR = "com.sec.android.sdhms.ISamsungDeviceHealthManager";

    void logAnomaly(Bundle data) throws RemoteException;

    void logActionWithPkg(String callerPackage, int category, String packageName, List<Bundle> data) throws RemoteException;

    abstract class Stub extends Binder implements ISamsungDeviceHealthManager {
        public Stub() { attachInterface(this, DESCRIPTOR); }

        public static ISamsungDeviceHealthManager asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISamsungDeviceHealthManager ? (ISamsungDeviceHealthManager) local : null;
        }

        @Override
        public IBinder asBinder() { return this; }
    }
}
