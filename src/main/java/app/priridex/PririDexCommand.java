/*
 * Runs one wireless power share action, chosen by commandType, against the given service and
 * WirelessTxStatus event. Types 0 and 4 map the event's ordinal to a start-service action, 1 opens
 * the start dialog, 2 sends notification updates, 3 may enable a battery observer, and any other
 * type drives the timer service. Every intent is limited to the service's own package. Any branch
 * that acts reads service and event, so both must be set before run.
 */
package app.priridex;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.util.Log;
import android.view.Display;

import com.samsung.android.sm.priridex.service.PririDexBatteryEventService;

import app.powermode.BatteryEventObserver;
import app.compat.BuildVersion;
import app.compat.LocalCompat;
import app.util.DeviceInfoUtils;

import dalrerio.WirelessTxStatus;

public final class PririDexCommand implements Runnable {
    public PririDexBatteryEventService service;
    public WirelessTxStatus event;
    public final int commandType;

    public PririDexCommand(PririDexBatteryEventService svc, WirelessTxStatus evt, int type) {
        this.commandType = type;
        this.service = svc;
        this.event = evt;
    }

    /**
     * Leaves service and event null; with this constructor both must be assigned through the
     * public fields before run, since every acting branch dereferences them.
     */
    public PririDexCommand(int type) {
        this.commandType = type;
    }

    /**
     * Starts a service in this app's own package by action alone; sendLightAction below does the
     * same and differs only in name.
     */
    public void sendAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(service.getPackageName());
        service.startService(intent);
    }

    public void sendLightAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage(service.getPackageName());
        service.startService(intent);
    }

    @Override
    public void run() {
        WirelessTxStatus status;
        Intent intent;
        switch (commandType) {
            case 0:
                // Cover screen actions are sent only on fold devices whose platform value is above
                // 140100; otherwise the command returns with nothing sent. Ordinals outside 1 to 3
                // also send nothing.
                if (DeviceInfoUtils.isFoldDevice()) {
                    if (BuildVersion.getPlatformInt() > 140100) {
                        switch (event.ordinal()) {
                            case 1:
                                sendAction("com.samsung.android.sm.ACTION_COVER_SCREEN_STOP_SERVICE");
                                break;
                            case 2:
                                sendAction("com.samsung.android.sm.ACTION_COVER_SCREEN_START_SERVICE");
                                break;
                            case 3:
                                sendAction("com.samsung.android.sm.ACTION_COVER_SCREEN_RX_CONNECTED");
                                break;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                break;
            case 1:
                status = event;
                // The dialog opens only for code 1, and only when the power_share flag says the
                // detail view is not showing, so no dialog is opened while that view is up.
                if (status.code == 1) {
                    SharedPreferences pref = service.getSharedPreferences("power_share", Context.MODE_PRIVATE);
                    boolean showing = pref.getBoolean("showing_detail_veiw", false);
                    if (!showing) {
                        LocalCompat.collapsePanels(service);
                        intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_START_DIALOG");
                        intent.putExtra("event", status);
                        // NEW_TASK is needed to start an activity from a service context;
                        // MULTIPLE_TASK allows a new task even when one for this activity already
                        // exists.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        intent.setPackage(service.getPackageName());
                        DisplayManager dm = (DisplayManager) service.getSystemService("display");
                        // The dialog is launched on display id 0, the default display, through
                        // ActivityOptions, whatever display the user is on.
                        Display display = dm.getDisplay(0);
                        ActivityOptions options = ActivityOptions.makeBasic();
                        options.setLaunchDisplayId(display.getDisplayId());
                        service.startActivity(intent, options.toBundle());
                    }
                }
                return;
            case 2:
                status = event;
                // The checks below are independent, so one event can start up to four intents. For
                // example, a status that is both code 1 and an error sends the cancel with
                // cancel_all 1 and then the tx-off notification.
                if (status.isTxDisabled()) {
                    intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_NOTIFICATION_CANCEL");
                    intent.putExtra("cancel_all", 2);
                    intent.setPackage(service.getPackageName());
                    service.startService(intent);
                }
                if (status.code == 1) {
                    intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_NOTIFICATION_CANCEL");
                    intent.putExtra("cancel_all", 1);
                    intent.setPackage(service.getPackageName());
                    service.startService(intent);
                }
                if (status.isRxConnected()) {
                    // The tx-on notification goes out only on devices without a heart rate sensor;
                    // case 4 uses the same feature check the other way round.
                    PackageManager pm = service.getPackageManager();
                    boolean hasHr = pm.hasSystemFeature("android.hardware.sensor.heartrate");
                    Log.d("PririDexUtils", "HRM Feature : " + hasHr);
                    if (!hasHr) {
                        intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_ON_NOTIFICATION");
                        intent.setPackage(service.getPackageName());
                        service.startService(intent);
                    }
                }
                if (status.isError()) {
                    intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_OFF_NOTIFICATION");
                    intent.putExtra("message", status);
                    intent.setPackage(service.getPackageName());
                    service.startService(intent);
                }
                return;
            case 3:
                // Only status code 20 enables the observer; every other code does nothing.
                if (event.code == 20) {
                    BatteryEventObserver observer = new BatteryEventObserver(service);
                    observer.setEnabled(true);
                }
                return;
            case 4:
                PackageManager pm = service.getPackageManager();
                boolean hasHr = pm.hasSystemFeature("android.hardware.sensor.heartrate");
                Log.d("PririDexUtils", "HRM Feature : " + hasHr);
                if (hasHr) {
                    switch (event.ordinal()) {
                        case 1:
                            sendLightAction("com.samsung.android.sm.ACTION_ALL_LIGHT_TURN_OFF_START_SERVICE");
                            break;
                        case 2:
                            sendLightAction("com.samsung.android.sm.ACTION_BLUE_LIGHT_TURN_ON_START_SERVICE");
                            break;
                        case 3:
                            sendLightAction("com.samsung.android.sm.ACTION_RED_LIGHT_TURN_ON_START_SERVICE");
                            break;
                    }
                }
                return;
            default:
                intent = new Intent();
                intent.setAction("com.samsung.android.sm.ACTION_POWER_SHARE_TIMER_SERVICE");
                // extra_start is true for status code 1 and false for every other code.
                intent.putExtra("extra_start", event.code == 1);
                intent.setPackage(service.getPackageName());
                service.startService(intent);
                return;
        }
    }
}
