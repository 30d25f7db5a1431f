/*
 * Decides whether an automatic reboot may run now by testing blockers in a fixed order. The first
 * blocker found is logged with SemLog and recorded as a reason through RebootEventLogger, and the
 * method returns false. It returns true and logs "condition ok" only when no blocker applies.
 * isPowerOffAllowed reads a power policy through ButtonStateUtils and counts as allowed when no
 * policy URI is available.
 */
package welvolio;

import android.app.AlarmManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.powermode.RebootEventLogger;

import java.util.concurrent.TimeUnit;

import app.analytics.util.BatteryIntentUtils;
import app.analytics.util.DeviceInfoUtils;
import app.analytics.util.DesktopModeUtils;
import app.automation.settings.DebugLogUtil;
import powersharecontrol.PririDexChecker;
import app.velmelin.utils.VelmelinUtils;

import platform.AiPowerSavingSetter;
import platform.ButtonStateUtils;

public abstract class WelvoLioCondition {

    public static boolean isPowerOffAllowed(Context context) {
        boolean isPowerOffAllowed = true;
        // A null policy URI leaves the default true, so power-off is allowed.
        Uri uri = ButtonStateUtils.getPowerPolicyUri();
        if (uri != null) {
            isPowerOffAllowed = ButtonStateUtils.queryBoolean(context, uri, "isPowerOffAllowed", new String[]{String.valueOf(false)});
        }
        DebugLogUtil.logBoolean("isPowerOffAllowed: ", "WelvoLioCondition", isPowerOffAllowed);
        return isPowerOffAllowed;
    }

    public static boolean checkRebootCondition(Context context) {
        boolean conditionOk = false;
        RebootEventLogger rebootEventLogger = new RebootEventLogger(context, 8);
        // Order matters: only the first failing check in this chain is logged, and later checks
        // are not evaluated.
        if (DeviceInfoUtils.isSimLocked(context)) {
            SemLog.d("WelvoLioCondition", "Sim ls locked! Should drop reset event");
            rebootEventLogger.logEvent("iccLock");
        } else if (BatteryIntentUtils.getBatteryPercentage(context) < 30.0d) {
            SemLog.d("WelvoLioCondition", "Battery is not enough! Should drop reset event");
            rebootEventLogger.logEvent("not enough battery");
        } else if (((PowerManager) context.getSystemService("power")).isInteractive()) {
            SemLog.d("WelvoLioCondition", "Lcd is on! Should drop reset event");
            rebootEventLogger.logEvent("screen on");
        } else if (((TelephonyManager) context.getSystemService("phone")).getCallState() != 0) {
            SemLog.d("WelvoLioCondition", "Phone is on call status! Should drop reset event");
            rebootEventLogger.logEvent("onCall");
        } else {
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            boolean callAudioActive = AiPowerSavingSetter.isCallAudioActive(context);
            boolean isMusicActive = audioManager.isMusicActive();
            boolean recordingActive = AiPowerSavingSetter.isRecordingActive(context);
            boolean playbackActive = ButtonStateUtils.isPlaybackActive(context);
            // Any one of the four audio sources being active blocks the reboot.
            if (callAudioActive || isMusicActive || recordingActive || playbackActive) {
                SemLog.d("WelvoLioCondition", "Audio is open! Should drop reset event");
                rebootEventLogger.logEvent("audio active");
            } else if (DeviceInfoUtils.isDemoMode(context)) {
                SemLog.d("WelvoLioCondition", "It is LDU device! Should drop reset event");
                rebootEventLogger.logEvent("LDU device");
            } else if (new PririDexChecker(context).isWorking()) {
                SemLog.d("WelvoLioCondition", "Power share is working! Should drop reset event");
                rebootEventLogger.logEvent("PririDex is working");
            } else if (VelmelinUtils.isSmartSwitchRunning(context)) {
                Log.d("WelvoLioCondition", "Smart switch is running! Should drop reset event");
                rebootEventLogger.logEvent("SmartSwitchRunning");
            } else if (!isPowerOffAllowed(context)) {
                SemLog.d("WelvoLioCondition", "Power off disallowed");
                rebootEventLogger.logEvent("Power off disallowed");
            } else if (DesktopModeUtils.isExternalDisplayAvailable(context)) {
                SemLog.d("WelvoLioCondition", "Dexmode is on! Should drop reset event");
                rebootEventLogger.logEvent("Dexmode is on");
            } else {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
                AlarmManager.AlarmClockInfo nextAlarmClock = alarmManager.getNextAlarmClock();
                // triggerTime is 0 when there is no alarm, but in that case the difference below
                // is never used, because the null check ends the check first.
                long triggerTime = nextAlarmClock != null ? nextAlarmClock.getTriggerTime() : 0;
                long currentTimeMillis = System.currentTimeMillis();
                SemLog.d("WelvoLioCondition", "next alarm = " + triggerTime + ", current time = " + currentTimeMillis);
                long timeUntilAlarm = triggerTime - currentTimeMillis;
                // An alarm with no show intent, or no alarm at all, never blocks the reboot.
                if (nextAlarmClock == null || nextAlarmClock.getShowIntent() == null) {
                    conditionOk = true;
                } else {
                    boolean isActivity = nextAlarmClock.getShowIntent().isActivity();
                    RebootEventLogger rebootEventLogger2 = new RebootEventLogger(context, 8);
                    rebootEventLogger2.logEvent("Alarm creator package : " + nextAlarmClock.getShowIntent().getIntentSender().getCreatorPackage());
                    // Blocks only an alarm between 0 and 600000 ms away whose show intent opens an
                    // activity. Example: 5 minutes away (300000 ms) blocks, 15 minutes away
                    // passes, and an alarm in the past (difference of 0 or less) passes.
                    if (timeUntilAlarm >= TimeUnit.MINUTES.toMillis(10) || timeUntilAlarm <= 0 || !isActivity) {
                        conditionOk = true;
                    } else {
                        SemLog.d("WelvoLioCondition", "The alarm will go off in ten minutes! Should drop reset event");
                        rebootEventLogger.logEvent("The alarm will go off in ten minutes");
                    }
                }
                if (conditionOk) {
                    Log.d("WelvoLioCondition", "condition ok");
                    rebootEventLogger.logEvent("condition ok");
                    return true;
                }
            }
        }
        return false;
    }
}
