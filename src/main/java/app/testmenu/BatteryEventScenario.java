/*
 * Describes one simulated battery or power-UI scenario for a test list: the kind passed to the
 * constructor picks the title, an optional description and the action that run performs. Most
 * actions fill a battery-state map from GlanceHelper.createBatteryDefaults, override a few fields
 * and send it through the dialog's host. Some send a plain action broadcast instead, and the timed
 * ones launch a BatteryStatusTask or DialogTask coroutine. The kind numbering is shared by the
 * constructor, getDescription and run, so a new scenario needs a branch at the same index in all
 * three.
 */
package app.testmenu;

import com.samsung.android.sm.dev.TestPowerUIAlertListDialog;

import java.util.LinkedHashMap;

import coroutine.CoroutineLauncher;
import coroutine.CoroutineScopes;
import format.AnomalyMessageFormatter;
import app.glance2.GlanceHelper;
import kotlinx.coroutines.CoroutineDispatcher;
import scheduling.CoroutineDispatchers;

public final class BatteryEventScenario implements DevTestItem {
    /**
     * Scenario index, 0 to 16 for the titles defined here; it selects the branch in every method.
     */
    public final int kind;
    /**
     * Activity whose host receives the sent events; the coroutine tasks are given it as well.
     */
    public final TestPowerUIAlertListDialog dialog;
    /**
     * Display text chosen once in the constructor; the kind 9 title spans two lines.
     */
    public final String title;

    @Override // DevTestItem
    public final String getDescription() {
        switch (this.kind) {
            case 2:
                return "Notification remove after 10 seconds";
            case 4:
                return "First dialog displayed after 30 seconds\nSecond dialog displayed when rebooting after power off";
            case 5:
                return "Automatic disable dialog after 5 seconds";
            default:
                return null;
        }
    }

    @Override // DevTestItem
    public final String getTitle() {
        return this.title;
    }

