/*
 * Reboot step that, before a reboot, holds a wake lock capped at ten seconds while SdhmsSdkUtils
 * updates battery stats; it does nothing after the reboot.
 */
package app.reboot2;

import android.content.Context;
import android.os.PowerManager;

import app.util.SdhmsSdkUtils;

public final class BatteryStatsRebootItem implements RebootItem {
    public final Context context;
    public final PowerManager.WakeLock wakeLock;

    public BatteryStatsRebootItem(Context context) {
        this.context = context;
        this.wakeLock = ((PowerManager) context.getSystemService("power")).newWakeLock(1, "WelvoLioItem:BatteryStats");
    }

    @Override
    public boolean beforeReboot() {
        this.wakeLock.acquire(10000L);
        SdhmsSdkUtils.updateBatteryStatsInfo2(this.context, 2);
        // The timed acquire may already have run out, so release only if the lock is still held;
        // both branches return true, so this step never blocks the reboot.
        if (this.wakeLock.isHeld()) {
            this.wakeLock.release();
            return true;
        }
        return true;
    }

    @Override
    public void afterReboot() {
    }
}
