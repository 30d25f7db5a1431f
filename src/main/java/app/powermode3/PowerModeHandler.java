/*
 * Works out why a power-saving mode is disabled, and handles debug preference clicks, a
 * policy-switch event and an agreement-popup cancel. computeDisableReason runs ordered checks for
 * an early reason code, then a second block that can replace it. Each nonzero result is written as
 * a key/value row to a logging content provider through insertDumpRecord. The handler's type picks
 * which action a preference click runs. The constructors that take a context also store the new
 * handler in a static field read by getInstance.
 */
package app.powermode3;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.q_2;

import app.battery.PowerSavingNudgeHelper;
import app.batterysaver.BatterySaverUtils;
import app.compat.GlobalCompat;
import app.glance2.GlanceHelper;
import app.compat.LocalCompat;
import app.devicesecurity.EulaNotifier;
import app.dump2.DumpRecord;
import app.log.LogUtil;
import app.logging2.SALogger;
import app.malware.BridgeEventHandler;
import app.notification.NotificationHelper;
import app.provider.contract.LoggingColumns;
import app.request.queue.AlreToConfig;
import text.StringUtils;
import app.util.DesktopModeUtils;
import app.util.DeviceInfoUtils;
import app.zalbemex.EventType;

import com.samsung.android.lool.R;
import com.samsung.android.sm.dev.TestAnomalyListActivity;

public class PowerModeHandler implements BridgeEventHandler, q_2 {
  /**
   * Stays null after the int-only constructor until set directly; every instance method reads it.
   */
  public Context context;
  public final int type;

    public PowerModeHandler(int type) {
        this.type = type;
    }

    public PowerModeHandler(Context context) {
        // Type 7 sends a click to the final else branch of m, which starts the
        // suspicious-notification service.
        this.type = 7;
        // Keeps the application context, not the context passed in; the two-argument constructor
        // keeps its context as given.
        this.context = context.getApplicationContext();
        sInstance = this;
    }

    /** The handler made last with a context; null until one is. */
    private static PowerModeHandler sInstance;

    public static PowerModeHandler getInstance() {
        return sInstance;
    }

    /**
     * RUN_TO_CHINA_POLICY and RUN_TO_GLOBAL_POLICY ask the policy test service to move to the China
     * or the global policy.
     */
    public void dispatch(EventType eventType) {
        // Any event other than RUN_TO_CHINA_POLICY, not only RUN_TO_GLOBAL_POLICY, sends
        // to_china_policy as false.
        boolean toChina = eventType == EventType.RUN_TO_CHINA_POLICY;
        Intent intent = new Intent("com.samsung.android.sm.ACTION_TEST_POLICY_IN_CHINA");
        intent.setPackage(AlreToConfig.resolveConfigPackageName());
        intent.putExtra("action", "com.samsung.android.sm.ACTION_TEST_POLICY_IN_CHINA");
        intent.putExtra("to_china_policy", toChina);
        context.startService(intent);
    }

