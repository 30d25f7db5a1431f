/*
 * Stores and reads high CPU usage records through the content provider at
 * HighCpuProcessColumns.CONTENT_URI. insert logs an analytics event and writes one AppData row,
 * and countByProcessName counts the rows for a package. getAll rebuilds every row as an AppData
 * ordered by CPU use, highest first. Handled errors are logged rather than thrown, and end as a
 * null Uri, the count reached so far, or the rows read so far.
 */
package cpu.usage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;
import android.net.Uri;

import app.logging2.SALogger;
import app.provider.contract.HighCpuProcessColumns;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public final class HighCpuUsageDao {
    public final Context context;
    /**
     * Holds the same ContentResolver as database; every query and insert here goes through this
     * field.
     */
    public final ContentResolver resolver;
    /** The store of the high CPU usage rows: the provider the rows are kept in, through the resolver. */
    public final ContentResolver database;

    public HighCpuUsageDao(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
        this.database = this.resolver;
    }

    public final Uri insert(AppData appData) {
        String pkg;
        Uri uri = null;
        // A null AppData or a null package name returns null with nothing logged or written.
        if (!(appData == null || (pkg = appData.packageName) == null)) {
            // The event detail joins package and action type with an underscore, so "app.one" and
            // "close" give "app.one_close". It is logged before the insert and stays logged even
            // if the insert fails.
            SALogger.insertEventLogWithDetail(this.context.getString(R.string.screen_HighCPUNotification),
                    this.context.getString(R.string.event_HighCPUTrigger), pkg + "_" + appData.actionType);
            ContentValues values = new ContentValues();
            values.put("uid", Integer.valueOf(appData.uid));
            values.put("pid", Integer.valueOf(appData.pid));
            values.put("process_name", pkg);
            values.put("cpu_consumption", Double.valueOf(appData.cpuUsage));
            values.put("action_type", appData.actionType);
            values.put("time", Long.valueOf(appData.time));
            values.put("notified_time", Long.valueOf(appData.notifiedTime));
            try {
                // Returns the new row's Uri; the two caught exceptions leave it null, and any
                // other exception reaches the caller.
                uri = this.resolver.insert(HighCpuProcessColumns.CONTENT_URI, values);
            } catch (IllegalArgumentException e) {
                SemLog.d("HighCPUUsageDaoImpl", "IllegalArgumentException - fail to insert to DB");
            } catch (SQLiteFullException e) {
                SemLog.d("HighCPUUsageDaoImpl", "SQLiteFullException - fail to insert to DB");
            }
        }
        return uri;
    }

    public final int countByProcessName(AppData appData) {
        int count = 0;
        if (appData == null) {
            return 0;
        }
        String pkg = appData.packageName;
        if (pkg == null) {
            return 0;
        }
        String[] selectionArgs = new String[]{pkg};
        try {
            // Selects by process_name, which insert fills from the package name, and uses only the
            // row count.
            Cursor cursor = this.resolver.query(HighCpuProcessColumns.CONTENT_URI, null, "process_name=?", selectionArgs, null);
            if (cursor != null) {
                try {
                    count = cursor.getCount();
                } catch (Throwable t) {
                    // Closes the cursor on failure and keeps a close error as suppressed, so the
                    // original exception is the one rethrown.
                    try {
                        cursor.close();
                    } catch (Throwable closeEx) {
                        t.addSuppressed(closeEx);
                    }
                    throw t;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            return count;
        } catch (IllegalArgumentException e) {
            SemLog.i("HighCPUUsageDaoImpl", "IllegalArgumentException, error", e);
            // The count is still 0 when the query itself threw.
            return count;
        }
    }

    public final ArrayList getAll() {
        ArrayList<AppData> list = new ArrayList<>();
        try {
            Cursor cursor = this.resolver.query(
                HighCpuProcessColumns.CONTENT_URI,
                null, null, null, "cpu_consumption DESC"
            );
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                            int pid = cursor.getInt(cursor.getColumnIndex("pid"));
                            String processName = cursor.getString(cursor.getColumnIndex("process_name"));
                            double cpuConsumption = cursor.getDouble(cursor.getColumnIndex("cpu_consumption"));
                            String actionType = cursor.getString(cursor.getColumnIndex("action_type"));
                            long time = cursor.getLong(cursor.getColumnIndex("time"));
                            long notifiedTime = cursor.getLong(cursor.getColumnIndex("notified_time"));

                            // The stored process name becomes the AppData name, and
                            // cpu_consumption fills both cpuUsage and usageStats.cpuOverloadValue.
                            AppData data = new AppData(processName, uid);
                            data.pid = pid;
                            data.cpuUsage = cpuConsumption;
                            data.usageStats.cpuOverloadValue = cpuConsumption;
                            // A "cpu_" prefix is added on read: a row stored with action type
                            // "close" comes back as "cpu_close", and inserting that AppData again
                            // would store "cpu_close".
                            data.actionType = "cpu_" + actionType;
                            data.time = time;
                            data.notifiedTime = notifiedTime;
                            list.add(data);
                        }
                    }
                } catch (Throwable t) {
                    // Closes the cursor on failure and keeps a close error as suppressed; the
                    // outer catch then returns the rows already added.
                    try {
                        cursor.close();
                    } catch (Throwable closeEx) {
                        t.addSuppressed(closeEx);
                    }
                    throw t;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception exception) {
            // Any Exception, including a rethrown read error, ends here, and the partial list is
            // returned.
            SemLog.d("HighCPUUsageDaoImpl", "Exception");
        }
        return list;
    }
}
