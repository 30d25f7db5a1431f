/*
 * Refreshes battery statistics through SdhmsSdkUtils as a pre-reboot step and has nothing to do
 * after reboot.
 */
package welvolio;

import android.content.Context;
import android.os.PowerManager;

import app.util.SdhmsSdkUtils;

public final class BatteryStatsItem implements WelvoLioItem {
    public final Context context;
    public final PowerManager.WakeLock wakeLock;

    public BatteryStatsItem(Context context) {
        this.context = context;
        this.wakeLock = ((PowerManager) context.getSystemService("power")).newWakeLock(1, "WelvoLioItem:BatteryStats");
    }

    @Override
    public final void afterReboot() {
    }

    @Override
    public final boolean beforeReboot() {
        // The timed acquire lets the lock expire after 10 s even if the update call hangs, so
        // release is attempted only while it is still held, since releasing a lock that is no
        // longer held throws.
        this.wakeLock.acquire(10000L);
        SdhmsSdkUtils.updateBatteryStatsInfo2(context, 2);
        if (this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
        return true;
    }
}
