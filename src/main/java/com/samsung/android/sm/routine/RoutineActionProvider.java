/*
 * Answers routine queries for six battery and performance tags: getCurrentParam reads the live
 * state, getLabelParam turns a stored param into display text, and onActResult applies a param.
 * Each method first resolves a Context, preferring the application context and falling back to the
 * provider's own, and returns early without one. Boolean tags travel as "1" or "0", while
 * "processing_speed" travels as its raw integer mode, so all three methods must keep that same
 * encoding.
 */
package com.samsung.android.sm.routine;

import app.battery.JalviBexHelper;
import app.battery.BatterySettingUtils;

import provider.ParamProvider;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.powermode3.PowerModeHandler;

import app.routine.ui.RoutineSettingController;

import app.settings.advanced.TextLogger;

public class RoutineActionProvider extends ParamProvider {

    public RoutineActionProvider() {
        super(1);
    }

    @Override
    public final String getCurrentParam(String tag) {
        Context context;
        Context providerContext = getContext();
        if (providerContext == null) {
            context = null;
        } else {
            Context applicationContext = providerContext.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            } else {
                context = providerContext;
            }
        }
        // A missing context or an empty tag yields an empty string rather than "0".
        if (context == null || tag.isEmpty()) {
            SemLog.w("RoutineActionProvider", "getCurrentParam: null");
            return "";
        }

        boolean isEnabled;
        switch (tag) {
            case "protect_battery":
                isEnabled = JalviBexHelper.isJalviBexActive(context);
                break;

            case "fast_cable_charging":
                isEnabled = BatterySettingUtils.isAdaptiveFastChargingEnabled(context);
                break;

            case "fast_wireless_charging":
                isEnabled = BatterySettingUtils.isWirelessFastChargingEnabled(context);
                break;

            case "super_fast_cable_charging":
                isEnabled = BatterySettingUtils.isSuperFastChargingEnabled(context);
                break;

            case "enhanced_processing":
                // Only the stored value 1 counts as enabled; a missing key defaults to 0 and so
                // reads as off.
                isEnabled = Settings.Global.getInt(context.getContentResolver(), "sem_enhanced_cpu_responsiveness", 0) == 1;
                break;

            case "processing_speed":
                // Unlike the other tags, the mode is returned as its decimal integer, so a stored
                // 2 comes back as "2", and the boolean conversion below is skipped.
                String mode = String.valueOf(Settings.Global.getInt(context.getContentResolver(), "enhanced_processing", 0));
                SemLog.d("RoutineActionProvider", "getCurrentParam: " + tag + ", state : " + mode);
                return mode;
            default:
                // Unknown tags report "0" rather than an empty string.
                isEnabled = false;
                break;
        }
        SemLog.d("RoutineActionProvider", "getCurrentParam: " + tag + ", isEnabled : " + isEnabled);
        return isEnabled ? "1" : "0";
    }

    @Override
    public final String getLabelParam(String tag, String param, boolean isNegative) {
        SemLog.d("RoutineActionProvider", "getLabelParam : " + tag + ", param : " + param + ", isNegative :" + isNegative);
        Context context;
        Context providerContext = getContext();
        if (providerContext == null) {
            context = null;
        } else {
            Context applicationContext = providerContext.getApplicationContext();
            context = applicationContext != null ? applicationContext : providerContext;
        }

        if (context == null) {
            return "";
        }

        switch (tag) {
            case "protect_battery":
            case "fast_cable_charging":
            case "fast_wireless_charging":
            case "super_fast_cable_charging":
            case "enhanced_processing": {
                // Only the exact text "1" maps to the on label; "0", "true" or any other value
                // shows off.
                return "1".equals(param) ? context.getString(R.string.on) : context.getString(R.string.off);
            }

            case "processing_speed": {
                try {
                    // The values 0, 1 and 2 map to optimized, high and max. Any other number, such
                    // as "7", and unparsable text such as "fast" both fall back to the optimized
                    // label.
                    int state = Integer.parseInt(param);
                    switch (state) {
                        case 0:
                            return context.getString(R.string.processing_speed_optimized);

                        case 1:
                            return context.getString(R.string.processing_speed_high);

                        case 2:
                            return context.getString(R.string.processing_speed_max);

                        default:
                            return context.getString(R.string.processing_speed_optimized);
                    }
                } catch (NumberFormatException e) {
                    SemLog.e("RoutineActionProvider", "Invalid processing speed param: " + param, e);
                    return context.getString(R.string.processing_speed_optimized);
                }
            }

            default:
                // Unknown tags get an empty label.
                return "";
        }
    }

    @Override
    public final void checkSupport(String tag) {
        // Only logs the tag; nothing is checked or returned.
        TextLogger.logWithText("isSupport: not supported on U OS, tag: ", tag, "RoutineActionProvider");
    }

    /**
     * Result codes are -3 when no context is available, -1 for a null or empty param, 1 when the
     * controller call returns normally, and -2 for an unknown tag or a thrown exception.
     */
    @Override
    public final int onActResult(String tag, String param, boolean isNegative) {
        Log.i("RoutineActionProvider", "onAct, tag : " + tag + ", param : " + param + ", isNegative: " + isNegative);

        Context context;
        Context providerContext = getContext();
        if (providerContext == null) {
            context = null;
        } else {
            Context applicationContext = providerContext.getApplicationContext();
            context = applicationContext != null ? applicationContext : providerContext;
        }

        if (context == null) {
            return -3;
        }

        if (param == null || param.isEmpty()) {
            SemLog.d("RoutineActionProvider", "onAct : null param");
            return -1;
        }

        switch (tag) {
            case "protect_battery":
            case "fast_cable_charging":
            case "fast_wireless_charging":
            case "super_fast_cable_charging":
            case "enhanced_processing":
            case "processing_speed": {
                // A dump record is written before the change and again on failure, so each
                // requested action leaves a trace; isNegative is only logged and never passed to
                // the controller.
                PowerModeHandler powerModeHandler = new PowerModeHandler(context);
                try {
                    powerModeHandler.insertDumpRecord("RoutineActionProvider", "tag:" + tag + ", param:" + param + ", isNegative:" + isNegative, System.currentTimeMillis());
                    // All six tags, the boolean ones included, go through the same controller call
                    // with the raw param.
                    RoutineSettingController.control(context, tag, param);
                    return 1;
                } catch (Exception e) {
                    String errorMsg = "Execution failed for tag: " + tag;
                    SemLog.e("RoutineActionProvider", errorMsg, e);
                    powerModeHandler.insertDumpRecord("RoutineActionProvider", errorMsg + ", Exception: " + e.getMessage(), System.currentTimeMillis());
                    return -2;
                }
            }
            default:
                return -2;
        }
    }
}
