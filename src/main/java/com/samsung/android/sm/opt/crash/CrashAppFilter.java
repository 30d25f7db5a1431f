package com.samsung.android.sm.opt.crash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.samsung.android.sm.base.DbContract;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The crashed apps the crash notification reports: the rows of the crash table, one app per
 * package and user, its crash count held as the app's launch count.
 */
public class CrashAppFilter {
    private static final String TAG = "CrashAppFilter";
    private final Context context;
    private final boolean installedOnly;

    public CrashAppFilter(Context context, boolean installedOnly) {
        this.context = context;
        this.installedOnly = installedOnly;
    }

    public HashMap<PkgUid, AppData> loadCrashApps() {
        HashMap<PkgUid, AppData> apps = new HashMap<>();
        try (Cursor cursor = context.getContentResolver().query(DbContract.CrashTable.CONTENT_URI,
                new String[]{"package_name", "crash_uid"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                PkgUid pkgUid = new PkgUid(cursor.getString(0), cursor.getInt(1));
                AppData app = apps.get(pkgUid);
                if (app == null) {
                    app = new AppData(pkgUid.getPackageName(), pkgUid.getUid());
                    apps.put(pkgUid, app);
                }
                app.setLaunchCount(app.getLaunchCount() + 1);
            }
        } catch (RuntimeException e) {
            SemLog.w(TAG, "loadCrashApps", e);
        }
        return apps;
    }

    /** The crashed apps still installed (when asked so). */
    public ArrayList<AppData> filter(HashMap<PkgUid, AppData> crashApps) {
        ArrayList<AppData> kept = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (AppData app : crashApps.values()) {
            if (installedOnly) {
                try {
                    pm.getApplicationInfo(app.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    continue;
                }
            }
            kept.add(app);
        }
        return kept;
    }
}
