/*
 * Lowers screen brightness, screen-off timeout and media volume on start, but only when the device
 * is idle and the battery RUT value is short. Each start request first passes through
 * shouldDropReset, which drops the reset if the feature switch is off, the screen is on, a call is
 * active, audio is playing, or the device is an LDU or shop demo unit. In test mode the changes
 * run straight away; otherwise they run only when the RUT value is between 1 and 9.
 * applyOptimizations runs each switch-gated step, and each step that changes a setting sets one
 * bit in batteryFlags. getResultMessage then turns those bits into the text that is logged.
 */
package com.samsung.android.sm.battery.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import base.sm.app.core.battery.util.FeatureSwitchUtil;
import base.sm.app.core.battery.util.BatteryStateUtil;
import shared.lib.app.core.device.SemDeviceUtil;
import base.sm.lib.core.system.AudioStateUtil;
import sm.lib.core.base.device.MediaStateUtil;
import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.compat.SemAudioManager;

public class BatteryOptimizeService extends IntentService {
    private Context context;
    // Bits of restored items: 1 brightness, 2 screen timeout, 4 media volume
    private int batteryFlags;

    public BatteryOptimizeService() {
        super("BatteryOptimizeService");
        batteryFlags = 0;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Set before the intent checks because every helper reads this field rather than taking a
        // context.
        context = getBaseContext();
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        int actionIndex = -1;
        int hashCode = action.hashCode();
        // The hash comparison is a quick pre-filter, and equals still confirms the exact action
        // string. Only index 0, the start action, leads to runOptimize below.
        if (hashCode != -1811751619) {
            if (hashCode == -1280486633 && action.equals("com.samsung.android.sm.ACTION_START_BATTERY_OPTIMIZE_SERVICE")) {
                actionIndex = 0;
            }
        } else if (action.equals("com.samsung.android.sm.ACTION_TEST_BATTERY_OPTIMIZE_SERVICE")) {
            actionIndex = 1;
        }
        if (actionIndex == 0) {
            // A missing extra defaults to false, so the RUT check applies unless the sender asks
            // for test mode.
            boolean isStartedByDevTest = intent.getBooleanExtra("isStartedByDevTest", false);
            Log.d("BatteryOptimizeService", "isTestMode = " + isStartedByDevTest);
            runOptimize(isStartedByDevTest);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // With START_NOT_STICKY, the system does not restart the service after killing it unless
        // intents are still pending.
        return START_NOT_STICKY;
    }

    private void runOptimize(boolean isTestMode) {
        // The drop checks run before the test-mode branch, so even a test run needs the screen off
        // and no call or audio.
        if (shouldDropReset()) {
            return;
        }
        if (isTestMode) {
            applyOptimizations();
            BatteryStateUtil.markOptimized(context);
            return;
        }
        Long ebutth = BatteryStateUtil.getRutValue(context);
        // The RUT value is logged with -1 as its time, before any decision is made.
        new EventLogger(context).addEvent("BatteryOptimizeService RUT(EBUT)", String.valueOf(ebutth), -1L);
        // Only a short RUT value (between 0 and 10 exclusive) triggers the optimization
        if ((ebutth > 0 && ebutth < 10) == false) {
            Log.i("BatteryOptimizeService", "This device has long RUT, so we do nothing !!!");
        } else {
            applyOptimizations();
            BatteryStateUtil.markOptimized(context);
        }

    }

    private void applyOptimizations() {
        // Each step is gated by its own switch, so any subset of the three settings can be changed
        // in one run.
        if (FeatureSwitchUtil.isSwitchOn(context, "switch_battery_optimize_brightness")) {
            checkBrightness(context, 180);
        }
        if (FeatureSwitchUtil.isSwitchOn(context, "switch_battery_optimize_screen_timeout")) {
            restoreScreenTimeout(30000);
        }
        if (FeatureSwitchUtil.isSwitchOn(context, "switch_battery_optimize_media_volume")) {
            restoreMediaVolume(7);
        }
        Log.i("BatteryOptimizeService", "makeResult : " + getResultMessage());
        EventLogger eventLogger = new EventLogger(context);
        eventLogger.addEvent("BatteryOptimizeService", getResultMessage(), System.currentTimeMillis());
    }

    /**
     * Skipped under auto brightness. Otherwise a level above defaultValue is set to the larger of
     * 180 and 80% of that level, truncated. Example: 255 becomes 204, while 200 gives 160 and so
     * becomes 180.
     */
    private void checkBrightness(Context context, int defaultValue) {
        if (BatteryStateUtil.isAutoBrightness(context) == true) {
            Log.d("BatteryOptimizeService", "1.Auto Brightness");
            return;
        }
        int minBrightness = 180;
        int currentBrightnessLevel = BatteryStateUtil.getBrightnessLevel(context);
        Log.i("BatteryOptimizeService", "checkBrightness currentBrightnessLevel=" + currentBrightnessLevel);
        if (currentBrightnessLevel > defaultValue) {
            int ratioLevel = (int) (currentBrightnessLevel * 0.8);
            int targetBrightnessLevel = Math.max(minBrightness, ratioLevel);
            Log.i("BatteryOptimizeService", "checkBrightness ratioLevel=" + ratioLevel + " targetBrightnessLevel=" + targetBrightnessLevel);
            Settings.System.putInt(this.context.getContentResolver(), "screen_brightness", targetBrightnessLevel);
            batteryFlags |= 1;
            Log.d("BatteryOptimizeService", "1.Brightness restored." + batteryFlags);
        } else {
            Log.d("BatteryOptimizeService", "1.Brightness/Default is OK!");
        }
    }

    /**
     * Compares the stored timeout in milliseconds against defaultValue, and a missing setting
     * reads as 0, which is left alone. Example: 60000 becomes 30000, and 15000 is kept.
     */
    private void restoreScreenTimeout(int defaultValue) {
        int default_value = 30000;
        if (Settings.System.getInt(context.getContentResolver(), "screen_off_timeout", 0) > defaultValue) {
            Settings.System.putInt(context.getContentResolver(), "screen_off_timeout", default_value);
            batteryFlags |= 2;
            Log.d("BatteryOptimizeService", "2.Timeout restored." + batteryFlags);
        } else {
            Log.d("BatteryOptimizeService", "2.Timeout/Default is OK!");
        }
    }

    private void restoreMediaVolume(int defaultValue) {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int default_value = 7;
        // Stream 3 is STREAM_MUSIC. The volume is lowered only when it is above defaultValue and
        // the current device type is 2. Flags 0 sets it silently, with no volume UI.
        if (am != null && am.getStreamVolume(3) > defaultValue &&
                SemAudioManager.semGetCurrentDeviceType(am) == 2) {
            am.setStreamVolume(3, default_value, 0);
            batteryFlags |= 4;
            Log.d("BatteryOptimizeService", "3.Media volume restored" + batteryFlags);
        } else {
            Log.d("BatteryOptimizeService", "3.Volume/Default is OK!");
        }
    }

    private String getResultMessage() {
        // batteryFlags is read as a bit set. Example: brightness (1) plus media volume (4) gives
        // 5. A value of 0, meaning nothing changed, gives an empty string.
        switch (batteryFlags) {
            case 1:
                return "restored brightness";
            case 2:
                return "restored screen time off";
            case 3:
                return "restored brightness and screen time off";
            case 4:
                return "restored media volume";
            case 5:
                return "restored brightness and media volume";
            case 6:
                return "restored screen time off and media volume";
            case 7:
                return "restored all item";
            default:
                return "";
        }
    }

    public boolean shouldDropReset() {
        // The checks run in order and the first match wins. Only the switch-off case is written to
        // the event log.
        EventLogger eventLogger = new EventLogger(context);
        if (!FeatureSwitchUtil.isSwitchOn(context, "switch_battery_optimize_settings")) {
            Log.d("BatteryOptimizeService", "battery optimize settings is off");
            eventLogger.addEvent("BatteryOptimizeService", "switch is off", System.currentTimeMillis());
            return true;
        } else if (!isScreenOff()) {
            Log.d("BatteryOptimizeService", "Lcd is on! Should drop reset event");
            return true;
        } else if (isInCall()) {
            Log.d("BatteryOptimizeService", "Phone is on call status! Should drop reset event");
            return true;
        } else if (isAudioActive()) {
            Log.d("BatteryOptimizeService", "Audio is open! Should drop reset event");
            return true;
        } else if (SemDeviceUtil.hasFeature("ldu") || isShopDemoMode()) {
            Log.d("BatteryOptimizeService", "It is LDU device! Should drop reset event ");
            return true;
        } else {
            return false;
        }
    }

    private boolean isShopDemoMode() {
        boolean z = true;
        // Only an exact value of 1 counts as demo mode. A missing setting reads as 0.
        if (Settings.Secure.getInt(context.getContentResolver(), "shopdemo", 0) != 1) {
            z = false;
        }
        return z;
    }

    public boolean isScreenOff() {
        // A non-interactive device is treated as having its screen off.
        return !((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    private boolean isInCall() {
        // 0 is CALL_STATE_IDLE, so a ringing phone or an off-hook call both count as in a call.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState() != 0;
    }

    public boolean isAudioActive() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean isMusicStreamActive = MediaStateUtil.isMusicStreamActive(context, false);
        boolean isMusicActive = audioManager.isMusicActive();
        boolean isAudioActive = MediaStateUtil.isAudioPlaying(context, false);
        boolean isVoipActive = AudioStateUtil.isVoipActive(context, false);
        // All four sources are queried, and any one of them being active blocks the reset.
        return isMusicStreamActive || isMusicActive || isAudioActive || isVoipActive;
    }
}
