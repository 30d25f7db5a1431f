package lib.shared.app.core.battery.report;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.samsung.android.util.SemLog;

/**
 * The weekly battery data log: the battery's health, level, temperature, voltage and charger from
 * the last battery broadcast, and its charge counter.
 */
public class BatteryDataReport {
    private final Context context;

    public BatteryDataReport(Context context) {
        this.context = context;
    }

    public void report() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            SemLog.d("SmLog", "battery data : no battery status");
            return;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        SemLog.d("SmLog", "battery health : " + battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN));
        SemLog.d("SmLog", "battery level : " + (level < 0 || scale <= 0 ? -1 : level * 100 / scale));
        SemLog.d("SmLog", "battery temperature : " + battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
        SemLog.d("SmLog", "battery voltage : " + battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));
        SemLog.d("SmLog", "battery plugged : " + battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
        BatteryManager batteryManager = context.getSystemService(BatteryManager.class);
        if (batteryManager != null) {
            SemLog.d("SmLog", "battery charge counter : " + batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER));
        }
    }
}
