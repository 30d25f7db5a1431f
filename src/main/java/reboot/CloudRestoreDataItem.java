package reboot;

import android.content.Context;

import com.samsung.android.util.SemLog;

import app.reboot2.RebootItem;

/**
 * The cloud restore step of a silent reboot. A restore from the cloud runs in the account's
 * backup service; without that service on the device no restore is running, so there is nothing
 * to hold back and the step is ready at once.
 */
public final class CloudRestoreDataItem implements RebootItem {
    public final Context context;

    public CloudRestoreDataItem(Context context) {
        this.context = context;
    }

    @Override
    public boolean beforeReboot() {
        SemLog.d("WelvoLioItemCloudRestore", "beforeReboot: no restore running");
        return true;
    }

    @Override
    public void afterReboot() {
        SemLog.d("WelvoLioItemCloudRestore", "afterReboot");
    }
}
