package com.samsung.android.sm.base;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.UserHandle;
import android.util.Log;

import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;

import app.battery.BatteryDBUtils;

/**
 * The app's default lists of packages (the DefaultAllowedList table, one list per type) and its
 * key/value settings, read through the app's provider.
 */
public class ExcludeList {
    private static final String TAG = "ExcludeList";
    public static final Uri ALLOWED_LIST_URI = Uri.parse("content://com.samsung.android.sm/DefaultAllowedList");

    protected ExcludeList() {
    }

    /** The package names of the list of this type; empty when there are none or the query fails. */
    public static ArrayList<String> getExcludeList(ContentResolver resolver, int type) {
        ArrayList<String> packages = new ArrayList<>();
        try (Cursor cursor = resolver.query(ALLOWED_LIST_URI, new String[]{"package_name"}, "type=?",
                new String[]{String.valueOf(type)}, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    packages.add(cursor.getString(0));
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "query list " + type, e);
        }
        return packages;
    }

    public static ArrayList<String> getPackageNames(ContentResolver resolver, int type) {
        return getExcludeList(resolver, type);
    }

    /** The list of this type as packages of the current user. */
    public static ArrayList<PkgUid> getPkgUids(ContentResolver resolver, int type) {
        ArrayList<PkgUid> pkgUids = new ArrayList<>();
        for (String packageName : getExcludeList(resolver, type)) {
            pkgUids.add(new PkgUid(packageName, UserHandle.myUserId()));
        }
        return pkgUids;
    }

    public static String getSetting(ContentResolver resolver, String key, String defaultValue) {
        return BatteryDBUtils.getValue(resolver, key, defaultValue);
    }

    public static void setSetting(ContentResolver resolver, String key, String value) {
        BatteryDBUtils.putValue(resolver, key, value);
    }

    /** Takes the package out of the exclude list (its type-0 rows). */
    public static void removePackage(Context context, PkgUid pkgUid) {
        deleteSetting(context.getContentResolver(), 0, pkgUid);
    }

    /** Takes the package out of every list. */
    public static void clearPackage(Context context, PkgUid pkgUid) {
        delete(context.getContentResolver(), "package_name=?", new String[]{pkgUid.packageName});
    }

    /** Takes the package out of the list of this type. */
    public static void deleteSetting(ContentResolver resolver, int type, PkgUid pkgUid) {
        delete(resolver, "type=? AND package_name=?", new String[]{String.valueOf(type), pkgUid.packageName});
    }

    private static void delete(ContentResolver resolver, String selection, String[] args) {
        try {
            resolver.delete(ALLOWED_LIST_URI, selection, args);
        } catch (RuntimeException e) {
            Log.w(TAG, "delete " + selection, e);
        }
    }
}
