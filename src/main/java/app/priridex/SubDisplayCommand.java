/*
 * Forwards a wireless power share event to the sub display service in the app's own package, and
 * only on flip foldable devices; on any other device run does nothing.
 */
package app.priridex;

import android.content.Intent;

import com.samsung.android.sm.priridex.service.PririDexBatteryEventService;
import com.samsung.android.util.SemLog;

import app.util.DeviceInfoUtils;

import dalrerio.WirelessTxStatus;

public final class SubDisplayCommand implements Runnable {
    public final PririDexBatteryEventService service;
    public final WirelessTxStatus event;

    public SubDisplayCommand(PririDexBatteryEventService svc, WirelessTxStatus evt) {
        this.service = svc;
        this.event = evt;
    }

    @Override
    public void run() {
        if (DeviceInfoUtils.isFlipFoldable()) {
            SemLog.d("SubDisplayCommand", "Send to PririDex Sub Display Service");
            WirelessTxStatus status = event;
            SemLog.d("SubDisplayCommand", "mEvent:" + status);
            Intent intent = new Intent();
            intent.setPackage(service.getPackageName());
            intent.setAction("com.samsung.android.sm.ACTION_SERVICE_SUB_DISPLAY");
            // The event travels under the extra key event, the same key the other power share
            // intents use.
            intent.putExtra("event", status);
            service.startService(intent);
        }
    }
}
