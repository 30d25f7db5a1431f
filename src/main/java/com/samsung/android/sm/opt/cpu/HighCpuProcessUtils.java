package com.samsung.android.sm.opt.cpu;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.sm.base.HighCPUConsumingInfo;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

/**
 * The processes reported as consuming much CPU, as the high CPU usage service reads, refreshes and
 * filters them: the report is the app provider's high_cpu_consuming_process table.
 */
public final class HighCpuProcessUtils {
    private static final String TAG = "HighCpuProcessUtils";

    /** Records older than this are dropped by refresh. */
    public static final long MAX_AGE_MS = 24L * 60 * 60 * 1000;

    private HighCpuProcessUtils() {
    }

    /** The reported processes not yet read by the user. */
    public static ArrayList<HighCPUConsumingInfo> getHighCpuProcesses(Context context) {
        return com.samsung.android.sm.opt.anomaly.HighCpuProcessUtils.getHighCpuApps(context);
    }

    /** Drops the records older than MAX_AGE_MS; returns how many went. */
    public static int refresh(Context context) {
        long oldest = System.currentTimeMillis() - MAX_AGE_MS;
        try {
            return context.getContentResolver().delete(
                    com.samsung.android.sm.opt.anomaly.HighCpuProcessUtils.HIGH_CPU_URI,
                    "time<?", new String[]{String.valueOf(oldest)});
        } catch (RuntimeException e) {
            SemLog.w(TAG, "refresh high cpu processes", e);
            return 0;
        }
    }

    /**
     * The entries whose package is installed and is not this app; null gives null.
     */
    public static ArrayList filter(Context context, ArrayList data) {
        if (data == null) {
            return null;
        }
        ArrayList<HighCPUConsumingInfo> kept = new ArrayList<>();
        for (Object o : data) {
            if (o instanceof HighCPUConsumingInfo
                    && isOtherInstalledApp(context, ((HighCPUConsumingInfo) o).getPackageName())) {
                kept.add((HighCPUConsumingInfo) o);
            }
        }
        return kept;
    }

    /** Whether the reported package is still installed and is not this app. */
    public static boolean isOtherInstalledApp(Context context, String pkg) {
        if (pkg == null || pkg.equals(context.getPackageName())) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Uninstalled since it was reported
            return false;
        }
    }
}
