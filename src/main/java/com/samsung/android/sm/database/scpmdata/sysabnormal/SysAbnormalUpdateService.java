/*
 * An IntentService that refreshes the locally saved system-abnormal data from an SCPM content
 * provider when the provider reports a newer version. startUpdate sends the update action.
 * onHandleIntent logs the action, clears earlier rows, and goes on only if a provider with
 * authority "com.samsung.android.sm.policy" resolves. syncIfNewer compares the stored local
 * version with the server version. When the server version is greater, loadServerData reads every
 * row into dataModels, and applyUpdate saves those rows and records the new version only if
 * loading did not fail. dataModels, loadFailed and scpmDataStore are instance state passed between
 * these steps, which run one intent at a time on the service's worker thread.
 */
package com.samsung.android.sm.database.scpmdata.sysabnormal;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.lool.R;
import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.sm.database.scpmdata.ScpmContracts;
import com.samsung.android.sm.database.scpmdata.ScpmDataStore;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class SysAbnormalUpdateService extends IntentService {
    private Context context;
    private ScpmDataStore scpmDataStore;
    /**
     * Filled by loadServerData and read by applyUpdate; cleared at the start of each update
     * intent, so rows from an earlier or partly failed load never reach a later save.
     */
    private ArrayList<SysAbnormalDataModel> dataModels = new ArrayList<>();
    /**
     * Written by loadServerData and checked by syncIfNewer before anything is saved.
     */
    private boolean loadFailed;
    private static final Uri sysAbnormalUri = Uri.withAppendedPath(ScpmContracts.ContentUris.baseUri, "dmtsysabnormal");

    public SysAbnormalUpdateService() {
        super("SysAbnormalUpdateService");
    }

    public static void startUpdate(Context context) {
        Intent intent = new Intent(context, SysAbnormalUpdateService.class);
        intent.setAction("com.samsung.android.sm.action.UPDATE_SYS_ABNORMAL");
        context.startService(intent);
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // Kept for loadServerData's EventLogger.
        context = this;
    }
    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {
            String action = intent.getAction();
            new EventLogger(getApplicationContext()).log("ScpmSysAbnormal",action ,System.currentTimeMillis());
            if ("com.samsung.android.sm.action.UPDATE_SYS_ABNORMAL".equals(action)) {
                if (dataModels != null) {
                    dataModels.clear();
                }
                Context localContext = getApplicationContext();
                boolean isScpmClientExisted = false;

                // resolveContentProvider returns null when no provider with this authority is
                // installed, and in that case the update is skipped entirely.
                ProviderInfo scpmProviderInfo = localContext.getPackageManager().resolveContentProvider("com.samsung.android.sm.policy", 0);

                if (scpmProviderInfo != null) {
                    isScpmClientExisted = true;
                }

                SemLog.secD("DMT-SysAbnormalUpdateService", " is SCPM Client existed ? " + String.valueOf(isScpmClientExisted));

                if (isScpmClientExisted) {
                    // Created fresh for each update before syncIfNewer, which reads both versions
                    // and later writes the local version through it.
                    scpmDataStore = new ScpmDataStore(localContext);
                    syncIfNewer(localContext);
                }
            }
        }
    }



    private void syncIfNewer(Context context) {

        ContentResolver resolver = context.getContentResolver();
        // Both versions start at -1, and a NumberFormatException leaves the unread value at -1. If
        // the local read fails, the server version is never read, so -1 > -1 is false; if only the
        // server read fails, -1 never exceeds a read local value. Either way, no update happens.
        long localVersion = -1;
        long serverVersion = -1;
        try {
            localVersion = scpmDataStore.getLong(
                    "sysabnormalVer", R.string.scpm_system_warn_default_version);

            SemLog.secD("DMT-SysAbnormalUpdateService","local version : " + localVersion);

            serverVersion = scpmDataStore.getLong("dmtsysabnormal");

            new EventLogger(getApplicationContext()).log("ScpmSysAbnormal", "Server Version : "+ String.valueOf(serverVersion) + "Local Version : " + String.valueOf(localVersion), System.currentTimeMillis());
        }catch (NumberFormatException e){
            SemLog.secE("DMT-SysAbnormalUpdateService", "Version convert err");
            e.printStackTrace();
        }

        // A strictly greater version is required: local 3 with server 4 updates, while server 3
        // does nothing.
        if (serverVersion > localVersion) {

            loadServerData(resolver);

            if (!loadFailed) {
                applyUpdate(context, serverVersion);
            }

        }
    }

    /**
     * The version is written only after save returns, so if prepare or save throws, the stored
     * version stays old and the next run tries again.
     */
    private void applyUpdate(Context context, long serverVersion) {
        SysAbnormalDataSaver sysDataSaver = new SysAbnormalDataSaver(context);
        sysDataSaver.prepare();
        sysDataSaver.save(dataModels);
        // Store the server version that was applied
        scpmDataStore.setLong("sysabnormalVer", serverVersion);
    }

    private void loadServerData(ContentResolver resolver) {
        // Reset on every load so a failure from an earlier intent does not block this one.
        loadFailed = false;
        // try-with-resources closes the cursor on every path; rows come back ordered by the
        // "category" column.
        try (Cursor cursor = resolver.query(sysAbnormalUri, null, null, null, "category")){
            int count = 0;
            if (cursor != null) {
                // An empty result leaves loadFailed false and dataModels empty, so applyUpdate
                // still runs, saves an empty list and records the server version.
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    SemLog.secD("DMT-SysAbnormalUpdateService", "Start query server item data");
                    do {
                        String item = cursor.getString(cursor.getColumnIndex("item"));
                        String category = cursor.getString(cursor.getColumnIndex("category"));
                        // The generic columns data1 to data5 map, in order, to code, package name,
                        // period type, period count and period count unit.
                        String code = cursor.getString(cursor.getColumnIndex("data1"));
                        String packageName = cursor.getString(cursor.getColumnIndex("data2"));
                        String periodType = cursor.getString(cursor.getColumnIndex("data3"));
                        String periodCount = cursor.getString(cursor.getColumnIndex("data4"));
                        String periodCountUnit = cursor.getString(cursor.getColumnIndex("data5"));
                        SysAbnormalDataModel model = new SysAbnormalDataModel(item, category, code, packageName, periodType, periodCount, periodCountUnit);
                        dataModels.add(model);
                        count++;
                    } while (cursor.moveToNext());
                    new EventLogger(context).log("ScpmSysAbnormal","Data count : " + count + "filled", System.currentTimeMillis());
                }
            } else {
                loadFailed = true;
            }
        } catch (Exception e) {
            // Any exception stops loading. Nothing is saved and the server version is not
            // stored.
            loadFailed = true;
            e.printStackTrace();
        }
    }

}
