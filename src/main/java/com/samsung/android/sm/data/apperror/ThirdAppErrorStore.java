package com.samsung.android.sm.data.apperror;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.sm.battery.entity.ThirdAppErrorData;

/**
 * The errors of third-party apps, one row a package, user and version in the app-failure
 * provider's ThirdAppError table; and clearing an app's cache for its error dialog.
 */
public class ThirdAppErrorStore {
    private static final String TAG = "ThirdAppErrorStore";
    public static final Uri URI = Uri.parse("content://com.samsung.android.sm.iafd/ThirdAppError");
    private static final String WHERE = "package_name=? AND uid=? AND version_code=?";

    private final Context context;

    public ThirdAppErrorStore(Context context) {
        this.context = context;
    }

    /** The stored record of this package, user and version, or null. */
    public ThirdAppErrorData getErrorData(String packageName, int userId, long versionCode) {
        String[] args = {packageName, Integer.toString(userId), Long.toString(versionCode)};
        try (Cursor cursor = context.getContentResolver().query(URI, null, WHERE, args, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            ThirdAppErrorData data = new ThirdAppErrorData(
                    cursor.getString(cursor.getColumnIndexOrThrow("package_name")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("uid")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("version_code")),
                    cursor.getString(cursor.getColumnIndexOrThrow("version_name")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("detect_time")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("clean_data_count")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("error_count")));
            return data;
        } catch (Exception e) {
            Log.e(TAG, "getErrorData", e);
            return null;
        }
    }

    /** Writes the record over the stored one of its package, user and version, or adds it. */
    public void updateErrorData(ThirdAppErrorData data) {
        ContentValues values = new ContentValues();
        values.put("package_name", data.packageName);
        values.put("uid", data.uid);
        values.put("version_code", data.versionCode);
        values.put("version_name", data.versionName);
        values.put("type", data.issueType);
        values.put("detect_time", data.detectTime);
        values.put("clean_data_count", data.cleanDataCount);
        values.put("error_count", data.crashCount);
        String[] args = {data.packageName, Integer.toString(data.uid), Long.toString(data.versionCode)};
        try {
            if (context.getContentResolver().update(URI, values, WHERE, args) <= 0) {
                context.getContentResolver().insert(URI, values);
            }
        } catch (Exception e) {
            Log.e(TAG, "updateErrorData", e);
        }
    }

    /** Clears the app's cache for its user; the observer hears when it is done. The cleaning is stored with the record. */
    public void clearAppCache(Context context, ThirdAppErrorData data, IPackageDataObserver observer) {
        updateErrorData(data);
        context.getPackageManager().deleteApplicationCacheFilesAsUser(data.packageName, data.uid, observer);
    }
}
