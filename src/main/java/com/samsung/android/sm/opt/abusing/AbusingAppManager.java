package com.samsung.android.sm.opt.abusing;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.samsung.android.sm.data.model.AbusingAppInfo;
import com.samsung.android.sm.database.NotiSettings;
import com.samsung.android.sm.database.scpmdata.sysabnormal.SysAbnormalDataSaver;

import java.util.ArrayList;

/**
 * The installed apps that the system-abnormal policy lists as abusing. An app is reported once per
 * installed version; the uninstall dialog marks the apps it showed as cached.
 */
public class AbusingAppManager {

    private static final String PREFS = "abusing_apps";
    private final Context context;

    public AbusingAppManager(Context context) {
        this.context = context;
    }

    /** Every installed app the policy lists. */
    public ArrayList<AbusingAppInfo> getAbusingApps() {
        ArrayList<AbusingAppInfo> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (String packageName : new SysAbnormalDataSaver(context).getPackageNames()) {
            try {
                PackageInfo info = pm.getPackageInfo(packageName, 0);
                apps.add(new AbusingAppInfo(packageName, info.getLongVersionCode()));
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return apps;
    }

    /** The listed apps not yet reported in their installed version, while the notice is on. */
    public ArrayList<AbusingAppInfo> getNotifiableApps() {
        ArrayList<AbusingAppInfo> apps = new ArrayList<>();
        if (!NotiSettings.isNotiEnabled(context, "noti_sysabnormal_uninstall")) {
            return apps;
        }
        SharedPreferences prefs = prefs(context);
        for (AbusingAppInfo app : getAbusingApps()) {
            if (prefs.getLong("reported_" + app.getPackageName(), -1L) != app.getVersion()) {
                apps.add(app);
            }
        }
        return apps;
    }

    /** Records the installed versions of the listed apps as reported. */
    public void updateReportedApps(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (AbusingAppInfo app : getAbusingApps()) {
            editor.putLong("reported_" + app.getPackageName(), app.getVersion());
        }
        editor.apply();
    }

    public void setAbusingAppCached(AbusingAppInfo app, boolean cached) {
        prefs(context).edit().putBoolean("cached_" + app.getPackageName(), cached).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
