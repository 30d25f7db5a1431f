/*
 * Click handler for developer test rows, where the mode picks one of ten behaviours. Most
 * behaviours read stored settings or trigger a test action, then write the resulting text back to
 * the DCPreference kept at construction. Case 6 also reseeds stored random times and reschedules a
 * daily alarm, case 7 flips a stored tracing flag, and case 8 compares local and server policy
 * keys. The three constructors differ only in argument order.
 */
package app.testmenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.picker.widget.SeslNumberPicker;
import androidx.preference.Preference;

import com.samsung.android.lool.R;
import com.samsung.android.sm.cleaner.scpm.ScpmManagerFactory;
import com.samsung.android.sm.cleaner.scpm.ScpmUtils;
import com.samsung.android.sm.dev.DCPreference;

import anomaly.display.BackgroundTask;
import anomaly.display.SwitchPreferenceHelper;
import app.maintenance.PolicyParser;
import app.priridex.AppUtils;
import app.velmelin.utils.VelmelinUtils;
import dashboard.status.StatusPresenter;
import debug.test.TestPreferenceHandler;
import policy.PolicyData;
import kd.ScpmSetting;
import app.battery.BatteryDBUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Random;

public final class DevTestPreferenceListener implements Preference.OnPreferenceClickListener {
    /**
     * Modes 0 to 8 have explicit cases; any other value runs the SCPM summary in default.
     */
    public final int mode;
    public final Context context;
    /**
     * The row that each case writes its result text to.
     */
    public final DCPreference preference;

    public DevTestPreferenceListener(Context context, DCPreference preference, int i) {
        this.mode = i;
        this.context = context;
        this.preference = preference;
    }

    public DevTestPreferenceListener(DCPreference preference, Context context, int i) {
        this.mode = i;
        this.preference = preference;
        this.context = context;
    }

