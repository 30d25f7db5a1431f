/*
 * Reads the application restrictions an enterprise policy sets for the "com.android.settings"
 * package and mirrors them into the two auto-restart options. applyRestrictions is the entry
 * point. For each of the two policy keys it first writes a layout-disabled flag through
 * WelvoLioDbHelper. Then, only when the key's bundle holds a "value" of "1" or "0", it turns the
 * matching feature on or off. Restart when needed is stored as two boolean prefs through
 * MelvoTiaHandler. Restart on schedule goes through an AutoRestartHelper, and when enabled, its
 * day, hour and minute are copied from the same bundle. The instance setters each catch and log
 * their own exceptions, so one failing write does not stop the rest of applyRestrictions.
 */
package app.battery6;

import android.content.ContentResolver;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.UserHandle;

import com.samsung.android.knox.SemEnterpriseDeviceManager;
import com.samsung.android.util.SemLog;

import java.util.Random;

import app.analytics.ValueUtils;
import com.samsung.android.sm.common.util.AutoRestartHelper;
import app.caution.MelvoTiaHandler;
import reboot.history.WelvoLioDbHelper;

public final class B2bAutoOptimizationHandler {
    /**
     * The application context is kept rather than the caller's, so the handler does not hold on to
     * an Activity it was built from.
     */
    public final Context appContext;

