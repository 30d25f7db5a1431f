// Stand-in for the cleaning SDK's data update callback (a binder interface).
package com.alterel.sdk;

import android.os.IBinder;
import android.os.IInterface;

public interface ICmSdkUpdateCallback extends IInterface {
    void onCheckFinish(boolean hasNewData, String dataVersion);

    void onUpdateFinish(int result, String dataVersion);

    @Override
    default IBinder asBinder() {
        return null;
    }
}