    public DevTestPreferenceListener(TestMenuCategory category, Context context, DCPreference preference, int i) {
        this.mode = i;
        this.context = context;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SharedPreferences prefs;
        switch (this.mode) {
            case 0: {
                Context context = this.context;
                // The picker allows 0 to 100 even though the dialog message says only 0 or 1 is
                // valid; the value is read by PowerTestClickListener, which receives the picker
                // and the row.
                SeslNumberPicker numberPicker = new SeslNumberPicker(context, null);
                numberPicker.setMinValue(0);
                numberPicker.setMaxValue(100);
                // FOCUS_BLOCK_DESCENDANTS keeps the picker's children from taking focus.
                numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                // Without wrapping, scrolling past 100 stops there instead of rolling over to 0.
                numberPicker.setWrapSelectorWheel(false);
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
                mBuilder.setTitle("Put number").setMessage("Only 0 or 1 is valid").setView(numberPicker).setPositiveButton("Send", new PowerTestClickListener(context, numberPicker, this.preference));
                AlertDialog mAlertDialog = mBuilder.create();
                mAlertDialog.show();
                break;
            }
            case 1: {
                Context context = this.context;
                String section = context.getString(R.string.screenID_MelvoTia);
                prefs = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
                SharedPreferences.Editor mEditor = prefs.edit();
                new Random();
                new Random();
                // Each part falls back to a default of 3, 30 or 20, so with nothing stored the
                // text is "3:30:20". Parts are not zero-padded: hour 9, minute 5, second 0 gives
                // "9:5:0".
                String abnomalityResetTime = Integer.toString(prefs.getInt("key_abnormal_reset_random_time_hour", 3)) + ":" + Integer.toString(prefs.getInt("key_abnormal_reset_random_time_min", 30)) + ":" + Integer.toString(prefs.getInt("key_abnormal_reset_random_time_second", 20));
                String log = "MemoryLow reboot time " + abnomalityResetTime;
                Toast.makeText(context, log, Toast.LENGTH_LONG).show();
                this.preference.H(log);
                return true;
            }
            case 2:
                // Shows an empty summary when no caution time has been recorded.
                this.preference.H(this.context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE).getString("key_auto_care_caution_noti_occur_time", ""));
                break;
            case 3:
                // Cases 3 and 4 differ only in the source label passed.
                DebugMenuCategory.sendMemoryLowIntent(this.context, "PLATFORM");
                this.preference.H("send intent successfully");
                break;
            case 4:
                DebugMenuCategory.sendMemoryLowIntent(this.context, "KERNEL");
                this.preference.H("send intent successfully");
                break;
            case 5: {
                Context context = this.context;
                String section = context.getString(R.string.screenID_MelvoTia);
                SharedPreferences sharedPreferences = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
                sharedPreferences.edit();
                new Random();
                new Random();
                // Same format and defaults as case 1, but it only updates the row and shows no
                // toast.
                String resetTime = Integer.toString(sharedPreferences.getInt("key_abnormal_reset_random_time_hour", 3)) + ":" + Integer.toString(sharedPreferences.getInt("key_abnormal_reset_random_time_min", 30)) + ":" + Integer.toString(sharedPreferences.getInt("key_abnormal_reset_random_time_second", 20));
                this.preference.H(resetTime);
                break;
            }
            case 6: {
                Context context = this.context;
                SharedPreferences.Editor editor = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
                new Random();
                new Random();
                StringBuilder builder = new StringBuilder("Auto Optimization Time : ");
                prefs = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
                SharedPreferences.Editor timeEditor = prefs.edit();
                new Random();
                long realTime = System.currentTimeMillis();
                Calendar nTimeCal = Calendar.getInstance();
                nTimeCal.setTimeInMillis(realTime);
                // Uses today's date with the stored hour (default 3), the stored minute (default
                // 0) and second 30, and milliseconds carried over from now. If that moment is not
                // after now, it moves one day ahead: at 10:00 with the defaults, the result is
                // 03:00:30 tomorrow.
                nTimeCal.set(0 + Calendar.HOUR_OF_DAY, prefs.getInt("auto_opt_time_hour", 3));
                nTimeCal.set(0 + Calendar.MINUTE, prefs.getInt("auto_opt_time_min", 0));
                nTimeCal.set(0 + Calendar.SECOND, 30);
                if (nTimeCal.getTimeInMillis() <= realTime) {
                    nTimeCal.add(0 + Calendar.DATE, 1);
                }
                builder.append(nTimeCal.getTime());
                String summary = builder.toString();
                this.preference.H(summary);
                // After the summary is shown, a fresh random hour and minute are committed
                // synchronously through helper.secondary, and only then is the daily alarm
                // scheduled.
                BackgroundTask mFplAnalyzer = new BackgroundTask(context, 9);
                SwitchPreferenceHelper helper = (SwitchPreferenceHelper) mFplAnalyzer.helper;
                int randomHour = mFplAnalyzer.getRandomHour();
                SharedPreferences.Editor hourEditor = helper.secondary;
                hourEditor.putInt("auto_opt_random_time_hour", randomHour);
                hourEditor.commit();
                int randomMinute = mFplAnalyzer.getRandomMinute();
                SharedPreferences.Editor minuteEditor = helper.secondary;
                minuteEditor.putInt("auto_opt_random_time_min", randomMinute);
                minuteEditor.commit();
                new AppUtils(8, context, mFplAnalyzer, false).scheduleDailyAlarm();
                Toast.makeText(context, summary, Toast.LENGTH_LONG).show();
                return true;
            }
            case 7: {
                Context context = this.context;
                // Anything other than "1", including the default "0" when the value is unset,
                // counts as disabled, so the toggle then turns it on.
                boolean isLogEnabled = "1".equals(BatteryDBUtils.getValue(context.getContentResolver(), "ConfigCompTracing", "0"));
                // The dump entry is saved before the new value is written.
                new TestPreferenceHandler(context).saveDump("ComponentTracker", "set new value to " + (!isLogEnabled), System.currentTimeMillis());
                BatteryDBUtils.putValue(context.getContentResolver(), "ConfigCompTracing", !isLogEnabled ? "1" : "0");
                this.preference.H(!isLogEnabled ? "ON (Currently enabled)" : "OFF (Currently disabled)");
                break;
            }
            case 8: {
                Context context = this.context;
                // Local policies come from a log file and server policies from StatusPresenter
                // data; both are decrypted and parsed the same way.
                String payload = VelmelinUtils.readLogFile(context);
                StatusPresenter mAlarmManager = new StatusPresenter(context, "dc-delete-file-settings-d3b2");
                String readPayload = VelmelinUtils.decryptPayload(payload);
                ArrayList policiesLocal = new PolicyParser(context).parse(readPayload);
                StringBuilder local = new StringBuilder();
                Iterator it = policiesLocal.iterator();
                while (it.hasNext()) {
                    PolicyData policy = (PolicyData) it.next();
                    local.append(policy.getKey());
                    // Each key is followed by ", ", so both lists end with a trailing separator,
                    // for example "Server:a, b, " then a new line and "Local:a, ".
                    local.append(", ");
                }
                String policies = VelmelinUtils.decryptPayload(mAlarmManager.getData());
                ArrayList policiesServer = new PolicyParser(context).parse(policies);
                StringBuilder server = new StringBuilder();
                Iterator it2 = policiesServer.iterator();
                while (it2.hasNext()) {
                    PolicyData policy = (PolicyData) it2.next();
                    server.append(policy.getKey());
                    server.append(", ");
                }
                this.preference.H("Server:" + server + "\n" + "Local:" + local);
                break;
            }
            default: {
                Context context = this.context;
                ScpmSetting mSetting = ScpmManagerFactory.createManager(context).getScpmData();
                // Reports whether SDK(C) is available, otherwise SDK(S), along with the stored
                // policy version and master switch.
                String summary = "ScpmSdk : " + (ScpmUtils.isSdkCAvailable(context) ? "SDK(C)" : "SDK(S)") + "\n" + "PolicyVersion : " + mSetting.policyVersion + "\n" + "CleanerAlert : " + mSetting.masterSwitch;
                this.preference.H(summary);
                break;
            }
        }
        return true;
    }
}
