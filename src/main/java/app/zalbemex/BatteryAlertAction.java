/*
 * Test item that triggers one battery alert chosen by kind. The constructor fixes the title for
 * that kind, and getDescription adds a note for three kinds. run does the work: most kinds send a
 * battery broadcast built from AppUtils.getBatteryStatusExtras with a few keys overridden, two
 * kinds hand an alert action straight to AppUtils.showAlert, and the rest start a background test
 * job. Broadcasts and direct alerts go through the dialog's startRef, while the jobs receive the
 * whole dialog.
 */
package app.zalbemex;

import com.samsung.android.sm.dev.TestPowerUIAlertListDialog;

import app.widget.util2.AppUtils;
import app.analytics.ValueUtils;

import java.util.LinkedHashMap;

public final class BatteryAlertAction implements TestListItem {
    /**
     * Selects the title, the description and the run branch. It is not range-checked: any value
     * outside 1 to 16 takes the constructor's default title, and 0 also has its own branch in run.
     */
    public final int kind;
    public final String title;

    /**
     * Only its startRef is read here; the test jobs receive the whole dialog.
     */
    public final TestPowerUIAlertListDialog dialog;

    /**
     * Each branch assigns both final fields and returns. The default branch covers 0 and every
     * value above 16 or below 1.
     */
    public BatteryAlertAction(TestPowerUIAlertListDialog testPowerUIAlertListDialog, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "CF open notification";
                return;
            case 2:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Cool down notification";
                return;
            case 3:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Cool down dialog";
                return;
            case 4:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Shut down dialog by cool down";
                return;
            case 5:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "High temperature dialog";
                return;
            case 6:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "High temperature notification";
                return;
            case 7:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "HV charger enable dialog";
                return;
            case 8:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Incompatible charger notification & dialog";
                return;
            case 9:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Incomplete charger dialog\nNot fully connect cable notification";
                return;
            case 10:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Low battery notification";
                return;
            case 11:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Low temperature notification";
                return;
            case 12:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Safe mode dialog";
                return;
            case 13:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "USB protection dialog";
                return;
            case 14:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Water protection dialog";
                return;
            case 15:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Wireless abnormal pad notification";
                return;
            case 16:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Wireless FOD dialog";
                return;
            default:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Battery swelling notification & dialog";
                return;
        }
    }

    @Override
    public final String getDescription() {
        String str = "Notification remove after 10 seconds";
        // Only kinds 2, 4 and 5 carry a note; every other kind returns null.
        switch (this.kind) {
            case 2:
                return str;
            case 4:
                return "First dialog displayed after 30 seconds\nSecond dialog displayed when rebooting after power off";
            case 5:
                return "Automatic disable dialog after 5 seconds";
            default:
                return null;
        }
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final void run() {
        LinkedHashMap extras;
        ep.e_2 dispatcher;
        switch (this.kind) {
            case 0:
                // The broadcast branches share one pattern: status and plugged are set through
                // ValueUtils.putPair, one further key (current_event, health, online, misc_event
                // or level) is added, and the map is sent.
                extras = AppUtils.getBatteryStatusExtras();
                ValueUtils.putPair(2, extras, "status", 1, "plugged");
                extras.put("current_event", 16);
                AppUtils.sendBatteryBroadcast(this.dialog.startRef, extras);
                return;
            case 1:
                extras = AppUtils.getBatteryStatusExtras();
                ValueUtils.putPair(4, extras, "status", 1, "plugged");
                extras.put("health", 6);
                AppUtils.sendBatteryBroadcast(this.dialog.startRef, extras);
                return;
            case 2:
                extras = AppUtils.getBatteryStatusExtras();
                ValueUtils.putPair(2, extras, "status", 1, "plugged");
                dispatcher = xo.j0_2.a;
                // Kinds 2, 4 and 5 use the same BatteryOverheatTestJob, told apart by its last
                // argument 0, 1 or 2; each job gets the prepared extras and the dialog.
                xo.b0_2.r(xo.b0_2.b(ep.d_2.c), null, null, new BatteryOverheatTestJob(this.dialog, extras, null, 0), 3);
                return;
            case 3:
                // Kinds 3 and 12 skip the broadcast and pass an alert action to AppUtils.showAlert
                // with an empty extras map.
                AppUtils.showAlert(this.dialog.startRef, "com.samsung.systemui.power.action.ACTION_BATTERY_OVER_HEAT", new LinkedHashMap<>());
                return;
            case 4:
                extras = AppUtils.getBatteryStatusExtras();
                ValueUtils.putPair(2, extras, "status", 1, "plugged");
                dispatcher = xo.j0_2.a;
                xo.b0_2.r(xo.b0_2.b(ep.d_2.c), null, null, new BatteryOverheatTestJob(this.dialog, extras, null, 1), 3);
                return;
            case 5:
                extras = AppUtils.getBatteryStatusExtras();
                ValueUtils.putPair(4, extras, "status", 1, "plugged");
                extras.put("health", 8);
                dispatcher = xo.j0_2.a;
                xo.b0_2.r(xo.b0_2.b(ep.d_2.c), null, null, new BatteryOverheatTestJob(this.dialog, extras, null, 2), 3);
                return;
            case 6:
                extras = AppUtils.getBatteryStatusExtras();
                ValueUtils.putPair(4, extras, "status", 1, "plugged");
                extras.put("health", 3);
                AppUtils.sendBatteryBroadcast(this.dialog.startRef, extras);
                return;
            case 7:
                extras = AppUtils.getBatteryStatusExtras();
                ValueUtils.putPair(2, extras, "status", 1, "plugged");
                extras.put("current_event", 67108864);
                AppUtils.sendBatteryBroadcast(this.dialog.startRef, extras);
                return;
            case 8:
                extras = AppUtils.getBatteryStatusExtras();
                ValueUtils.putPair(4, extras, "status", 1, "plugged");
                extras.put("online", 0);
                AppUtils.sendBatteryBroadcast(this.dialog.startRef, extras);
                return;
            case 9:
                extras = AppUtils.getBatteryStatusExtras();
                ValueUtils.putPair(2, extras, "status", 1, "plugged");
                extras.put("misc_event", 4);
                AppUtils.sendBatteryBroadcast(this.dialog.startRef, extras);
                return;
            case 10:
                extras = AppUtils.getBatteryStatusExtras();
                // Kind 10 changes only level and leaves status and plugged as
                // getBatteryStatusExtras supplied them.
                extras.put("level", 12);
                AppUtils.sendBatteryBroadcast(this.dialog.startRef, extras);
                return;
            case 11:
                extras = AppUtils.getBatteryStatusExtras();
                ValueUtils.putPair(4, extras, "status", 1, "plugged");
                extras.put("health", 7);
                AppUtils.sendBatteryBroadcast(this.dialog.startRef, extras);
                return;
            case 12:
                AppUtils.showAlert(this.dialog.startRef, "com.samsung.systemui.power.action.ACTION_BATTERY_SAFE_MODE", new LinkedHashMap<>());
                return;
            case 13:
                dispatcher = xo.j0_2.a;
                // Kinds 13 and 14, and any kind not listed (16 and above, or negative), run
                // MiscEventTestJob with variant 0, 1 or 2; no extras are prepared for them.
                xo.b0_2.r(xo.b0_2.b(ep.d_2.c), null, null, new MiscEventTestJob(this.dialog, null, 0), 3);
                return;
            case 14:
                dispatcher = xo.j0_2.a;
                xo.b0_2.r(xo.b0_2.b(ep.d_2.c), null, null, new MiscEventTestJob(this.dialog, null, 1), 3);
                return;
            case 15:
                extras = AppUtils.getBatteryStatusExtras();
                // Unlike the other broadcast branches, the value paired here is 4 rather than 1,
                // before misc_event is set.
                ValueUtils.putPair(2, extras, "status", 4, "plugged");
                extras.put("misc_event", 2097152);
                AppUtils.sendBatteryBroadcast(this.dialog.startRef, extras);
                return;
            default:
                dispatcher = xo.j0_2.a;
                xo.b0_2.r(xo.b0_2.b(ep.d_2.c), null, null, new MiscEventTestJob(this.dialog, null, 2), 3);
                return;
        }
    }
}
