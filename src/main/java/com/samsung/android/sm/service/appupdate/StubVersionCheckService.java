/*
 * Intent-driven service that checks for newer versions of this app's packages, stores an overall
 * check result in BatteryPrefs, and opens an app-store page for the packages to update. A
 * REQ_CHECK_UPDATE request starts one VersionCheckTask per target package. It then reduces the bit
 * flags collected through addResultFlag to one stored result, broadcasts CHECK_UPDATE_COMPLETE
 * locally and stamps the check time. The static stubDataMap is shared across service instances and
 * is read when building the multi-package store link. updateState guards against overlapping
 * checks, and resultFlags collects the outcomes of the current one.
 */
package com.samsung.android.sm.service.appupdate;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.samsung.android.sm.base.BatteryPrefs;
import com.samsung.android.sm.base.PackageNames;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.base.VersionRequestBuilder;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StubVersionCheckService extends IntentService {
    /**
     * Static, so it outlives a single service instance. onCreate creates it only if it is absent,
     * and each check clears it first. linkToGalaxyAppStore looks entries up by package name.
     */
    static HashMap<String, StubData> stubDataMap;
    Context appContext;
    private LocalBroadcastManager localBroadcastManager;
    private String[] targetPackages;
    private UpdateState updateState = UpdateState.IDLE;
    /**
     * Callback handed to every VersionCheckTask, bound to this instance.
     */
    private VersionCheckTask.VersionCheckListener resultCallback = new VersionCheckCallback(this);
    /**
     * Bit set of outcomes for the current check (1, 2, 4 and 8), read by updateStubStatus.
     */
    private int resultFlags = 0;

    public StubVersionCheckService() {
        super("StubVersionCheckService");
    }

    @Override
    public void onCreate() {
        Log.i("DMT-VerCheckService", "onCreate");
        super.onCreate();
        this.appContext = getApplicationContext();
        this.localBroadcastManager = LocalBroadcastManager.getInstance(this);
        if (stubDataMap == null) {
            SemLog.d("DMT-VerCheckService", "sStubdata is null, newly create");
            stubDataMap = new HashMap<>();
        }
        // Only the main package is checked when the security.remove property is enabled; otherwise
        // the device security package is checked too.
        this.targetPackages = SmApplication.isPropertyEnabled("security.remove") ? new String[]{PackageNames.mainPackage} : new String[]{PackageNames.mainPackage, "com.samsung.android.sm.devicesecurity"};
    }

    @Override
    public void onDestroy() {
        Log.i("DMT-VerCheckService", "onDestroy");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        SemLog.d("DMT-VerCheckService", "action : " + action);
        if ("com.samsung.android.sm.update.REQ_CHECK_UPDATE".equals(action)) {
            checkUpdate();
        } else if ("com.samsung.android.sm.update.ACTION_REQ_LINK_GALAXY_APPS".equals(action)) {
            linkToGalaxyAppStore(intent.getStringArrayListExtra("extra_updatable_pkgs"));
        } else if ("com.samsung.android.sm.update.REQ_CLOSE".equals(action)) {
            closeService();
        } else if (intent == null) {
            Log.d("DMT-VerCheckService", "restart service - close service");
            closeService();
        }
    }

    private synchronized void closeService() {
        stopSelf();
    }

    private void checkUpdate() {
        Log.i("DMT-VerCheckService", "checkUpdate started.");
        // Ignores the request while a check is already in progress.
        if (!UpdateState.IDLE.equals(this.updateState)) {
            Log.i("DMT-VerCheckService", "already checking version");
            return;
        }
        this.resultFlags = 0;
        stubDataMap.clear();
        this.updateState = UpdateState.CHECKING_VERSION;
        // Each task receives its package, its index i and request id 1001, and the same id goes to
        // the request builder.
        for (int i = 0; i < this.targetPackages.length; i++) {
            new VersionCheckTask(1001, this.targetPackages[i],
                    new VersionRequestBuilder().build(this.appContext, 1001, this.targetPackages[i]),
                    this.resultCallback, i).execute();
        }
        // Runs once every task's execute() call has returned, so the stored result reflects only
        // the flags set by that point.
        updateStubStatus();
        this.localBroadcastManager.sendBroadcast(new Intent("com.samsung.android.sm.update.CHECK_UPDATE_COMPLETE"));
        BatteryPrefs.getInstance(this.appContext).setLastCheckTime(System.currentTimeMillis());
        this.updateState = UpdateState.IDLE;
    }

    private enum UpdateState {
        IDLE,
        CHECKING_VERSION
    }

    static boolean isStatusNone(StubData data) {
        return "0".equals(data.getStatus());
    }

    static boolean isStatusOne(StubData data) {
        return "1".equals(data.getStatus());
    }

    static boolean isStatusTwo(StubData data) {
        return "2".equals(data.getStatus());
    }

    static boolean isStatusOther(StubData data) {
        String val = data.getStatus();
        // A null status also counts as other, because equals on a literal never throws.
        return !"0".equals(val) && !"1".equals(val) && !"2".equals(val);
    }

    // Stores the check result of the highest-priority flag that was set.
    private void updateStubStatus() {
        // Priority is 8, then 1, then 4, then 2. Example: flags 6 (4|2) store "1", and flags 9
        // store "2". With no flag set, the previously stored result is kept.
        if (hasResultFlag(8)) {
            BatteryPrefs.getInstance(this.appContext).setCheckResult("2");
        } else if (hasResultFlag(1)) {
            BatteryPrefs.getInstance(this.appContext).setCheckResult("-1");
        } else if (hasResultFlag(4)) {
            BatteryPrefs.getInstance(this.appContext).setCheckResult("1");
        } else if (hasResultFlag(2)) {
            BatteryPrefs.getInstance(this.appContext).setCheckResult("0");
        }
    }

    /**
     * Package-private, so other code in this package such as the result callback can report
     * outcomes. Flags accumulate by OR until checkUpdate resets them to 0.
     */
    void addResultFlag(int flag) {
        this.resultFlags |= flag;
    }

    private boolean hasResultFlag(int flag) {
        return (this.resultFlags & flag) != 0;
    }

    private void linkToGalaxyAppStore(List<String> packagesList) {
        SemLog.d("DMT-VerCheckService", "linkToGalaxyAppStore");
        Intent i = new Intent();
        // Several packages open a multi-product page with one info string per package, while a
        // single package opens its own product page marked as a stub.
        if (packagesList.size() > 1) {
            SemLog.d("DMT-VerCheckService", "multi Apk, sStubDatas.size : " + stubDataMap.size());
            i.setData(Uri.parse("samsungapps://MultiProductDetail/" + PackageNames.mainPackage));
            ArrayList<String> infoList = new ArrayList<>();
            for (int index = 0; index < packagesList.size(); index++) {
                // A package missing from stubDataMap adds null to the list.
                infoList.add(buildStubInfo(stubDataMap.get(packagesList.get(index))));
            }
            i.putStringArrayListExtra("appList", infoList);
        } else {
            String targetPkg = packagesList.get(0);
            SemLog.d("DMT-VerCheckService", "oneApk : " + targetPkg);
            i.setData(Uri.parse("samsungapps://ProductDetail/" + targetPkg + "/?STUB=true"));
            i.putExtra("type", "cover");
        }
        // NEW_TASK is required because the activity is started from a service context, not an
        // activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        startActivity(i);
    }

    private String buildStubInfo(StubData data) {
        String returnName = null;
        if (data != null) {
            // Fields are joined with semicolons in this fixed order: package name, version code,
            // app name, URL, language, extra.
            returnName = data.getPackageName() + ";" + data.getVersionCode() + ";" + data.getAppName() + ";" + data.getUrl() + ";" + data.getLanguage() + ";" + data.getExtra();
        }
        SemLog.i("DMT-VerCheckService", "returnName : " + returnName);
        return returnName;
    }
}
