// Stand-in for the device security engine app's provider (package com.samsung.android.sm.devicesecurity,
// authority com.samsung.android.sm.security.devicesecurityprovider), which the phone's engine app
// serves: its settings (preference/<key> or preference/update/<key>, "key"/"value"; a change is
// told on preference/update/<key>), its services (service/<name>: updating
// foreground_scan starts a scan, deleting it stops one; "status" is running, completed or
// terminated), the scan's packages (history), the threats it found (threat, aasa), the answers to
// pending install verifications (app_verification/<id>/<answer>, handed to the package manager) and
// uninstall requests (deleting uninstall/package/<name> asks the package manager to delete the
// package; the requests are listed under uninstall). A scan goes through the installed packages one by one, telling each
// step as scanning_progress/foreground_scan/<current>/<total> (0/0 first), then keeps the time
// (last_scanned_time) and broadcasts that the scan has completed. With no malware signatures on the device it finds no threat.
package com.samsung.android.sm.devicesecurity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceSecurityProvider extends ContentProvider {
    public static final String AUTHORITY = "com.samsung.android.sm.security.devicesecurityprovider";
    private static final Uri BASE = Uri.parse("content://" + AUTHORITY);

    private final Map<String, String> preferences = new HashMap<>();
    private final Map<String, String> services = new HashMap<>();
    private final List<String> scanned = new ArrayList<>();
    private final List<String> uninstalls = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        List<String> path = uri.getPathSegments();
        String table = path.isEmpty() ? "" : path.get(0);
        if (table.equals("preference")) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"key", "value"});
            if (path.size() > 1 && preferences.containsKey(uri.getLastPathSegment())) {
                cursor.addRow(new Object[] {uri.getLastPathSegment(), preferences.get(uri.getLastPathSegment())});
            }
            return cursor;
        }
        if (table.equals("service")) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"name", "status"});
            if (path.size() > 1) {
                cursor.addRow(new Object[] {path.get(1), services.getOrDefault(path.get(1), "terminated")});
            }
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {"package_name"});
        for (String name : table.equals("history") ? scanned : table.equals("uninstall") ? uninstalls : List.<String>of()) {
            cursor.addRow(new Object[] {name});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!"preference".equals(uri.getLastPathSegment())) {
            return null;
        }
        return setPreference(values.getAsString("key"), values.getAsString("value"));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<String> path = uri.getPathSegments();
        String table = path.isEmpty() ? "" : path.get(0);
        if (table.equals("preference") && path.size() > 1 && preferences.containsKey(uri.getLastPathSegment())) {
            setPreference(uri.getLastPathSegment(), values.getAsString("value"));
            return 1;
        }
        if (table.endsWith("verification") && path.size() > 2) {
            getContext().getPackageManager().verifyPendingInstall(Integer.parseInt(path.get(1)),
                    "VERIFICATION_ALLOW".equals(path.get(2)) ? PackageManager.VERIFICATION_ALLOW : PackageManager.VERIFICATION_REJECT);
            return 1;
        }
        if (table.equals("service") && path.size() > 1 && path.get(1).equals("foreground_scan")) {
            services.put("foreground_scan", "running");
            new Handler(Looper.getMainLooper()).post(this::scan);
            return 1;
        }
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 3 && path.get(0).equals("uninstall")) {
            uninstalls.add(path.get(2));
            getContext().getPackageManager().deletePackage(path.get(2), null, 0);
            return 1;
        }
        if (path.size() == 2 && path.get(0).equals("service") && services.containsKey(path.get(1))) {
            services.put(path.get(1), "terminated");
            return 1;
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private Uri setPreference(String key, String value) {
        preferences.put(key, value);
        Uri changed = BASE.buildUpon().appendPath("preference").appendPath("update").appendPath(key).build();
        getContext().getContentResolver().notifyChange(changed, null);
        return changed;
    }

    /** Goes through the installed packages, telling each step, unless the scan was stopped. */
    private void scan() {
        scanned.clear();
        for (PackageInfo info : getContext().getPackageManager().getInstalledPackages(0)) {
            scanned.add(info.packageName);
        }
        for (int step = 0; step <= scanned.size() && "running".equals(services.get("foreground_scan")); step++) {
            getContext().getContentResolver().notifyChange(
                    BASE.buildUpon().appendPath("scanning_progress").appendPath("foreground_scan")
                            .appendPath(String.valueOf(step)).appendPath(String.valueOf(step == 0 ? 0 : scanned.size())).build(), null);
        }
        if ("running".equals(services.get("foreground_scan"))) {
            services.put("foreground_scan", "completed");
            setPreference("last_scanned_time", String.valueOf(System.currentTimeMillis()));
            getContext().sendBroadcast(new Intent("com.samsung.android.sm.security.service.ACTION_SERVICE_STATUS_CHANGED")
                    .putExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_NAME", "foreground_scan")
                    .putExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_STATUS", "completed"));
        }
    }
}
