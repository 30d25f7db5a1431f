// Stand-in for the cleaning SDK's cache scan callback (a binder interface).
package com.alterel.sdk;

import android.os.IBinder;
import android.os.IInterface;

public interface ICacheCallback extends IInterface {
    void onFindCacheItem(String packageName, String path, long size);

    void onCacheScanFinish();

    @Override
    default IBinder asBinder() {
        return null;
    }
}