    /**
     * Direct cases call the sender before returning, while coroutine cases only launch a task, so
     * their work may still be pending when run returns.
     */
    @Override // DevTestItem
    public final void run() {
        int i = this.kind;
        TestPowerUIAlertListDialog testPowerUIAlertListDialog = this.dialog;
        switch (i) {
            case 0:
                // Direct cases share one shape: defaults from createBatteryDefaults,
                // putBatteryStatus with the status and plugged keys, at most one extra field, then
                // sendBatteryEvent to the dialog's host.
                LinkedHashMap linkedHashMapCreateBatteryDefaults = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putBatteryStatus(2, linkedHashMapCreateBatteryDefaults, "status", 1, "plugged");
                // current_event, misc_event, health, online and level are the overrides used
                // across cases; each case sets at most one of them, so every other field keeps its
                // default.
                linkedHashMapCreateBatteryDefaults.put("current_event", 16);
                GlanceHelper.sendBatteryEvent(testPowerUIAlertListDialog.host, linkedHashMapCreateBatteryDefaults);
                break;
            case 1:
                LinkedHashMap linkedHashMapCreateBatteryDefaults2 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putBatteryStatus(4, linkedHashMapCreateBatteryDefaults2, "status", 1, "plugged");
                // Kind 1 sets health 6 with 4 as the first putBatteryStatus argument; kinds 6 and
                // 11 follow the same pattern with health 3 and 7, and kind 5 with 8, but delayed.
                linkedHashMapCreateBatteryDefaults2.put("health", 6);
                GlanceHelper.sendBatteryEvent(testPowerUIAlertListDialog.host, linkedHashMapCreateBatteryDefaults2);
                break;
            case 2:
                LinkedHashMap linkedHashMapCreateBatteryDefaults3 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putBatteryStatus(2, linkedHashMapCreateBatteryDefaults3, "status", 1, "plugged");
                CoroutineDispatcher dispatcher = CoroutineScopes.DEFAULT;
                // Kind 2 hands the prepared map to a BatteryStatusTask with mode 0 on a new
                // coroutine scope instead of sending it here; kinds 4 and 5 do the same with modes
                // 1 and 2.
                CoroutineLauncher.launch$default(CoroutineLauncher.createScope(CoroutineDispatchers.INSTANCE), null, null, new BatteryStatusTask(testPowerUIAlertListDialog, linkedHashMapCreateBatteryDefaults3, null, 0), 3);
                break;
            case 3:
                // Kinds 3 and 12 send only a named action broadcast with an empty extras map, with
                // no battery state.
                GlanceHelper.sendBroadcastWithExtras(testPowerUIAlertListDialog.host, "com.samsung.systemui.power.action.ACTION_BATTERY_OVER_HEAT", new LinkedHashMap());
                break;
            case 4:
                LinkedHashMap linkedHashMapCreateBatteryDefaults4 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putBatteryStatus(2, linkedHashMapCreateBatteryDefaults4, "status", 1, "plugged");
                CoroutineDispatcher dispatcher2 = CoroutineScopes.DEFAULT;
                CoroutineLauncher.launch$default(CoroutineLauncher.createScope(CoroutineDispatchers.INSTANCE), null, null, new BatteryStatusTask(testPowerUIAlertListDialog, linkedHashMapCreateBatteryDefaults4, null, 1), 3);
                break;
            case 5:
                LinkedHashMap linkedHashMapCreateBatteryDefaults5 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putBatteryStatus(4, linkedHashMapCreateBatteryDefaults5, "status", 1, "plugged");
                // Kind 5 sets health 8 before the map goes to its task, so the delayed send
                // carries that override.
                linkedHashMapCreateBatteryDefaults5.put("health", 8);
                CoroutineDispatcher dispatcher3 = CoroutineScopes.DEFAULT;
                CoroutineLauncher.launch$default(CoroutineLauncher.createScope(CoroutineDispatchers.INSTANCE), null, null, new BatteryStatusTask(testPowerUIAlertListDialog, linkedHashMapCreateBatteryDefaults5, null, 2), 3);
                break;
            case 6:
                LinkedHashMap linkedHashMapCreateBatteryDefaults6 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putBatteryStatus(4, linkedHashMapCreateBatteryDefaults6, "status", 1, "plugged");
                linkedHashMapCreateBatteryDefaults6.put("health", 3);
                GlanceHelper.sendBatteryEvent(testPowerUIAlertListDialog.host, linkedHashMapCreateBatteryDefaults6);
                break;
            case 7:
                LinkedHashMap linkedHashMapCreateBatteryDefaults7 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putBatteryStatus(2, linkedHashMapCreateBatteryDefaults7, "status", 1, "plugged");
                // Kind 7 uses current_event 67108864 where kind 0 uses 16; both are otherwise
                // built the same way.
                linkedHashMapCreateBatteryDefaults7.put("current_event", 67108864);
                GlanceHelper.sendBatteryEvent(testPowerUIAlertListDialog.host, linkedHashMapCreateBatteryDefaults7);
                break;
            case 8:
                LinkedHashMap linkedHashMapCreateBatteryDefaults8 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putBatteryStatus(4, linkedHashMapCreateBatteryDefaults8, "status", 1, "plugged");
                linkedHashMapCreateBatteryDefaults8.put("online", 0);
                GlanceHelper.sendBatteryEvent(testPowerUIAlertListDialog.host, linkedHashMapCreateBatteryDefaults8);
                break;
            case 9:
                LinkedHashMap linkedHashMapCreateBatteryDefaults9 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putBatteryStatus(2, linkedHashMapCreateBatteryDefaults9, "status", 1, "plugged");
                // Kinds 9 and 15 set misc_event, 4 and 2097152, and also differ in the value
                // placed with the plugged key.
                linkedHashMapCreateBatteryDefaults9.put("misc_event", 4);
                GlanceHelper.sendBatteryEvent(testPowerUIAlertListDialog.host, linkedHashMapCreateBatteryDefaults9);
                break;
            case 10:
                LinkedHashMap linkedHashMapCreateBatteryDefaults10 = GlanceHelper.createBatteryDefaults();
                // Kind 10 changes only the level, to 12, and skips putBatteryStatus.
                linkedHashMapCreateBatteryDefaults10.put("level", 12);
                GlanceHelper.sendBatteryEvent(testPowerUIAlertListDialog.host, linkedHashMapCreateBatteryDefaults10);
                break;
            case 11:
                LinkedHashMap linkedHashMapCreateBatteryDefaults11 = GlanceHelper.createBatteryDefaults();
                AnomalyMessageFormatter.putBatteryStatus(4, linkedHashMapCreateBatteryDefaults11, "status", 1, "plugged");
                linkedHashMapCreateBatteryDefaults11.put("health", 7);
                GlanceHelper.sendBatteryEvent(testPowerUIAlertListDialog.host, linkedHashMapCreateBatteryDefaults11);
                break;
            case 12:
                GlanceHelper.sendBroadcastWithExtras(testPowerUIAlertListDialog.host, "com.samsung.systemui.power.action.ACTION_BATTERY_SAFE_MODE", new LinkedHashMap());
                break;
            case 13:
                CoroutineDispatcher dispatcher4 = CoroutineScopes.DEFAULT;
                // Kinds 13, 14 and the default launch DialogTask with modes 0, 1 and 2 and pass no
                // battery map.
                CoroutineLauncher.launch$default(CoroutineLauncher.createScope(CoroutineDispatchers.INSTANCE), null, null, new DialogTask(testPowerUIAlertListDialog, null, 0), 3);
                break;
            case 14:
                CoroutineDispatcher dispatcher5 = CoroutineScopes.DEFAULT;
                CoroutineLauncher.launch$default(CoroutineLauncher.createScope(CoroutineDispatchers.INSTANCE), null, null, new DialogTask(testPowerUIAlertListDialog, null, 1), 3);
                break;
            case 15:
                LinkedHashMap linkedHashMapCreateBatteryDefaults12 = GlanceHelper.createBatteryDefaults();
                // Kind 15 is the only case with 4 beside the plugged key.
                AnomalyMessageFormatter.putBatteryStatus(2, linkedHashMapCreateBatteryDefaults12, "status", 4, "plugged");
                linkedHashMapCreateBatteryDefaults12.put("misc_event", 2097152);
                GlanceHelper.sendBatteryEvent(testPowerUIAlertListDialog.host, linkedHashMapCreateBatteryDefaults12);
                break;
            // Kind 16 and any kind without its own case land here.
            default:
                CoroutineDispatcher dispatcher6 = CoroutineScopes.DEFAULT;
                CoroutineLauncher.launch$default(CoroutineLauncher.createScope(CoroutineDispatchers.INSTANCE), null, null, new DialogTask(testPowerUIAlertListDialog, null, 2), 3);
                break;
        }
    }

    /**
     * Every branch stores the same dialog; only the title depends on kind, and kind 0 or any value
     * outside 1 to 16 gets the default title.
     */
    public BatteryEventScenario(TestPowerUIAlertListDialog testPowerUIAlertListDialog, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "CF open notification";
                break;
            case 2:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Cool down notification";
                break;
            case 3:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Cool down dialog";
                break;
            case 4:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Shut down dialog by cool down";
                break;
            case 5:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "High temperature dialog";
                break;
            case 6:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "High temperature notification";
                break;
            case 7:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "HV charger enable dialog";
                break;
            case 8:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Incompatible charger notification & dialog";
                break;
            case 9:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Incomplete charger dialog\nNot fully connect cable notification";
                break;
            case 10:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Low battery notification";
                break;
            case 11:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Low temperature notification";
                break;
            case 12:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Safe mode dialog";
                break;
            case 13:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "USB protection dialog";
                break;
            case 14:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Water protection dialog";
                break;
            case 15:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Wireless abnormal pad notification";
                break;
            case 16:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Wireless FOD dialog";
                break;
            default:
                this.dialog = testPowerUIAlertListDialog;
                this.title = "Battery swelling notification & dialog";
                break;
        }
    }
}
