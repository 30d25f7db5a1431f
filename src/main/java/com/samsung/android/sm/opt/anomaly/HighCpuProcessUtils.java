package com.samsung.android.sm.opt.anomaly;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;

import com.samsung.android.sm.base.HighCPUConsumingInfo;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

/**
 * The processes recorded as consuming much CPU (the app provider's high_cpu_consuming_process
 * table), and whether they call for a restart rather than stopping apps.
 */
public final class HighCpuProcessUtils {
    public static final Uri HIGH_CPU_URI = Uri.parse("content://com.samsung.android.sm/high_cpu_consuming_process");

    private HighCpuProcessUtils() {
    }

    /** The recorded processes not yet read by the user. */
    public static ArrayList<HighCPUConsumingInfo> getHighCpuApps(Context context) {
        ArrayList<HighCPUConsumingInfo> apps = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(HIGH_CPU_URI,
                new String[]{"pid", "uid", "process_name", "cpu_consumption", "time"}, "read=?", new String[]{"0"}, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String processName = cursor.getString(2);
                    int colon = processName.indexOf(':');
                    String packageName = colon < 0 ? processName : processName.substring(0, colon);
                    apps.add(new HighCPUConsumingInfo(cursor.getInt(0), cursor.getInt(1), processName,
                            cursor.getDouble(3), packageName, cursor.getLong(4), 0L, 0));
                }
            }
        } catch (RuntimeException e) {
            SemLog.w("HighCpuProcessUtils", "query high cpu processes", e);
        }
        return apps;
    }

    /** A system process cannot be stopped on its own, so only a restart ends it. */
    public static boolean needReboot(ArrayList<HighCPUConsumingInfo> apps) {
        if (apps == null) {
            return false;
        }
        for (HighCPUConsumingInfo app : apps) {
            if (app.getUid() < Process.FIRST_APPLICATION_UID) {
                return true;
            }
        }
        return false;
    }
}
