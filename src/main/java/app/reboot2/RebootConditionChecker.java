/*
 * Decides whether an automatic reboot may run now by testing device state in a fixed order and
 * returning false at the first blocker, after saving a short reason to RestartLogStore. Blockers
 * are a locked SIM, battery below 30 percent, screen on, a non-idle call state, active audio or
 * recording, a demo device, PririDex working, Smart Switch running, a power-off restriction, an
 * external display, and an alarm clock due within ten minutes. If none applies, it logs condition
 * ok and returns true.
 */
package app.reboot2;

import android.app.AlarmManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.util.concurrent.TimeUnit;

import app.compat.GlobalCompat;
import app.compat.LocalCompat;
import app.powermode.WelnetixPowerController;
import app.settings.advanced.FlagLogger;
import app.util.BatteryIntentUtils;
import app.util.DeviceInfoUtils;
import app.util.DesktopModeUtils;

import app.velmelin.utils.VelmelinUtils;

public abstract class RebootConditionChecker {
    /**
     * Without a restriction policy URI, power-off counts as allowed; otherwise the policy query
     * decides, with the string false passed as its only argument.
     */
    public static boolean isPowerOffAllowed(Context context) {
        Uri powerRestrictUri = GlobalCompat.getRestrictionPolicyUri();
        boolean allowed = true;
        if (powerRestrictUri != null) {
            allowed = GlobalCompat.isRestrictionPolicyEnabled(context, powerRestrictUri, "isPowerOffAllowed", new String[]{String.valueOf(false)});
        }
        FlagLogger.logWithFlag("isPowerOffAllowed: ", "WelvoLioCondition", allowed);
        return allowed;
    }

    public static boolean checkCondition(Context context) {
        app.restart.RestartLogStore restartLogStore = new app.restart.RestartLogStore(context, 9);
        if (DeviceInfoUtils.isFacilityLocked(context)) {
            SemLog.d("WelvoLioCondition", "Sim ls locked! Should drop reset event");
            restartLogStore.saveConfig("iccLock");
            return false;
        } else if (!(BatteryIntentUtils.batteryPercentage(context) >= 30.0d)) {
            SemLog.d("WelvoLioCondition", "Battery is not enough! Should drop reset event");
            restartLogStore.saveConfig("not enough battery");
            return false;
        } else if (((PowerManager) context.getSystemService("power")).isInteractive()) {
            SemLog.d("WelvoLioCondition", "Lcd is on! Should drop reset event");
            restartLogStore.saveConfig("screen on");
            return false;
        } else if (((TelephonyManager) context.getSystemService("phone")).getCallState() != 0) {
            SemLog.d("WelvoLioCondition", "Phone is on call status! Should drop reset event");
            restartLogStore.saveConfig("onCall");
            return false;
        } else {
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            // All four audio sources are queried before the test, so each one is checked every
            // time this branch is reached.
            boolean voiceCallActive = LocalCompat.isVoiceCallActive(context);
            boolean musicActive = audioManager.isMusicActive();
            boolean isFmRadioActive = LocalCompat.isFmRadioActive(context);
            boolean isRecordActive = GlobalCompat.isRecordActive(context);
            if (voiceCallActive || musicActive || isFmRadioActive || isRecordActive) {
                SemLog.d("WelvoLioCondition", "Audio is open! Should drop reset event");
                restartLogStore.saveConfig("audio active");
                return false;
            } else if (DeviceInfoUtils.isDemoDevice(context)) {
                SemLog.d("WelvoLioCondition", "It is LDU device! Should drop reset event");
                restartLogStore.saveConfig("LDU device");
                return false;
            } else if (new WelnetixPowerController(context).isPririDexWorking()) {
                SemLog.d("WelvoLioCondition", "Power share is working! Should drop reset event");
                restartLogStore.saveConfig("PririDex is working");
                return false;
            } else if (VelmelinUtils.isSmartSwitchRunning(context)) {
                Log.d("WelvoLioCondition", "Smart switch is running! Should drop reset event");
                restartLogStore.saveConfig("SmartSwitchRunning");
                return false;
            } else if (!isPowerOffAllowed(context)) {
                SemLog.d("WelvoLioCondition", "Power off disallowed");
                restartLogStore.saveConfig("Power off disallowed");
                return false;
            } else {
                if (DesktopModeUtils.isExternalDisplayConnected(context)) {
                    SemLog.d("WelvoLioCondition", "Dexmode is on! Should drop reset event");
                    restartLogStore.saveConfig("Dexmode is on");
                    return false;
                } else {
                    // A minimum delay of 0 keeps alarms that are already due or past outside the
                    // blocking window.
                    long minDelay = 0;
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
                    AlarmManager.AlarmClockInfo nextAlarmClock = alarmManager.getNextAlarmClock();
                    // With no alarm, triggerTime is 0 and timeToAlarm is negative, but it is only
                    // tested inside the null check below.
                    long triggerTime = nextAlarmClock != null ? nextAlarmClock.getTriggerTime() : 0L;
                    long currentTimeMillis = System.currentTimeMillis();
                    SemLog.d("WelvoLioCondition", com.samsung.android.rubin.sdk.module.fence.a_2.n("next alarm = ", ", current time = ", triggerTime).append(currentTimeMillis).toString());
                    long timeToAlarm = triggerTime - currentTimeMillis;
                    // Only alarms with a show intent are considered; an alarm without one never
                    // blocks, however soon it is due.
                    if (!(nextAlarmClock == null || nextAlarmClock.getShowIntent() == null)) {
                        boolean isActivity = nextAlarmClock.getShowIntent().isActivity();
                        app.restart.RestartLogStore restartLogStore2 = new app.restart.RestartLogStore(context, 9);
                        // The creator package of every such alarm is logged, whether or not it
                        // blocks.
                        restartLogStore2.saveConfig("Alarm creator package : " + nextAlarmClock.getShowIntent().getIntentSender().getCreatorPackage());
                        // Example: an alarm at now + 5 min gives 300000 ms, under 600000 and above
                        // 0, so an activity show intent drops the event; at exactly 10 min, 600000
                        // ms, or with a non-activity intent, the check passes.
                        if (timeToAlarm < TimeUnit.MINUTES.toMillis(10) && timeToAlarm > minDelay && isActivity) {
                            SemLog.d("WelvoLioCondition", "The alarm will go off in ten minutes! Should drop reset event");
                            restartLogStore.saveConfig("The alarm will go off in ten minutes");
                            return false;
                        }
                    }
                }
                // Reached when the alarm check passes, including when no alarm is set.
                Log.d("WelvoLioCondition", "condition ok");
                restartLogStore.saveConfig("condition ok");
                return true;
            }
        }
    }
}
