// Stand-in for the cleaning SDK's ad folder scan callback (a binder interface).
package com.alterel.sdk;

import android.os.IBinder;
import android.os.IInterface;

public interface IAdDirCallback extends IInterface {
    void onFindAdDir(String name, String path, long size);

    void onAdDirScanFinish();

    @Override
    default IBinder asBinder() {
        return null;
    }
}
