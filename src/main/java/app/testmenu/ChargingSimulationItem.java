/*
 * Describes one simulated charger for the charging test dialog. The constructor maps the numeric
 * type to a display title. run builds a battery-state map from GlanceHelper.createBatteryDefaults,
 * overrides a few keys for that type and hands the map to GlanceHelper.applyBatteryStatus with the
 * dialog's host. The same type field drives both the title switch and the run switch, so the two
 * must be kept in step when a type is added. No description is offered.
 */
package app.testmenu;

import com.samsung.android.sm.dev.TestPowerUIChargingListDialog;

import java.util.LinkedHashMap;

import app.glance2.GlanceHelper;
import formatter.AnomalyMessageFormatter;

public final class ChargingSimulationItem implements DevTestItem {
    public final int type;
    public final TestPowerUIChargingListDialog dialog;
    public final String title;

    /**
     * Types 1 to 8 each get their own title, and type 0 and any other value fall to the default,
     * "Fast charging". Every branch returns at once, so title is assigned exactly once, as a final
     * field requires.
     */
    public ChargingSimulationItem(TestPowerUIChargingListDialog testPowerUIChargingListDialog, int i) {
        this.type = i;
        this.dialog = testPowerUIChargingListDialog;
        String str = "Fast charging";
        switch (i) {
            case 1:
                this.title = "Normal charging";
                return;
            case 2:
                this.title = "Slow charging";
                return;
            case 3:
                this.title = "Super fast charging 2.0";
                return;
            case 4:
                this.title = "Super fast charging 3.0";
                return;
            case 5:
                this.title = "Super fast charging";
                return;
            case 6:
                this.title = "Wireless charging";
                return;
            case 7:
                this.title = "Fast wireless charging";
                return;
            case 8:
                this.title = "Super fast wireless charging";
                return;
            default:
                this.title = str;
                return;
        }
    }

    @Override
    public final String getDescription() {
        return null;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final void run() {
        // Each branch calls createBatteryDefaults again and then overrides keys on the result
        // before applying it.
        switch (this.type) {
            // Type 0, titled Fast charging, uses type 1's setup plus hv_charger set to true.
            case 0:
                LinkedHashMap<String, Object> createBatteryDefaults = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putPair(2, createBatteryDefaults, "status", 1, "plugged");
                createBatteryDefaults.put("hv_charger", Boolean.TRUE);
                GlanceHelper.applyBatteryStatus(dialog.host, createBatteryDefaults);
                return;
            case 1:
                LinkedHashMap<String, Object> createBatteryDefaults2 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putPair(2, createBatteryDefaults2, "status", 1, "plugged");
                GlanceHelper.applyBatteryStatus(dialog.host, createBatteryDefaults2);
                return;
            // Type 2 writes status 2, plugged 1 and charge_type 2 directly, rather than through
            // putPair.
            case 2:
                LinkedHashMap<String, Object> createBatteryDefaults3 = GlanceHelper.createBatteryDefaults();
                createBatteryDefaults3.put("status", 2);
                createBatteryDefaults3.put("plugged", 1);
                createBatteryDefaults3.put("charge_type", 2);
                GlanceHelper.applyBatteryStatus(dialog.host, createBatteryDefaults3);
                return;
            // Types 3, 4 and 5 share type 1's putPair call and differ only in charger_type: 4, 5
            // and 3 respectively.
            case 3:
                LinkedHashMap<String, Object> createBatteryDefaults4 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putPair(2, createBatteryDefaults4, "status", 1, "plugged");
                createBatteryDefaults4.put("charger_type", 4);
                GlanceHelper.applyBatteryStatus(dialog.host, createBatteryDefaults4);
                return;
            case 4:
                LinkedHashMap<String, Object> createBatteryDefaults5 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putPair(2, createBatteryDefaults5, "status", 1, "plugged");
                createBatteryDefaults5.put("charger_type", 5);
                GlanceHelper.applyBatteryStatus(dialog.host, createBatteryDefaults5);
                return;
            case 5:
                LinkedHashMap<String, Object> createBatteryDefaults6 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putPair(2, createBatteryDefaults6, "status", 1, "plugged");
                createBatteryDefaults6.put("charger_type", 3);
                GlanceHelper.applyBatteryStatus(dialog.host, createBatteryDefaults6);
                return;
            // Types 6 and 7 and the default branch call putPair with 4 in place of 1, and type 7
            // then adds online 100.
            case 6:
                LinkedHashMap<String, Object> createBatteryDefaults7 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putPair(2, createBatteryDefaults7, "status", 4, "plugged");
                GlanceHelper.applyBatteryStatus(dialog.host, createBatteryDefaults7);
                return;
            case 7:
                LinkedHashMap<String, Object> createBatteryDefaults8 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putPair(2, createBatteryDefaults8, "status", 4, "plugged");
                createBatteryDefaults8.put("online", 100);
                GlanceHelper.applyBatteryStatus(dialog.host, createBatteryDefaults8);
                return;
            // Reached by type 8 and by any value outside 0 to 7, so such a value runs type 8's
            // setup with online 200 while its title reads Fast charging.
            default:
                LinkedHashMap<String, Object> createBatteryDefaults9 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putPair(2, createBatteryDefaults9, "status", 4, "plugged");
                createBatteryDefaults9.put("online", 200);
                GlanceHelper.applyBatteryStatus(dialog.host, createBatteryDefaults9);
                return;
        }
    }
}
