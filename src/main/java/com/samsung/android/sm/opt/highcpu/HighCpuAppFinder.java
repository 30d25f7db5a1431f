package com.samsung.android.sm.opt.highcpu;

import android.content.Context;

import com.samsung.android.sm.base.HighCPUConsumingInfo;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.anomaly.HighCpuProcessUtils;

import java.util.ArrayList;

/**
 * The apps the framework reported as consuming much CPU, as the high CPU notification reads them:
 * the unread rows of the app provider's high CPU process table, one app with its pid each.
 */
public final class HighCpuAppFinder {
    private HighCpuAppFinder() {
    }

    public static ArrayList<AppData> getHighCpuProcesses(Context context) {
        ArrayList<AppData> apps = new ArrayList<>();
        for (HighCPUConsumingInfo info : HighCpuProcessUtils.getHighCpuApps(context)) {
            AppData app = new AppData(info.getPackageName(), info.getUid());
            app.setPid(info.getPid());
            apps.add(app);
        }
        return apps;
    }

    /** Drops the reports older than a day. */
    public static void resetHighCpuState(Context context) {
        com.samsung.android.sm.opt.cpu.HighCpuProcessUtils.refresh(context);
    }

    /** The apps still installed, other than this app. */
    public static ArrayList<AppData> filterFinalApps(Context context, ArrayList<AppData> apps) {
        if (apps == null) {
            return null;
        }
        ArrayList<AppData> kept = new ArrayList<>();
        for (AppData app : apps) {
            if (com.samsung.android.sm.opt.cpu.HighCpuProcessUtils.isOtherInstalledApp(context, app.getPackageName())) {
                kept.add(app);
            }
        }
        return kept;
    }

    public static ArrayList<AppData> getNotifiableApps(Context context) {
        return filterFinalApps(context, getHighCpuProcesses(context));
    }

    /** A system process cannot be stopped on its own, so only a restart ends it. */
    public static boolean isRebootRequired(ArrayList<AppData> apps) {
        for (AppData app : apps) {
            if (app.getUid() % 100000 < android.os.Process.FIRST_APPLICATION_UID) {
                return true;
            }
        }
        return false;
    }
}
