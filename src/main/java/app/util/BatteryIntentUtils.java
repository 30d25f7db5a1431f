/*
 * Reads the current battery state from the sticky battery-changed broadcast and derives a charge
 * percentage and a flag from it. getBatteryIntent is the shared source for both other methods;
 * when bit 0x4000 of the misc_event extra is set, it overwrites level with 100 before returning.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.android.util.SemLog;

public abstract class BatteryIntentUtils {
    private static final String TAG = "DC.BatteryIntentUtils";

    public static Intent getBatteryIntent(Context context) {
        IntentFilter bcFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // With a null receiver nothing is registered; the call just returns the last sticky
        // broadcast, or null if none has been sent.
        Intent intent1 = context.registerReceiver((BroadcastReceiver)null, bcFilter, Context.RECEIVER_EXPORTED);
        if (intent1 == null) {
            return null;
        }

        // A missing misc_event extra defaults to 0, so it fails this test and the level is kept.
        if ((intent1.getIntExtra("misc_event", 0) & 0x4000) != 0) {
            SemLog.w(TAG, "It is direct power mode, so make battery level to 100");
            intent1.putExtra("level", 100);
        }
        return intent1;
    }

    public static double batteryPercentage(Context context) {
        double percentage = -1f;
        Intent intent = getBatteryIntent(context);
        if (intent != null) {
            int level = intent.getIntExtra("level", -1);
            double scale = intent.getIntExtra("scale", -1);
            if (level < 0 || scale == -1) {
                SemLog.d(TAG, "Didn't get battery value");
                return 0d;
            }
            // Example: level 45 and scale 100 give 0.45, returned as 45.0; a missing level or
            // scale returns 0, while no intent or a scale of 0 leaves -1 and returns -100.
            percentage = (scale > 0) ? (level / scale) : (-1f);
        }
        SemLog.d("DC.BatteryIntentUtils", "Percentage : " + percentage);
        return percentage * 100;
    }

    public static boolean isDirectPowerMode(Context context) {
        Intent intent1 = getBatteryIntent(context);
        if(intent1==null){
            SemLog.w(TAG, "battery intent is null");
            return false;
        }

        // Same bit test as getBatteryIntent, with a missing extra counting as unset.
        if ((intent1.getIntExtra("misc_event", 0) & 0x4000) != 0) {
            return true;
        }
        return false;
    }
}
