/*
 * Copies battery state from a battery-changed broadcast into the shared precondition manager's
 * public fields and logs each value. It then signals the manager with the key "battery_changed" so
 * the manager can re-evaluate against the new values.
 */
package dalrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

public final class BatteryChangedReceiver extends BroadcastReceiver {
    public final PririDexTxPreconditionManager manager;

    public BatteryChangedReceiver(PririDexTxPreconditionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
            int intExtra = intent.getIntExtra("level", -1);
            int intExtra2 = intent.getIntExtra("scale", -1);
            int intExtra3 = intent.getIntExtra("misc_event", 0);
            PririDexTxPreconditionManager preconditionManager = this.manager;
            // Level is scaled to a percent and truncated: level 45 on scale 50 gives 0.9 * 100 =
            // 90. Missing extras default to -1, so when both are missing, -1 / -1 gives 100.
            preconditionManager.batteryLimit = (int) ((((float) intExtra) / ((float) intExtra2)) * 100.0f);
            SemLog.d("PririDexTxPreconditionManager", "BatteryLevel:" + preconditionManager.batteryLimit);
            preconditionManager.txState = intent.getIntExtra("plugged", -1);
            preconditionManager.is5vTaBlocked = intent.getBooleanExtra("hv_charger", false);
            // Wireless is flagged either by bit 64 of misc_event or by a plugged value of 4, which
            // is BatteryManager.BATTERY_PLUGGED_WIRELESS. A missing misc_event defaults to 0,
            // which leaves the bit clear.
            preconditionManager.wirelessCharging = ((intExtra3 & 64) != 0) || preconditionManager.txState == 4;
            SemLog.d("PririDexTxPreconditionManager", "misc:" + intExtra3);
            SemLog.d("PririDexTxPreconditionManager", "Plugged:" + preconditionManager.txState);
            SemLog.d("PririDexTxPreconditionManager", "Wireless:" + preconditionManager.wirelessCharging);
            SemLog.d("PririDexTxPreconditionManager", "mHighVoltageCharger:" + preconditionManager.is5vTaBlocked);
            // Called last, so the manager reads fields that this broadcast has already written.
            preconditionManager.onCallbackLoaded("battery_changed");
        }
    }
}
