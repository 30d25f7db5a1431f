/*
 * Reads the sticky battery-changed broadcast and derives a charge percentage and a
 * direct-power-mode flag from it. getBatteryIntent fetches the last broadcast and, when bit 0x4000
 * of misc_event is set, overwrites its level extra with 100. The other two methods each fetch a
 * fresh copy through it, so the percentage also reports full charge in that mode.
 */
package app.analytics.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.android.util.SemLog;

public abstract class BatteryIntentUtils {

    public static Intent getBatteryIntent(Context context) {
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        int version = android.os.Build.VERSION.SDK_INT;
        // Passing a null receiver returns the current sticky intent without leaving a receiver
        // registered. The result is null when no battery broadcast has been sent yet.
        Intent batteryIntent = context.registerReceiver(null, filter, Context.RECEIVER_EXPORTED);
        if (batteryIntent == null) {
            return null;
        }

        // The default 0 has no bits set, so a missing extra does not test as direct power mode.
        int misc = batteryIntent.getIntExtra("misc_event", 0);
        // 0x4000 in misc_event marks direct power mode
        boolean isDirectPowerMode = (misc & 0x4000) != 0;

        if (isDirectPowerMode) {
            SemLog.w("DC.BatteryIntentUtils", "It is direct power mode, so make battery level to 100");
            batteryIntent.putExtra("level", 100);
        }

        return batteryIntent;
    }

    public static double getBatteryPercentage(Context context) {
        double batteryLevel = -1.0d;
        Intent batteryIntent = getBatteryIntent(context);

        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra("level", -1);
            double scale = batteryIntent.getIntExtra("scale", -1);

            // A missing level or scale returns 0 at once. A scale of 0 skips the division, so
            // batteryLevel stays -1 and the method returns -100. The same -100 comes back when the
            // intent itself is null.
            if (level < 0 || scale == -1.0d) {
                SemLog.d("DC.BatteryIntentUtils", "Didn't get battery value");
                return 0.0d;
            }

            if (scale > 0.0d) {
                // For example, level 57 and scale 100 give 0.57, which is returned as 57.0.
                batteryLevel = level / scale;
            }
        }

        SemLog.d("DC.BatteryIntentUtils", "Percentage : " + batteryLevel);
        return batteryLevel * 100.0d;
    }

    public static boolean isDirectPowerMode(Context context) {
        Intent batteryIntent = getBatteryIntent(context);
        if (batteryIntent == null) {
            SemLog.w("DC.BatteryIntentUtils", "battery intent is null");
            return false;
        }
        // Uses the same 0 default, so a missing extra reads as false.
        int misc = batteryIntent.getIntExtra("misc_event", 0);
        return (misc & 0x4000) != 0;
    }
}
