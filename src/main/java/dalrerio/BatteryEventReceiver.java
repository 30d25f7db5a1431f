/*
 * Listens for the vendor battery-event broadcast and records in the manager's cableConnected field
 * whether bit 0x10000 of sec_plug_type is set. It then signals the manager with "battery_event".
 */
package dalrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

public final class BatteryEventReceiver extends BroadcastReceiver {
    public final PririDexTxPreconditionManager manager;

    public BatteryEventReceiver(PririDexTxPreconditionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.samsung.server.BatteryService.action.SEC_BATTERY_EVENT".equals(intent.getAction())) {
            // The -1 default has every bit set, so when sec_plug_type is missing, -1 & 0x10000
            // equals 65536 and the flag reads true.
            boolean isOtg = 65536 == (intent.getIntExtra("sec_plug_type", -1) & 0x10000);
            PririDexTxPreconditionManager preconditionManager = this.manager;
            preconditionManager.cableConnected = isOtg;
            SemLog.d("PririDexTxPreconditionManager", "mIsOtg:" + preconditionManager.cableConnected);
            preconditionManager.onCallbackLoaded("battery_event");
        }
    }
}
