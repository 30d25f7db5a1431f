package memorylow;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

import app.powermode.RebootEventLogger;
import reboot.history.RebootHistorySharedPref;
import welvolio.BatteryStatsItem;
import welvolio.ConfigFileItem;
import welvolio.DataConfirmItem;
import welvolio.NotiSoundRebootItem;
import welvolio.WelvoLioCondition;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public abstract class RebootCondition {
    /**
     * False when auto care is off for rebootType 2, or within three days of the later MelvoTia
     * time. Otherwise WelvoLioCondition decides.
     */
    public static boolean canReboot(Context context, int rebootType) {
        RebootEventLogger rebootEventLogger = new RebootEventLogger(context, 3);
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE);
        // A missing preference counts as off. Only rebootType 2 is dropped here.
        if (!sharedPreferences.getBoolean("key_auto_care_switch", false) && rebootType == 2) {
            SemLog.d("MemoryLowRebootCondition", "When Auto care is off, Kernel reboot do not work! Should drop reset event. rebootType =  " + rebootType);
            rebootEventLogger.logEvent("When Auto care is off, Kernel reboot do not work! Should drop reset event. rebootType =  " + rebootType);
            return false;
        }
        // The later of the two MelvoTia times is the reference point. The >= means exactly three
        // days still blocks.
        RebootHistorySharedPref history = new RebootHistorySharedPref(context);
        long max = Math.max(history.getAutoResetLastTime(), history.getMelvoTiaResetLastTime());
        // At least 3 days must have passed since the last reboot
        if (259200000L >= System.currentTimeMillis() - max) {
            SemLog.d("MemoryLowRebootCondition", "It has been less than three days since reboot");
            rebootEventLogger.logEvent("It has been less than three days since reboot");
            return false;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ConfigFileItem(context));
        arrayList.add(new NotiSoundRebootItem(context));
        arrayList.add(new DataConfirmItem(context));
        arrayList.add(new BatteryStatsItem(context));
        ((PowerManager) context.getSystemService("power")).newWakeLock(1, "WelvoLioManager:BeforeReboot");
        return WelvoLioCondition.checkRebootCondition(context);
    }
}
