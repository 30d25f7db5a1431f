// Stand-in for the cleaning SDK's update listener: forwards data update events to the client's
// update callback.
package com.alterel;

import com.alterel.sdk.ICmSdkUpdateCallback;
import com.ixvatra.security.update.core.DataUpdater;

final class UpdateCallbackAdapter implements DataUpdater.DataUpdateListener {
    @Override
    public void onCheckFinish(boolean hasNewData, String dataVersion) {
        ICmSdkUpdateCallback callback = CleanService.updateCallback;
        if (callback != null) {
            callback.onCheckFinish(hasNewData, dataVersion);
        }
    }

    @Override
    public void onUpdateFinish(int result, String dataVersion) {
        ICmSdkUpdateCallback callback = CleanService.updateCallback;
        if (callback != null) {
            callback.onUpdateFinish(result, dataVersion);
        }
    }
}
