/*
 * Backs up and restores the automatic-restart schedule: an enabled flag, a multi-day value, and an
 * hour and minute, all ints where -1 marks an unsupported or unset value. collectData reads the
 * live state, writeToXml emits it under an AutoRestart element, and readFromXml parses it back
 * from /BackupElements/AutoRestart/item. restoreData applies the values through an
 * AutoRebootAlarmScheduler and inserts a log row into LoggingColumns.CONTENT_URI for each step.
 * Data with enabled == -1 produces no element at all.
 */
package app.backup;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.util.Calendar;
import java.util.Random;

import autoreset.AutoRebootAlarmScheduler;
import autoreset.AutoRebootConfig;
import autoreset.AutoRebootPrefs;
import app.backup.model.AutoRestartData;
import app.backup.xml.BackupXmlParser;
import app.backup.xml.BackupXmlWriter;
import app.analytics.util.NamedContext;
import app.analytics.util.RebootUtils;
import reboot.history.WelvoLioDbHelper;
import app.provider.contract.LoggingColumns;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import util.common.CommonUtils;

public final class AutoRestartBackupModule implements BackupModule {


    public static void parseXml(AutoRestartData autoRestartData, NodeList nodeList) {
        if (nodeList == null) {
            return;
        }
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node item = nodeList.item(i);
            String nameAttribute = CommonUtils.getNameAttribute(item);
            if ("key_auto_reset_enabled".equals(nameAttribute)) {
                // Unreadable content falls back to -1, the same value that writeToXml and
                // restoreData treat as unsupported or unset. Keys that are not found keep the
                // AutoRestartData defaults.
                autoRestartData.enabled = CommonUtils.getIntContent(item, -1);
            } else if ("key_auto_reset_multi_day".equals(nameAttribute)) {
                autoRestartData.multiDay = CommonUtils.getIntContent(item, -1);
            } else if ("key_auto_reset_time_hour".equals(nameAttribute)) {
                autoRestartData.hour = CommonUtils.getIntContent(item, -1);
            } else if ("key_auto_reset_time_min".equals(nameAttribute)) {
                autoRestartData.minute = CommonUtils.getIntContent(item, -1);
            }
        }
        SemLog.i("BnrHelper", autoRestartData.toString());
    }

    @Override
    public final Object readFromXml(BackupXmlParser xmlReader) {
        AutoRestartData autoRestartData = new AutoRestartData();
        try {
            parseXml(autoRestartData, xmlReader.selectNodes("/BackupElements/AutoRestart/item"));
        } catch (Exception e) {
            Log.w("BnrModuleAutoRestart", "getNodeList err", e);
        }
        return autoRestartData;
    }

    @Override
    public final Object collectData(Context context) {
        AutoRestartData autoRestartData = new AutoRestartData();
        // Only the two kept content resolvers are used; the other results are discarded.
        context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
        ContentResolver contentResolver = context.getContentResolver();
        new Random();
        context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
        context.getContentResolver();
        new Random();
        context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE).edit();
        ContentResolver contentResolver2 = context.getContentResolver();
        new Random();
        new Random();
        // enabled is 1 or 0 on models that allow auto reboot and -1 otherwise. The -1 later makes
        // writeToXml skip the element and restoreData refuse the data.
        if (AutoRebootConfig.isAutoRebootAllowed()) {
            autoRestartData.enabled = RebootUtils.isSilentAutoResetEnabled(context) ? 1 : 0;
        } else {
            autoRestartData.enabled = -1;
        }
        // The schedule is captured only while the feature is on. When it is off, all three fields
        // are -1.
        if (RebootUtils.isSilentAutoResetEnabled(context)) {
            Calendar calendar = Calendar.getInstance();
            // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. The stored hour and
            // minute (defaulting to 3 and 0) pass through a lenient Calendar, so an out-of-range
            // value is normalized. For example, minute 75 is read back as minute 15, with the hour
            // raised by one.
            calendar.set(11, WelvoLioDbHelper.getInt(contentResolver2, "key_auto_reset_time_hour", 3));
            calendar.set(12, WelvoLioDbHelper.getInt(contentResolver2, "key_auto_reset_time_min", 0));
            autoRestartData.multiDay = WelvoLioDbHelper.getInt(contentResolver, "key_auto_reset_multi_day", 0);
            autoRestartData.hour = calendar.get(11);
            autoRestartData.minute = calendar.get(12);
        } else {
            autoRestartData.multiDay = -1;
            autoRestartData.hour = -1;
            autoRestartData.minute = -1;
        }
        // The timestamp is in whole seconds since the epoch.
        autoRestartData.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        SemLog.d("BnrModuleAutoRestart", autoRestartData.toString());
        return autoRestartData;
    }

    @Override
    public final boolean writeToXml(BackupXmlWriter xmlWriter, Object obj) {
        AutoRestartData autoRestartData = (AutoRestartData) obj;
        // Returning true counts the module as written even though nothing is emitted, so an
        // unsupported model does not fail the backup.
        if (autoRestartData.enabled == -1) {
            SemLog.d("BnrModuleAutoRestart", "writeToXml - Auto Restart not support model");
            return true;
        }
        SemLog.i("BnrHelper", autoRestartData.toString());
        // Items are written in a fixed order. The chain stops at the first write that returns
        // false.
        return xmlWriter.startElement("AutoRestart") && xmlWriter.writeItem("boolean", "key_auto_reset_enabled", String.valueOf(autoRestartData.enabled)) && xmlWriter.writeItem("int", "key_auto_reset_multi_day", String.valueOf(autoRestartData.multiDay)) && xmlWriter.writeItem("int", "key_auto_reset_time_hour", String.valueOf(autoRestartData.hour)) && xmlWriter.writeItem("int", "key_auto_reset_time_min", String.valueOf(autoRestartData.minute)) && xmlWriter.endElement("AutoRestart");
    }

    @Override
    public final boolean restoreData(NamedContext namedContext, Object obj) {
        AutoRestartData autoRestartData = (AutoRestartData) obj;
        SemLog.d("BnrModuleAutoRestart", autoRestartData.toString());
        ContentValues contentValues = new ContentValues();
        AutoRebootAlarmScheduler autoRebootAlarmScheduler = new AutoRebootAlarmScheduler(namedContext);
        // The target model is checked first. If it does not allow auto reboot, nothing is changed,
        // one reason row is logged and false is returned, even when the backup itself is valid.
        if (!AutoRebootConfig.isAutoRebootAllowed()) {
            SemLog.d("BnrModuleAutoRestart", "restore - auto restart unsupported model");
            contentValues.put("key", "autoRestartValid");
            contentValues.put("value", "auto restart unsupported model");
            namedContext.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
            return false;
        } else if (autoRestartData.enabled == -1) {
            SemLog.d("BnrModuleAutoRestart", "restore - restore from auto restart unsupported model");
            contentValues.put("key", "autoRestartValid");
            contentValues.put("value", "restore from unsupported model");
            namedContext.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
            return false;
        } else {
            // The same ContentValues is reused for every row. Each put replaces the previous key
            // and value before the next insert.
            contentValues.put("key", "autoRestartEnabled");
            contentValues.put("value", Integer.valueOf(autoRestartData.enabled));
            namedContext.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
            // Multi-day and time are applied only when the backup had the feature on. With enabled
            // 0, only the flag row is logged and the feature is turned off at the end.
            if (autoRestartData.enabled == 1) {
                int i = autoRestartData.multiDay;
                AutoRebootPrefs autoRebootPrefs = autoRebootAlarmScheduler.prefs;
                // A multi-day of -1 resets the scheduler instead of storing a value. The row
                // logged next reads the value back from the prefs, so it records the outcome of
                // either path.
                if (i == -1) {
                    autoRebootAlarmScheduler.reset();
                } else {
                    autoRebootPrefs.putInt(i, "key_auto_reset_multi_day");
                }
                contentValues.put("key", "autoRestartMultiDay");
                contentValues.put("value", Integer.valueOf(autoRebootPrefs.getMultiDay()));
                namedContext.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
                int i2 = autoRestartData.hour;
                // The time is set only when both hour and minute are known. If either is -1, the
                // scheduler keeps its current time and no time rows are logged.
                if (i2 != -1 && autoRestartData.minute != -1) {
                    autoRebootAlarmScheduler.setTime(i2, autoRestartData.minute);
                    contentValues.put("key", "autoRestartHour");
                    contentValues.put("value", Integer.valueOf(autoRestartData.hour));
                    namedContext.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
                    contentValues.put("key", "autoRestartMin");
                    contentValues.put("value", Integer.valueOf(autoRestartData.minute));
                    namedContext.getContentResolver().insert(LoggingColumns.CONTENT_URI, contentValues);
                }
            }
            // Enabling comes last, after multi-day and time are stored. Any enabled value other
            // than 1 turns the feature off.
            autoRebootAlarmScheduler.setEnabled(autoRestartData.enabled == 1);
            return true;
        }
    }
}
