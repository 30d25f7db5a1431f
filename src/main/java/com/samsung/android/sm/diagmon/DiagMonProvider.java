/*
 * Answers a set of overridden hooks from its parent class with fixed or locally derived values. It
 * reports whether a system setting equals 1, returns one identifier string both as a one-item list
 * and as a single value, returns the app's package name, and defers one hook to the parent. It
 * also builds a nested Bundle carrying the app's version name, and a one-item list holding the
 * path of a log file under the app's data directory.
 */
package com.samsung.android.sm.diagmon;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.c.a.a.a.a.b;
import com.samsung.android.util.SemLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DiagMonProvider extends b {
    @Override
    protected boolean a() {
        // An unset value falls back to 0, so the result is false until the setting holds exactly
        // 1; any other number also gives false.
        return Settings.System.getInt(getContext().getContentResolver(), "samsung_errorlog_agree", 0) == 1;
    }

    @Override
    protected List<String> b() {
        List<String> list = new ArrayList<>();
        // Same literal that g() returns.
        list.add("com.sec.android.log.SERVICE_ID_PLACEHOLDER");
        return list;
    }

    @Override
    protected String c() {
        return getContext().getPackageName();
    }

    @Override
    protected String d() {
        // Passes the parent's value through unchanged.
        return super.d();
    }

    @Override
    protected Bundle e() {
        SemLog.d("DiagMonProvider", "setDefaultMO()");
        Bundle bundle = new Bundle();
        // Each level is put before it is fetched, so the chained getBundle calls below find a
        // non-null Bundle.
        bundle.putBundle("DiagMon", new Bundle());
        bundle.getBundle("DiagMon").putBundle("CFailLogUpload", new Bundle());
        bundle.getBundle("DiagMon").getBundle("CFailLogUpload").putBundle("Ext", new Bundle());
        try {
            bundle.getBundle("DiagMon").getBundle("CFailLogUpload").getBundle("Ext").
                    putString("ClientV", getContext().getPackageManager().getPackageInfo(getContext().getPackageName(),
                            0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup only the message is logged, and the bundle is still returned,
            // with an empty Ext level and no ClientV entry.
            SemLog.d("DiagMonProvider", e.getMessage());
        }
        return bundle;
    }

    @Override
    protected List<String> f() {
        List<String> list = new ArrayList<>();
        // For a data directory D the list gets D/diagmon/diagmon.log as an absolute path; the file
        // is not checked or created here.
        String filesDir = getContext().getDataDir().getPath() + "/diagmon/";
        String absolutePath = new File(filesDir + "diagmon.log").getAbsolutePath();
        SemLog.d("DiagMonProvider", "setLogList path: " + absolutePath);
        list.add(absolutePath);
        return list;
    }

    @Override
    protected String g() {
        return "com.sec.android.log.SERVICE_ID_PLACEHOLDER";
    }

    @Override
    protected boolean h() {
        return true;
    }

    @Override
    protected boolean i() {
        return false;
    }
} // DiagMonProvider
