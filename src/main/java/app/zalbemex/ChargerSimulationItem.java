/*
 * Simulates a charger connection for a test dialog by sending a battery broadcast with
 * charger-specific extras. The constructor turns the type code into the title shown for the item,
 * and run turns the same code into extras. run starts from
 * BatteryBroadcastUtils.getBatteryStatusExtras(), changes a few entries and sends the map through
 * the dialog's selfRef. Wired charger types set status and plugged with ValueUtils.putPair and
 * then add at most one extra key, while wireless types pass 4 instead of 1 to putPair.
 */
package app.zalbemex;

import app.analytics.ValueUtils;
import widget.BatteryBroadcastUtils;

import com.samsung.android.sm.dev.TestPowerUIChargingListDialog;

import java.util.LinkedHashMap;

public final class ChargerSimulationItem implements TestListItem {
    /**
     * Read again in run, so the title switch and the run switch have to agree on what each code
     * means.
     */
    public final int type;
    public final TestPowerUIChargingListDialog dialog;
    public final String title;

    public ChargerSimulationItem(TestPowerUIChargingListDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
        // Codes 1 to 8 get their own title, and the run switch handles the same codes plus 0.
        switch (type) {
            case 1:
                this.title = "Normal charging";
                break;
            case 2:
                this.title = "Slow charging";
                break;
            case 3:
                this.title = "Super fast charging 2.0";
                break;
            case 4:
                this.title = "Super fast charging 3.0";
                break;
            case 5:
                this.title = "Super fast charging";
                break;
            case 6:
                this.title = "Wireless charging";
                break;
            case 7:
                this.title = "Fast wireless charging";
                break;
            case 8:
                this.title = "Super fast wireless charging";
                break;
            default:
                // Any code other than 1 to 8, including 0, is titled as fast charging.
                this.title = "Fast charging";
                break;
        }
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getDescription() {
        // No description is given, so callers receive null.
        return null;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0: { // Fast charging
                LinkedHashMap batteryData = BatteryBroadcastUtils.getBatteryStatusExtras();
                ValueUtils.putPair(2, batteryData, "status", 1, "plugged");
                // Only this key separates fast charging from normal charging, which sends the same
                // status and plugged values without it.
                batteryData.put("hv_charger", Boolean.TRUE);
                BatteryBroadcastUtils.sendBatteryBroadcast(this.dialog.selfRef, batteryData);
                break;
            }

            case 1: { // Normal charging
                LinkedHashMap batteryData = BatteryBroadcastUtils.getBatteryStatusExtras();
                ValueUtils.putPair(2, batteryData, "status", 1, "plugged");

                BatteryBroadcastUtils.sendBatteryBroadcast(this.dialog.selfRef, batteryData);
                break;
            }

            case 2: { // Slow charging
                LinkedHashMap batteryData = BatteryBroadcastUtils.getBatteryStatusExtras();
                // Slow charging writes status 2 and plugged 1 directly instead of through putPair,
                // and adds charge_type 2.
                batteryData.put("status", 2);
                batteryData.put("plugged", 1);
                batteryData.put("charge_type", 2);

                BatteryBroadcastUtils.sendBatteryBroadcast(this.dialog.selfRef, batteryData);
                break;
            }

            case 3: { // Super fast charging 2.0
                LinkedHashMap batteryData = BatteryBroadcastUtils.getBatteryStatusExtras();
                ValueUtils.putPair(2, batteryData, "status", 1, "plugged");
                // The three super fast cases differ only by charger_type: 4 here, 5 for version
                // 3.0 and 3 for the plain case.
                batteryData.put("charger_type", 4);
                BatteryBroadcastUtils.sendBatteryBroadcast(this.dialog.selfRef, batteryData);
                break;
            }

            case 4: { // Super fast charging 3.0
                LinkedHashMap batteryData = BatteryBroadcastUtils.getBatteryStatusExtras();
                ValueUtils.putPair(2, batteryData, "status", 1, "plugged");
                batteryData.put("charger_type", 5);
                BatteryBroadcastUtils.sendBatteryBroadcast(this.dialog.selfRef, batteryData);
                break;
            }

            case 5: { // Super fast charging
                LinkedHashMap batteryData = BatteryBroadcastUtils.getBatteryStatusExtras();
                ValueUtils.putPair(2, batteryData, "status", 1, "plugged");
                batteryData.put("charger_type", 3);
                BatteryBroadcastUtils.sendBatteryBroadcast(this.dialog.selfRef, batteryData);
                break;
            }

            case 6: { // Wireless charging
                LinkedHashMap batteryData = BatteryBroadcastUtils.getBatteryStatusExtras();
                // Wireless cases pass 4 where the wired cases pass 1.
                ValueUtils.putPair(2, batteryData, "status", 4, "plugged");
                BatteryBroadcastUtils.sendBatteryBroadcast(this.dialog.selfRef, batteryData);
                break;
            }

            case 7: { // Fast wireless charging
                LinkedHashMap batteryData = BatteryBroadcastUtils.getBatteryStatusExtras();
                ValueUtils.putPair(2, batteryData, "status", 4, "plugged");
                // The fast and super fast wireless cases differ from plain wireless only by
                // online, which is 100 here and 200 below.
                batteryData.put("online", 100);
                BatteryBroadcastUtils.sendBatteryBroadcast(this.dialog.selfRef, batteryData);
                break;
            }

            // Reached for code 8 and for any code outside 0 to 7.
            default: { // Super fast wireless charging
                LinkedHashMap batteryData = BatteryBroadcastUtils.getBatteryStatusExtras();
                ValueUtils.putPair(2, batteryData, "status", 4, "plugged");
                batteryData.put("online", 200);

                BatteryBroadcastUtils.sendBatteryBroadcast(this.dialog.selfRef, batteryData);
                break;
            }
        }
    }
}
