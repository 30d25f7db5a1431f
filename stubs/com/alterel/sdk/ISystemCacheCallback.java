// Stand-in for the cleaning SDK's system cache scan callback (a binder interface).
package com.alterel.sdk;

import android.os.IBinder;
import android.os.IInterface;

public interface ISystemCacheCallback extends IInterface {
    void onFindSystemCacheItem(String packageName, long size);

    void onSystemCacheScanFinish();

    @Override
    default IBinder asBinder() {
        return null;
    }
}
