package debug.test;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.preference.Preference;

import app.analytics.util.DesktopModeUtils;
import app.analytics.util.DeviceInfoUtils;
import app.automation.settings.DebugLog;
import app.format.FormatUtils;
import app.glance2.GlanceHelper;
import app.powermode.AdaptiveChargeReceiver;
import app.batterysaver.BatterySaverUtils;

import com.samsung.android.sm.battery.service.AppWidgetUnbindNotificationService;
import com.samsung.android.sm.dev.TestAnomalyListActivity;
import com.samsung.android.sm.dev.TestPririDexListActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import logging.AppLog;
import app.compat.GlobalCompat;
import app.compat.LocalCompat;
import app.provider.contract.LoggingColumns;
import hqm.HqmPackageProvider;

/**
 * Preference click handler whose action is chosen by mode. It also computes the mid power mode
 * disable reason and writes dump rows.
 */
public class TestPreferenceHandler implements Preference.OnPreferenceClickListener {
    public Context context;
    public final int mode;

    public TestPreferenceHandler() {
        // Mode 1 has no case, so it takes the default branch.
        this.mode = 1;
    }

    public TestPreferenceHandler(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    public static DumpEntry newEntry(String key, String value, long timeStamp) {
        DumpEntry dumpEntry = new DumpEntry();
        dumpEntry.key = key;
        dumpEntry.value = value;
        dumpEntry.timeStamp = timeStamp;
        return dumpEntry;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Only modes 2 to 5 have their own case. Any other mode, including 0 and 1, opens the
        // storage dialog.
        switch (this.mode) {
            default:
                try {
                    Intent intent = new Intent("com.samsung.android.sm.ACTION_STORAGE_DIALOG");
                    intent.putExtra("low_space_threshold", 1000L);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an
                    // activity. Failures are swallowed, and the click still counts as handled.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                    return true;
                } catch (Exception unused) {
                    return true;
                }
            case 2:
                Context context = this.context;
                PackageManager packageManager = context.getPackageManager();
                // The first listed package is used, and its package name is
                // kept if its label cannot be loaded.
                List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                ArrayList packageNames = new ArrayList();
                Iterator<ApplicationInfo> it = installedApplications.iterator();
                while (it.hasNext()) {
                    packageNames.add(it.next().packageName);
                }
                String label = (String) packageNames.get(0);
                try {
                    label = context.getPackageManager().getPackageInfo(label, 0).applicationInfo
                            .loadLabel(context.getPackageManager()).toString();
                } catch (PackageManager.NameNotFoundException unused2) {
                    DebugLog.log("NameNotFoundException : ", label, "AbnormalAppTest");
                }
                Intent unbindIntent = new Intent(context, AppWidgetUnbindNotificationService.class);
                unbindIntent.setAction("com.samsung.android.sm.ACTION_TEST_APP_WIDGET_UNBIND");
                unbindIntent.putExtra("appWidgetPackageName", label);
                context.startService(unbindIntent);
                return true;
            case 3:
                Intent anomalyListIntent = new Intent();
                Context context2 = this.context;
                anomalyListIntent.setClass(context2, TestAnomalyListActivity.class);
                anomalyListIntent.putExtra("action_type", 0);
                context2.startActivity(anomalyListIntent);
                return true;
            case 4:
                Intent autoResetIntent = new Intent();
                autoResetIntent.setComponent(new ComponentName(HqmPackageProvider.PACKAGE_NAME, "com.samsung.android.sm.contextagent.AutoResetTrigger"));
                Context context3 = this.context;
                context3.startService(autoResetIntent);
                Toast.makeText(context3, "Auto restart condition api test : PASS", Toast.LENGTH_LONG).show();
                return true;
            case 5:
                Intent pririDexListIntent = new Intent();
                Context context4 = this.context;
                pririDexListIntent.setClass(context4, TestPririDexListActivity.class);
                context4.startActivity(pririDexListIntent);
                return true;
        }
    }

    // Returns 0 when the mode is not disabled, otherwise the disable reason code.
    public int getDisableReason() {
        Context context = this.context;
        int reason = 2;
        int baseReason;
        // Check order sets the reason. 1 means external display on an older SESL, 2 means not
        // allowed or AI power saving active, 4 means device, 6 means state 77, 7 means build, and
        // 0 means none.
        if (!GlanceHelper.isSeslAtLeast170500() && DesktopModeUtils.isExternalDisplayAvailable(context)) {
            baseReason = 1;
        } else {
            Uri uri = GlobalCompat.getRestrictionPolicyUri();
            // With no provider URI, power saving counts as allowed.
            boolean allowed = uri != null
                    ? GlobalCompat.isRestrictionPolicyEnabled(context, uri, "isPowerSavingModeAllowed", new String[]{String.valueOf(false)})
                    : true;
            if (allowed && !LocalCompat.isSettingsChangeRestricted(context, false)) {
                ((TelephonyManager) context.getSystemService("phone")).getCallState();
                if (app.util.DeviceInfoUtils.isDemoDevice(context)) {
                    baseReason = 4;
                } else if (77 == GlobalCompat.getMyUserId()) {
                    baseReason = 6;
                } else if (app.util.DeviceInfoUtils.isSecondaryUserProfile()) {
                    baseReason = 7;
                } else {
                    baseReason = 0;
                }
            } else {
                baseReason = 2;
            }
        }
        AdaptiveChargeReceiver sCurrentMonitor = new AdaptiveChargeReceiver(context);
        // The default of -1 makes a missing setting count as off.
        boolean lowPowerOn = Settings.Global.getInt(context.getContentResolver(), "low_power", -1) == 1;
        // Only an enabled and enforced monitor can replace the base reason. It yields 5 when
        // Velmelin restricts and low power is off.
        if (sCurrentMonitor.isEnabled() && sCurrentMonitor.isEnforced()) {
            // A pending Knox password change keeps reason 2.
            Uri uri = Uri.parse("content://com.sec.knox.provider/PasswordPolicy2");
            int changeRequested = 0;
            // A failed or empty query leaves changeRequested at 0, so it is treated as no change
            // requested.
            try (Cursor cursor = context.getContentResolver()
                    .query(uri, new String[]{"isChangeRequested"}, "isChangeRequested", null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    changeRequested = cursor.getInt(cursor.getColumnIndex("isChangeRequested"));
                }
            } catch (Exception e) {
                Log.e("EdmUtils", "err", e);
            }
            if (changeRequested != 1) {
                if (BatterySaverUtils.isEnabled(context) && !lowPowerOn) {
                    reason = 5;
                } else {
                    reason = baseReason;
                }
            }
        } else {
            reason = baseReason;
        }
        AppLog.debug(reason, "MidPowerModeDisable reason:", "PowerModeDisable");
        // Only nonzero reasons are dumped, through a handler holding the application context.
        if (reason != 0) {
            new TestPreferenceHandler(context).saveDump("MidPowerModeDisable", FormatUtils.concatStringInt("reason:", reason), System.currentTimeMillis());
        }
        return reason;
    }

    /**
     * Writes one dump row with key, value and timestamp.
     */
    public void saveDump(String key, String value, long timeStamp) {
        Context context = this.context;
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", key);
        contentValues.put("value", value);
        contentValues.put("timeStamp", Long.valueOf(timeStamp));
        try {
            context.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
        } catch (Exception | Error e) {
            Log.w("SmDump", "IllegalArgumentException" + e.toString());
        }
    }

    /**
     * Mode 0 keeps the application context, so this handler can outlive the caller's context.
     */
    public TestPreferenceHandler(Context context) {
        this.mode = 0;
        this.context = context.getApplicationContext();
    }
}
