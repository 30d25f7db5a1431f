// Stand-in for the cleaning SDK's residual scan callback (a binder interface).
package com.alterel.sdk;

import android.os.IBinder;
import android.os.IInterface;

public interface IResidualCallback extends IInterface {
    void onFindResidualItem(String name, String path, long size);

    void onResidualScanFinish();

    @Override
    default IBinder asBinder() {
        return null;
    }
}
