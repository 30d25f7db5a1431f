// Stand-in for the cleaning SDK's service interface (a binder interface): scans for cache,
// residual, ad and temp files, sizes paths and manages the scan data.
package com.alterel.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IKSCleaner extends IInterface {
    void init(String id, String key);

    int getVersion();

    void scanCache(int flag, ICacheCallback callback);

    void scanResidual(int flag, IResidualCallback callback);

    void scanAdDir(IAdDirCallback callback);

    long pathCalcSize(String path);

    String[] getResidualFilePaths(String packageName);

    String[] getCanDeleteResidualFilePaths(String packageName);

    void SetEnableAutoUpdate(boolean enable);

    boolean IsEnableAutoUpdate();

    String GetDataVersion();

    void StartUpdateData();

    void requestStoragePermission();

    boolean checkStoragePermission();

    void scanTempFile(ITempFileCallback callback);

    void SetEnableNetworkAccess(boolean enabled);

    boolean IsEnableNetworkAccess();

    void StartUpdateCheck(ICmSdkUpdateCallback callback);

    void scanSystemCache(ISystemCacheCallback callback);

    /** Local binder: callers in the same process get the object itself. */
    abstract class Stub extends Binder implements IKSCleaner {
        public static final String DESCRIPTOR = "com.alterel.sdk.IKSCleaner";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IKSCleaner asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IKSCleaner ? (IKSCleaner) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
