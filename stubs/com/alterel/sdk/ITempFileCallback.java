// Stand-in for the cleaning SDK's temp file scan callback (a binder interface).
package com.alterel.sdk;

import android.os.IBinder;
import android.os.IInterface;

public interface ITempFileCallback extends IInterface {
    void onFindTempFile(String path, long size);

    void onTempFileScanFinish();

    @Override
    default IBinder asBinder() {
        return null;
    }
}
