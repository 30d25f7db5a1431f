/*
 * Started service that handles app-error reports delivered as intents. It logs an analytics event
 * with the error type and, depending on that type, opens this package's app-error dialog activity
 * with a dialog type, package, user and version. Type 34 opens dialog 4 without a package. Type 19
 * checks the system WebView package first. Any other type records the error through the IAFD
 * content provider, then opens dialog 2 or 3, or opens nothing after repeated errors. Binding is
 * not supported.
 */
package com.samsung.android.sm.iafd;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.util.Log;

import analytics.DeviceUtils;
import android.content.pm.PackageManager;

import com.samsung.android.sm.iafd.wrapper.PackageManagerWrapper;

import app.dc.iafd.IafdDbManager;

import provider.IafdUris;

import records.IafdRecord;

import app.resources.StringIds;

public class IafdService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // Every path stops this start when its work is done, and returns 2, which is
        // START_NOT_STICKY, so the system does not restart the service with a null intent.
        if ("com.samsung.android.sm.ACTION_START_THIRD_APP_ERROR_DIALOG".equals(intent.getAction())) {
            // A missing "type" extra gives -1 and falls to the final branch.
            int errorType = intent.getIntExtra("type", -1);
            // The event is logged before branching, so every error type is counted.
            DeviceUtils.logEvent(getApplicationContext(), getString(StringIds.screenID_IAFD_Dialog),
                    getString(StringIds.eventID_IAFD_ErrorType), String.valueOf(errorType));

            if (34 == errorType) {
                Intent startIntent = new Intent("com.samsung.android.sm.ACTION_START_APP_ERROR_DIALOG");
                startIntent.setPackage(getPackageName());
                // NEW_TASK is
                // required to start an activity from a service context.
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startIntent.putExtra("dialogType", 4);
                // No app is attached here: empty package, user 0 and version -1.
                startIntent.putExtra("pkgName", "");
                startIntent.putExtra("userId", 0);
                startIntent.putExtra("versionCode", -1L);
                startActivity(startIntent);
            } else if (19 == errorType) {
                String pkgName = intent.getStringExtra("pkgName");
                int userId = intent.getIntExtra("userId", 0);
                PackageInfo query = PackageManagerWrapper.getPackageInfoAsUser(getApplicationContext(), pkgName, PackageManager.GET_META_DATA, userId);
                if (query == null) {
                    Log.e("Dc.IafdService", "packageInfo is null");
                } else {
                    Log.i("Dc.IafdService", "handleWebView error");
                    // Reads the same "userId" extra again. The dialog uses this value for the
                    // user.
                    int callingUserId = intent.getIntExtra("userId", 0);
                    PackageInfo webView = null;
                    try {
                        webView = PackageManagerWrapper.getPackageInfoAsUser(getApplicationContext(), "com.google.android.webview", PackageManager.GET_META_DATA, callingUserId);
                    } catch (SecurityException | NoSuchMethodError e) {
                        Log.e("Dc.IafdService", "get GOOGLE_WEB_VIEW_PACKAGE pkg info error ", e);
                        stopSelf(startId);
                        return Service.START_NOT_STICKY;
                    }
                    if (webView == null) {
                        Log.i("Dc.IafdService", "webview webViewPkgInfo is null");
                    } else {
                        Log.i("Dc.IafdService", "webview version " + webView.getLongVersionCode());
                        // 0x80 is ApplicationInfo.FLAG_UPDATED_SYSTEM_APP. Dialog 1 opens only
                        // when the WebView install is an updated system app.
                        if ((webView.applicationInfo.flags & 0x80) == 0) {
                            Log.e("Dc.IafdService", "it should not happend, need contact fw team to check more");
                        } else {
                            String appName = query.packageName;
                            long appVersion = query.getLongVersionCode();
                            Intent startIntent = new Intent("com.samsung.android.sm.ACTION_START_APP_ERROR_DIALOG");
                            startIntent.setPackage(getPackageName());
                            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startIntent.putExtra("dialogType", 1);
                            startIntent.putExtra("pkgName", appName);
                            startIntent.putExtra("userId", callingUserId);
                            startIntent.putExtra("versionCode", appVersion);
                            startActivity(startIntent);
                        }
                    }
                }
            } else {
                String pkgName = intent.getStringExtra("pkgName");
                int userId = intent.getIntExtra("userId", 0);
                PackageInfo query = PackageManagerWrapper.getPackageInfoAsUser(getApplicationContext(), pkgName, PackageManager.GET_META_DATA, userId);
                if (query == null) {
                    Log.e("Dc.IafdService", "packageInfo is null");
                } else {
                    int dialogType;
                    int callingUserId = intent.getIntExtra("userId", 0);
                    boolean repeat = intent.getBooleanExtra("repeat", false);
                    String errorStack = intent.getStringExtra("error_stack");
                    String component = intent.getStringExtra("component");
                    Log.i("Dc.IafdService", "handleAppError, pkgName : " + query.packageName + ", userId : " + callingUserId + ", errorType : " + errorType + ", repeat : " + repeat + " component : " + component + "errorStack: " + errorStack);

                    Context context = getApplicationContext();
                    IafdDbManager iafdDbManager = new IafdDbManager(context);
                    String packageName = query.packageName;
                    long versionCode = query.getLongVersionCode();
                    String versionName = query.versionName;
                    // Records are keyed by user, package and version code, so a new app version
                    // starts a fresh record.
                    IafdRecord queryRecord = iafdDbManager.queryAppError(callingUserId, packageName, versionCode);
                    // A first error for this version creates a record with error count 1 and
                    // clean-data count 0, and shows dialog 2.
                    if (queryRecord == null) {
                        queryRecord = new IafdRecord(packageName, callingUserId, versionCode, versionName, errorType, System.currentTimeMillis(), 0, 1);
                        dialogType = 2;
                    } else if (queryRecord.cleanDataCount > 0 && queryRecord.errorCount > 5) {
                        Log.e("Dc.IafdService", "app error more than 5 times.  just return");
                        stopSelf(startId);
                        return Service.START_NOT_STICKY;
                    } else {
                        dialogType = queryRecord.cleanDataCount > 0 ? 3 : 2;
                        queryRecord.errorCount++;
                    }

                    Log.d("Dc.IafdDbManager", "insert " + queryRecord);
                    // Column names must match the IAFD provider's table. The row is built from the
                    // record's fields.
                    ContentValues row = new ContentValues();
                    row.put("package_name", queryRecord.packageName);
                    row.put("uid", queryRecord.uid);
                    row.put("version_code", queryRecord.versionCode);
                    row.put("version_name", queryRecord.versionName);
                    row.put("type", queryRecord.type);
                    row.put("detect_time", queryRecord.detectTime);
                    row.put("clean_data_count", queryRecord.cleanDataCount);
                    context.getContentResolver().insert(IafdUris.APP_ERROR_URI, row);

                    String appName2 = query.packageName;
                    long appVersion2 = query.getLongVersionCode();
                    Intent startIntent = new Intent("com.samsung.android.sm.ACTION_START_APP_ERROR_DIALOG");
                    startIntent.setPackage(getPackageName());
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startIntent.putExtra("dialogType", dialogType);
                    startIntent.putExtra("pkgName", appName2);
                    startIntent.putExtra("userId", callingUserId);
                    startIntent.putExtra("versionCode", appVersion2);
                    startActivity(startIntent);
                }
            }
        }
        stopSelf(startId);
        return Service.START_NOT_STICKY;
    }
}