    public B2bAutoOptimizationHandler(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final void applyRestrictions() {
        Bundle restrictions = SemEnterpriseDeviceManager.getInstance(this.appContext).getApplicationRestrictions("com.android.settings", UserHandle.myUserId());
        // With no policy at all, both disabled flags are cleared, so the menus become editable
        // again once a restriction is removed; the stored switch values are left as they are.
        if (restrictions == null || restrictions.isEmpty()) {
            setRestartWhenNeededLayoutDisabled(false);
            setRestartOnScheduleLayoutDisabled(false);
            return;
        }
        // A missing key or a null bundle only re-enables the layout; the current
        // restart-when-needed switch is not touched.
        if (restrictions.containsKey("key_restart_when_needed")) {
            BaseBundle configBundle = restrictions.getBundle("key_restart_when_needed");
            if (configBundle == null) {
                setRestartWhenNeededLayoutDisabled(false);
            } else {
                // A missing "grayout" entry reads as false through Bundle.getBoolean's default, so
                // the menu stays editable.
                setRestartWhenNeededLayoutDisabled(configBundle.getBoolean("grayout"));
                SemLog.d("B2BAutoOptimizationHandler", "Restart when needed menu grayed out by B2B policy");
                String value = configBundle.getString("value");
                // Any other value, including null, applies only the gray-out flag and keeps the
                // user's current switch state.
                if ("1".equals(value)) {
                    setRestartWhenNeeded(true);
                } else if ("0".equals(value)) {
                    setRestartWhenNeeded(false);
                }
            }
        } else {
            setRestartWhenNeededLayoutDisabled(false);
        }
        if (restrictions.containsKey("key_restart_on_schedule")) {
            Bundle scheduleBundle = restrictions.getBundle("key_restart_on_schedule");
            if (scheduleBundle == null) {
                setRestartOnScheduleLayoutDisabled(false);
                return;
            }
            // Same pattern as above: gray-out first, then the switch only for "1" or "0"; every
            // branch returns here, so the fall-through reset below runs only when the key is
            // absent.
            setRestartOnScheduleLayoutDisabled(scheduleBundle.getBoolean("grayout"));
            SemLog.d("B2BAutoOptimizationHandler", "Restart on schedule menu grayed out by B2B policy");
            String value2 = scheduleBundle.getString("value");
            if ("1".equals(value2)) {
                // The whole bundle is passed on, because applySchedule reads the date, hour and
                // minute from it.
                setRestartOnSchedule(true, scheduleBundle);
                return;
            } else if ("0".equals(value2)) {
                setRestartOnSchedule(false, scheduleBundle);
                return;
            } else {
                return;
            }
        }
        setRestartOnScheduleLayoutDisabled(false);
    }

    public final void setRestartWhenNeeded(boolean enabled) {
        Context context = this.appContext;
        try {
            // The have-ever-changed pref is written as true on every call, whether the feature is
            // being enabled or disabled.
            MelvoTiaHandler.putBooleanPref(context, "key_auto_care_switch", enabled);
            MelvoTiaHandler.putBooleanPref(context, "key_auto_care_have_ever_changed_state", true);
            SemLog.d("B2BAutoOptimizationHandler", "B2B: Restart when needed " + (enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            SemLog.e("B2BAutoOptimizationHandler", "Failed to set restart when needed: " + enabled, e);
        }
    }

    public final void setRestartOnSchedule(boolean enabled, Bundle scheduleConfig) {
        try {
            AutoRestartHelper helper = new AutoRestartHelper(this.appContext);
            // The enabled flag is written before any schedule fields, and those fields are written
            // only when enabling; disabling keeps the previously stored day and time.
            helper.setEnabled(enabled);
            if (enabled) {
                applySchedule(helper, scheduleConfig);
            }
            SemLog.d("B2BAutoOptimizationHandler", "B2B: Restart on schedule " + (enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            SemLog.e("B2BAutoOptimizationHandler", "Failed to set restart on schedule: " + enabled, e);
        }
    }

    /**
     * -1 is the default for each field, so it marks a missing key; a stored -1 is treated the same
     * as absent.
     */
    public static void applySchedule(AutoRestartHelper helper, Bundle scheduleConfig) {
        int days = scheduleConfig.getInt("date", -1);
        int hour = scheduleConfig.getInt("hour", -1);
        int minute = scheduleConfig.getInt("minute", -1);
        SemLog.d("B2BAutoOptimizationHandler", "setScheduleDateTime" + days + hour + minute);
        // The day value is stored as given, with no range check, under "key_auto_reset_multi_day";
        // for example, date 5 is stored as 5.
        if (days != -1) {
            try {
                helper.prefs.putInt(days, "key_auto_reset_multi_day");
                SemLog.d("B2BAutoOptimizationHandler", "B2B: Restart on schedule days set to: " + days);
            } catch (Exception e) {
                SemLog.e("B2BAutoOptimizationHandler", "Invalid date value: " + days + " - using default value", e);
            }
        }
        // Time is applied only when both hour and minute are present; an hour without a minute
        // leaves the stored time unchanged.
        if (hour != -1 && minute != -1) {
            try {
                // Out-of-range input falls back to 03:00; for example, hour 24 with minute 0 fails
                // the hour > 23 test and sets 3:00.
                if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
                    SemLog.e("B2BAutoOptimizationHandler", "Invalid time values - hour: " + hour + ", minute: " + minute + " - using default 03:00");
                    helper.setTime(3, 0);
                    return;
                }
                helper.setTime(hour, minute);
                SemLog.d("B2BAutoOptimizationHandler", "B2B: Restart on schedule time set to: " + hour + ":" + minute);
            } catch (Exception e2) {
                // If setTime throws, a second attempt with 03:00 is made, and its own failure is
                // only logged.
                SemLog.e("B2BAutoOptimizationHandler", ValueUtils.buildKey(hour, minute, "Failed to set time - hour: ", ", minute: ", " - using default 03:00"), e2);
                try {
                    helper.setTime(3, 0);
                    SemLog.d("B2BAutoOptimizationHandler", "B2B: Using default time (03:00)");
                } catch (Exception defaultTimeException) {
                    SemLog.e("B2BAutoOptimizationHandler", "Failed to set default time", defaultTimeException);
                }
            }
        }
    }

    public final void setRestartOnScheduleLayoutDisabled(boolean disabled) {
        try {
            Context context = this.appContext;
            context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
            ContentResolver contentResolver = context.getContentResolver();
            new Random();
            // The flag goes through WelvoLioDbHelper.setValue on the content resolver; any
            // exception is logged and swallowed, so applyRestrictions carries on with the other
            // key.
            WelvoLioDbHelper.setValue(contentResolver, "key_restart_on_schedule_layout_disabled", disabled);
            SemLog.d("B2BAutoOptimizationHandler", "Restart on schedule layout disabled: " + disabled);
        } catch (Exception e) {
            SemLog.e("B2BAutoOptimizationHandler", "Failed to set restart on schedule layout disabled", e);
        }
    }

    public final void setRestartWhenNeededLayoutDisabled(boolean disabled) {
        try {
            Context context = this.appContext;
            context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
            ContentResolver contentResolver = context.getContentResolver();
            new Random();
            // Same write as the schedule variant, under the restart-when-needed key.
            WelvoLioDbHelper.setValue(contentResolver, "key_restart_when_needed_layout_disabled", disabled);
            SemLog.d("B2BAutoOptimizationHandler", "Restart when needed layout disabled: " + disabled);
        } catch (Exception e) {
            SemLog.e("B2BAutoOptimizationHandler", "Failed to set restart when needed layout disabled", e);
        }
    }
}
