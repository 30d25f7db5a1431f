/*
 * Click handler for test-menu preferences. actionType, fixed at construction, picks one of ten
 * branches in m, and every branch returns true. Depending on the branch, it opens a number-picker
 * dialog, reads values from shared preferences or settings and shows them, or changes state (sends
 * a memory-low broadcast, toggles a tracing flag, or stores an auto-optimization schedule and
 * starts a job), then reports text through the preference's H. The three constructors differ only
 * in argument order, and the TestCategory one ignores its category.
 */
package app.zalbemex;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.picker.widget.SeslNumberPicker;
import androidx.preference.Preference;
import androidx.preference.q_2;

import app.cylevia.SecurityPrefs;
import app.battery.BatteryDBUtils;
import app.powermode3.PowerModeHandler;
import app.scheduler.SettingsScheduler;
import app.brimevia.parser.FileRecordReader;
import alarm.AutoOptimizationJob;
import welratia.scpm.DcScpmHelper;
import scpmdata.ScpmData;
import model.UsageRecord;
import storage.StorageUtils;

import com.samsung.android.lool.R;
import com.samsung.android.sm.cleaner.scpm.ScpmManagerFactory;
import com.samsung.android.sm.cleaner.scpm.ScpmUtils;
import com.samsung.android.sm.dev.DCPreference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public final class TestMenuClickListener implements q_2 {
    public final int actionType;
    public final Context context;
    public final DCPreference preference;

    public TestMenuClickListener(Context context, DCPreference preference, int actionType) {
        this.actionType = actionType;
        this.context = context;
        this.preference = preference;
    }

    @Override
    public final boolean m(Preference preference) {
        Calendar calendar;
        switch (actionType) {
            case 0:
                Context context = this.context;
                // The picker allows 0 to 100 without wrap-around. TestDialogClickListener reads
                // its value when Send is pressed; it is built with the three-argument constructor,
                // so it takes the broadcast action.
                SeslNumberPicker seslNumberPicker = new SeslNumberPicker(context, null);
                seslNumberPicker.setMinValue(0);
                seslNumberPicker.setMaxValue(100);
                // FOCUS_BLOCK_DESCENDANTS keeps the picker's child views, such as its text field,
                // from taking focus.
                seslNumberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                seslNumberPicker.setWrapSelectorWheel(false);
                new AlertDialog.Builder(context).setTitle("Put number").setMessage("Only 0 or 1 is valid").setView(seslNumberPicker).setPositiveButton("Send", new TestDialogClickListener(this.context, seslNumberPicker, this.preference)).create().show();
                return true;
            case 1:
                this.context.getString(R.string.screenID_MelvoTia);
                SharedPreferences sharedPreferences = this.context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
                sharedPreferences.edit();
                new Random();
                new Random();
                // Defaults apply when keys are missing: hour 3, minute 30 and second 20 give
                // "3:30:20". Parts are not zero-padded, so 3, 5 and 7 give "3:5:7".
                int abnormalHour = sharedPreferences.getInt("key_abnormal_reset_random_time_hour", 3);
                String resetTime = abnormalHour + ":" + sharedPreferences.getInt("key_abnormal_reset_random_time_min", 30) + ":" + sharedPreferences.getInt("key_abnormal_reset_random_time_second", 20);
                Toast.makeText(this.context, "MemoryLow reboot time " + resetTime, Toast.LENGTH_LONG).show();
                this.preference.H("MemoryLow reboot time " + resetTime);
                return true;
            case 2:
                // Shows the stored occurrence time as is, or an empty string if the key was never
                // written.
                this.preference.H(this.context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE).getString("key_auto_care_caution_noti_occur_time", ""));
                return true;
            case 3:
                // Cases 3 and 4 differ only in the source string passed; the summary is set once
                // the call returns.
                DevTestMenuPage.sendMemoryLowBroadcast(this.context, "PLATFORM");
                this.preference.H("send intent successfully");
                return true;
            case 4:
                DevTestMenuPage.sendMemoryLowBroadcast(this.context, "KERNEL");
                this.preference.H("send intent successfully");
                return true;
            case 5:
                this.context.getString(R.string.screenID_MelvoTia);
                SharedPreferences sharedPreferences2 = this.context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
                sharedPreferences2.edit();
                new Random();
                new Random();
                int savedHour = sharedPreferences2.getInt("key_abnormal_reset_random_time_hour", 3);
                // Same read as case 1 with the same defaults, but the time goes only to the
                // preference and no toast is shown.
                this.preference.H(savedHour + ":" + sharedPreferences2.getInt("key_abnormal_reset_random_time_min", 30) + ":" + sharedPreferences2.getInt("key_abnormal_reset_random_time_second", 20));
                return true;
            case 6:
                this.context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
                new Random();
                new Random();
                StringBuilder sb = new StringBuilder("Auto Optimization Time : ");
                SharedPreferences sharedPreferences3 = this.context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE);
                sharedPreferences3.edit();
                new Random();
                long currentTimeMillis = System.currentTimeMillis();
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(currentTimeMillis);
                // Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND, so this gives
                // today at the saved hour and minute (defaults 3 and 0) plus 30 seconds.
                instance.set(11, sharedPreferences3.getInt("auto_opt_time_hour", 3));
                instance.set(12, sharedPreferences3.getInt("auto_opt_time_min", 0));
                instance.set(13, 30);
                // If that moment is not in the future, it moves to the next day through field 5,
                // DAY_OF_MONTH. For example, at 10:00 with the defaults, 03:00:30 today has
                // passed, so tomorrow 03:00:30 is shown.
                if (instance.getTimeInMillis() > currentTimeMillis) {
                    calendar = instance;
                } else {
                    instance.add(5, 1);
                    calendar = instance;
                }
                String timeText = sb.append(calendar.getTime()).toString();
                this.preference.H(timeText);
                Context context2 = this.context;
                // The displayed time comes from the auto_opt_time_* keys, while the values stored
                // below go to the auto_opt_random_time_* keys from getSize and getTotal. Both are
                // committed before the job is executed.
                SettingsScheduler settingsScheduler = new SettingsScheduler(context2, 7);
                SecurityPrefs securityPrefs = (SecurityPrefs) settingsScheduler.extra;
                int randomHour = settingsScheduler.getSize();
                SharedPreferences.Editor editor = securityPrefs.editor;
                editor.putInt("auto_opt_random_time_hour", randomHour);
                editor.commit();
                int randomMinute = settingsScheduler.getTotal();
                SharedPreferences.Editor editor2 = securityPrefs.editor;
                editor2.putInt("auto_opt_random_time_min", randomMinute);
                editor2.commit();
                // The job gets code 11 and the same scheduler whose values were just saved.
                new AutoOptimizationJob(11, context2, settingsScheduler).execute();
                Toast.makeText(this.context, timeText, Toast.LENGTH_LONG).show();
                return true;
            case 7:
                Context context3 = this.context;
                // A missing value counts as "0", so the first tap turns tracing on. The change is
                // recorded as a dump record before the new value is written, and the summary
                // reports the new state.
                boolean equals = "1".equals(BatteryDBUtils.getValue(context3.getContentResolver(), "ConfigCompTracing", "0"));
                new PowerModeHandler(context3).insertDumpRecord("ComponentTracker", "set new value to " + (!equals), System.currentTimeMillis());
                BatteryDBUtils.putValue(context3.getContentResolver(), "ConfigCompTracing", !equals ? "1" : "0");
                this.preference.H(!equals ? "ON (Currently enabled)" : "OFF (Currently disabled)");
                return true;
            case 8:
                Context context4 = this.context;
                // Decodes the local policy and the one from DcScpmHelper, parses each into a
                // UsageRecord list and lists their count values. Each value is followed by ", ",
                // so counts 3 and 5 give "3, 5, ".
                String localPolicy = StorageUtils.getLocalPolicy(context4);
                DcScpmHelper dcScpmHelper = new DcScpmHelper(context4, "dc-delete-file-settings-d3b2");
                String localJson = StorageUtils.decodePolicy(localPolicy);
                FileRecordReader fileRecordReader = new FileRecordReader(context4);
                ArrayList<UsageRecord> localRecords = fileRecordReader.parseDataFromJson(localJson);
                StringBuilder localItems = new StringBuilder();
                for (UsageRecord usageRecord : localRecords) {
                    localItems.append(usageRecord.count);
                    localItems.append(", ");
                }
                String policyData = dcScpmHelper.getPolicyData();
                String serverJson = StorageUtils.decodePolicy(policyData);
                FileRecordReader fileRecordReader2 = new FileRecordReader(context4);
                ArrayList<UsageRecord> serverRecords = fileRecordReader2.parseDataFromJson(serverJson);
                StringBuilder serverItems = new StringBuilder();
                for (UsageRecord usageRecord2 : serverRecords) {
                    serverItems.append(usageRecord2.count);
                    serverItems.append(", ");
                }
                this.preference.H("Server:" + serverItems + "\nLocal:" + localItems);
                return true;
            default:
                // Reached for any actionType not handled above. Reports which SDK ScpmUtils finds
                // available, plus the policy version and cleaner-alert value from the manager's
                // data.
                ScpmData scpmData = ScpmManagerFactory.createManager(this.context).getScpmData();
                Context context5 = this.context;
                DCPreference dcPreference = this.preference;
                StringBuilder summary = new StringBuilder("ScpmSdk : ").append(ScpmUtils.isSdkCAvailable(context5) ? "SDK(C)" : "SDK(S)").append("\nPolicyVersion : ").append(scpmData.policyVersion).append("\nCleanerAlert : ");
                dcPreference.H(summary.append(scpmData.cleanerAlert).toString());
                return true;
        }
    }

    /**
     * Same fields as the first constructor, with the arguments in a different order.
     */
    public TestMenuClickListener(DCPreference preference, Context context, int actionType) {
        this.actionType = actionType;
        this.preference = preference;
        this.context = context;
    }

    public TestMenuClickListener(TestCategory category, Context context, DCPreference preference, int actionType) {
        this.actionType = actionType;
        this.context = context;
        this.preference = preference;
    }
}
