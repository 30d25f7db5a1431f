/*
 * BroadcastReceiver owned by a StorageCategory. When the media scanner reports that it has
 * finished, it asks that category to recompute its storage summary with no error data, so the
 * usage numbers pick up newly scanned files.
 */
package app.dashboard5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.sm.score.data.OptData;
import com.samsung.android.util.SemLog;

public final class MediaScanReceiver extends BroadcastReceiver {
    public final StorageCategory storageCategory;

    public MediaScanReceiver(StorageCategory instance) {
        this.storageCategory = instance;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        SemLog.v("DashBoard.CategoryLiveData", "onReceive of mStorageReceiver. Action is : " + action);
        // Any other action is ignored. A null action is checked first so that equals is never
        // called on null.
        if (action != null && action.equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
            this.storageCategory.updateSummary((OptData) null);
        }
    }
}
