/*
 * Handles a forwarded package broadcast on a worker thread. Callers wrap the original intent as an
 * extra through start or enqueueRemovedIntent, and onHandleIntent unwraps it. For a full removal
 * it clears the package from the optimizer, the abnormal-app tracking, the exclude lists and
 * stored settings. When this app's own package is being replaced, it resets the stored check time
 * and result and restarts InitService. After either path, it lets AppVersionUpdateReceiver notify
 * about the package when it matches.
 */
package com.samsung.android.sm.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.base.BatteryPrefs;
import com.samsung.android.sm.base.ExcludeList;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.base.baseutil.UserIdProvider;
import com.samsung.android.sm.common.AppVersionUpdateReceiver;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.opt.optimization.AbnormalAppManager;
import com.samsung.android.sm.opt.optimization.AppOptimizer;
import com.samsung.android.util.SemLog;

public class PackageRemovedService extends IntentService {
    public PackageRemovedService() {
        super("PackageRemovedService");
        // With redelivery on, if the process dies before onHandleIntent returns, the system
        // restarts the service and delivers the same intent again, so the handling can run twice
        // for one broadcast.
        setIntentRedelivery(true);
    }

    /** Hands the package broadcast to this service: the forwarded intent travels as an extra. */
    public static void start(Context context, Intent packageIntent) {
        Intent intent = new Intent("com.samsung.android.sm.service.action.PACKAGE_REMOVED");
        intent.setClass(context, PackageRemovedService.class);
        intent.putExtra("com.samsung.android.sm.service.EXTRA_INTENT", packageIntent);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        setIntentRedelivery(true);
        if (intent != null) {
            String action = intent.getAction();
            SemLog.secI("PackageRemovedService", "action : " + action);
            if ("com.samsung.android.sm.service.action.PACKAGE_REMOVED".equals(action)) {
                // The extra may be missing; handlePackageEvent returns early on null.
                handlePackageEvent(intent.getParcelableExtra("com.samsung.android.sm.service.EXTRA_INTENT"));
            }
        }
    }

    private void handlePackageEvent(Intent intent) {
        if (intent == null || intent.getData() == null) {
            SemLog.secW("PackageRemovedService", "Forwarded intent is empty");
            return;
        }
        // For a package URI such as package:com.example.app, the scheme-specific part is
        // com.example.app.
        String pkgName = intent.getData().getSchemeSpecificPart();
        // REPLACING is true when the removal is part of an update, and in that case the cleanup
        // below is skipped.
        boolean isReInstalled = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
        // Falls back to the current user id when the broadcast carries no user handle.
        int deletingUser = intent.getIntExtra("android.intent.extra.user_handle", UserIdProvider.getUserId());
        PkgUid pkgUid = new PkgUid(pkgName, deletingUser);
        Context appContext = getApplicationContext();
        if (!isReInstalled) {
            AppOptimizer optimizer = new AppOptimizer(appContext, false);
            optimizer.removePackage(pkgUid);
            new AbnormalAppManager(appContext).setPackageEnabled(pkgName, false);
            ExcludeList.removePackage(appContext, pkgUid);
            ExcludeList.clearPackage(appContext, pkgUid);
            ExcludeList.deleteSetting(appContext.getContentResolver(), 20, pkgUid);
            ExcludeList.deleteSetting(appContext.getContentResolver(), 1, pkgUid);
            ExcludeList.deleteSetting(appContext.getContentResolver(), 21, pkgUid);
            CommonUtils.updateAfterRemoval(appContext.getApplicationContext());
        }
        // Runs only while this app's own package is being replaced. The check time and result are
        // reset before InitService is started.
        if (isReInstalled && pkgName.equals(appContext.getPackageName())) {
            Log.d("PackageRemovedService", "package updated - reset time and check result");
            BatteryPrefs.getInstance(appContext).setLastCheckTime(0);
            BatteryPrefs.getInstance(appContext).setCheckResult("1");
            InitService.start(appContext);
        }
        // Runs for both removals and updates.
        AppVersionUpdateReceiver appVersionUpdateReceiver = new AppVersionUpdateReceiver();
        if (appVersionUpdateReceiver.isUpdatePackage(pkgName)) {
            appVersionUpdateReceiver.notifyUpdate(appContext);
        }
    }

    /**
     * Builds the same action and extra as start, so both entry points reach handlePackageEvent.
     */
    public static void enqueueRemovedIntent(Context context, Intent intent) {
        Intent removeIntent = new Intent(context, PackageRemovedService.class);
        removeIntent.setAction("com.samsung.android.sm.service.action.PACKAGE_REMOVED");
        removeIntent.putExtra("com.samsung.android.sm.service.EXTRA_INTENT", intent);
        context.startService(removeIntent);
    }
}