    /**
     * A failed insert is logged and swallowed, so callers never see an error.
     */
    public void insertDumpRecord(String key, String value, long timeStamp) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", key);
        contentValues.put("value", value);
        contentValues.put("timeStamp", Long.valueOf(timeStamp));
        try {
            this.context.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
        } catch (Error | Exception e) {
            Log.w("SmDump", "IllegalArgumentException" + e.toString());
        }
    }

    /** The disable reason in force, as computeDisableReason. */
    public int getCurrentMode() {
        return computeDisableReason();
    }

    /** The disable reason in force, as computeDisableReason. */
    public int currentMode() {
        return computeDisableReason();
    }

    /**
     * Returns 0 when no check matches. The first block stops at the first match, in order: 1, then
     * 2, 4, 6, 7. The second block may replace that result with 2 or 5.
     */
    public int computeDisableReason() {
        Context context = this.context;
        int reason = 0;
        // Reason 1 needs both an older SESL and a connected external display; with a newer SESL
        // the display is not checked.
        if (!GlanceHelper.isSeslAtLeast170500() && DesktopModeUtils.isExternalDisplayConnected(context)) {
            reason = 1;
        } else {
            Uri restrictionPolicyUri = GlobalCompat.getRestrictionPolicyUri();
            // A null restriction URI counts as allowed, so reason 2 is then decided only by the
            // settings-change check.
            if (!(restrictionPolicyUri != null ?
                    GlobalCompat.isRestrictionPolicyEnabled(context, restrictionPolicyUri, "isPowerSavingModeAllowed", new String[]{String.valueOf(false)}) : true)) {
                reason = 2;
            } else if (LocalCompat.isSettingsChangeRestricted(context, false)) {
                reason = 2;
            } else {
                ((TelephonyManager) context.getSystemService("phone")).getCallState();
                if (DeviceInfoUtils.isDemoDevice(context)) {
                    reason = 4;
                } else if (77 == GlobalCompat.getMyUserId()) {
                    reason = 6;
                } else if (DeviceInfoUtils.isSecondaryUserProfile()) {
                    reason = 7;
                }
            }
        }
        // The second block runs whatever the first block found. For example, an older SESL with an
        // external display gives 1, which becomes 5 if both KeyValue checks pass, no password
        // change is requested, battery saver is on and low_power is not 1.
        KeyValue keyValue = new KeyValue(context);
        // A missing low_power setting reads as -1, so it counts as off just like 0.
        boolean lowPowerOn = Settings.Global.getInt(context.getContentResolver(), "low_power", -1) == 1;
        if (keyValue.isIgnoringBatteryOptimizations() && keyValue.isPolicyEnabled()) {
            // Whether the Knox password policy currently requests a password change
            boolean passwordChangeRequested = false;
            try {
                Uri uri = Uri.parse("content://com.sec.knox.provider/PasswordPolicy2");
                Cursor c = context
                        .getContentResolver()
                        .query(uri, new String[]{"isChangeRequested"}, "isChangeRequested", null, null);

                if (c != null) {
                    // Any Throwable while reading closes the cursor before it is rethrown; a close
                    // failure is attached as suppressed.
                    try {
                        if (c.moveToFirst()) {
                            passwordChangeRequested = c.getInt(c.getColumnIndex("isChangeRequested")) == 1;
                        }
                    } catch (Throwable e2) {
                        try {
                            c.close();
                        } catch (Throwable e4) {
                            e2.addSuppressed(e4);
                        }
                        throw e2;
                    }
                }
                if (c != null) {
                    c.close();
                }
            } catch (Exception e5) {
                Log.e("EdmUtils", "err", e5);
            }
            // If the query failed or returned no row, passwordChangeRequested stays false and no
            // password change is assumed.
            if (!passwordChangeRequested) {
                if (BatterySaverUtils.isEnabled(context) && !lowPowerOn) {
                    reason = 5;
                }
            } else {
                // A requested password change gives 2 even when battery saver is on.
                reason = 2;
            }
        }
        // Logged on every call, including when the reason is 0.
        LogUtil.logWithPrefix(reason, "MidPowerModeDisable reason:", "PowerModeDisable");
        if (reason != 0) {
            // Only nonzero reasons are recorded. Creating this handler also makes it the instance
            // that getInstance returns.
            new PowerModeHandler(context).insertDumpRecord("MidPowerModeDisable", StringUtils.concat("reason:", reason), System.currentTimeMillis());
        }
        return reason;
    }

    /**
     * Builds a DumpRecord without storing it and reads no context.
     */
    public static DumpRecord createEntry(String key, String value, long timeStamp) {
        DumpRecord dumpRecord = new DumpRecord();
        dumpRecord.key = key;
        dumpRecord.value = value;
        dumpRecord.timeStamp = timeStamp;
        return dumpRecord;
    }

    @Override
    public boolean m(Preference preference) {
        int type = this.type;
        if (type == 2) {
            Intent sleepIntent = new Intent("com.sec.android.mars.APP_SLEEP_NOTIFY");
            sleepIntent.setPackage(AlreToConfig.resolveConfigPackageName());
            sleepIntent.putExtra("type", "sleep");
            context.sendBroadcast(sleepIntent);
        } else if (type == 3) {
            Intent anomalyListIntent = new Intent();
            anomalyListIntent.setClass(context, TestAnomalyListActivity.class);
            anomalyListIntent.putExtra("type", "anomaly_sub");
            context.startActivity(anomalyListIntent);
        } else if (type == 4) {
            // Sets the dialog-showing count to 0 before asking the service to move to the China
            // policy.
            PowerSavingNudgeHelper.setDialogShowingCount(context, 0);
            Intent intent = new Intent();
            intent.setPackage(AlreToConfig.resolveConfigPackageName());
            intent.putExtra("action", "com.samsung.android.sm.ACTION_TEST_POLICY_IN_CHINA");
            intent.putExtra("to_china_policy", true);
            intent.setAction("com.samsung.android.sm.ACTION_TEST_POLICY_IN_CHINA");
            context.startService(intent);
            Toast.makeText(context, "start service", Toast.LENGTH_SHORT).show();
            return true;
        } else if (type == 5) {
            Context context = this.context;
            // The preferences file and the removed key share one name; apply writes the change
            // without waiting.
            SharedPreferences.Editor sharedPreferenceEditor = context.getSharedPreferences("pref_key_power_share_timer_test_mode", Context.MODE_PRIVATE).edit();
            sharedPreferenceEditor.remove("pref_key_power_share_timer_test_mode");
            sharedPreferenceEditor.apply();
            Toast.makeText(context, "Timer reset completed", Toast.LENGTH_SHORT).show();
        } else {
            Intent suspiciousIntent = new Intent("com.samsung.android.sm.ACTION_SUSPICIOUS_NOTIFICATION_SERVICE");
            // Aimed at this app's own package, unlike the other intents, which target the resolved
            // config package.
            suspiciousIntent.setPackage(context.getPackageName());
            context.startService(suspiciousIntent);
        }
        return true;
    }

    public PowerModeHandler(Context context, int type) {
        this.type = type;
        this.context = context;
        sInstance = this;
    }

    @Override
    public void handle() {
        Log.i("SB_EulaIgnore", "handle");
        Context context = this.context;
        SALogger.insertEventLog(context.getString(R.string.screenID_EULAAntiMalwarePopup), context.getString(R.string.eventID_EULA_AntiMalwarePopup_Cancel));
        NotificationHelper.cancelNotification(context, 3003);
        EulaNotifier eula = new EulaNotifier();
        eula.context = context;
        eula.markEulaDecided();
    }
}
