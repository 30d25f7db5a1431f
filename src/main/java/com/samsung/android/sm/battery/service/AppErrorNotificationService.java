/*
 * Handles intents that report an app error by filtering the error, putting the app into deep sleep
 * and possibly posting a notification. onHandleIntent sends two actions to handleNotification,
 * which builds a BatteryIssueEntity from the first package name and uid in the list extras and
 * runs it through shouldFilter. An entity that passes always enqueues an SdhmsIntegrationWorker
 * run. If the app is not already in the sleeping list and can be put to deep sleep, it is put to
 * sleep, and AnomalyFilter decides whether a notification built by buildNotificationTexts is
 * shown. Every helper reads appContext, which is set in onCreate.
 */
package com.samsung.android.sm.battery.service;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.engine.battery.policy.AppListProviderImpl;
import com.samsung.android.sm.engine.battery.policy.AppSleepManager;
import com.samsung.android.sm.engine.battery.policy.AppSleepManagerImpl;
import com.samsung.android.sm.engine.battery.policy.BatteryAppList;
import com.samsung.android.sm.engine.anomaly.AnomalyFilter;
import com.samsung.android.sm.engine.anomaly.FilterPolicy;
import com.samsung.android.sm.common.notification.NotificationHelper;
import com.samsung.android.sm.base.AppContextResolver;
import com.samsung.android.sm.common.utils.NotificationChannelUtils;
import com.samsung.android.sm.core.data.PkgUid;
import app.compat.DcFeatureConfig;
import com.samsung.android.sm.framework.notification.ChannelIds;
import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.sm.history.SdhmsIntegrationWorker;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.ArrayList;

/**
 * Shows a notification for an app error reported through an intent.
 */

public class AppErrorNotificationService extends IntentService {
    /**
     * Application context captured in onCreate; it is null until then, and every helper here
     * depends on it.
     */
    private Context appContext;

    public AppErrorNotificationService() {
        super("AppErrorNotificationService");
    }

    /**
     * The label lookup pairs the package name with the user id that AnomalyFilter.getUserId
     * derives from the uid, so the same package under different users resolves separately.
     */
    private String getAppLabel(String process, int uid) {
        PkgUid pu = new PkgUid(process, AnomalyFilter.getUserId(uid));
        AppContextResolver appLabelResolver = new AppContextResolver(appContext);
        return appLabelResolver.getAppLabel(pu);
    }

    /**
     * Returns the title at index 0 and the description at index 1, and showNotification reads them
     * by position; both strings use tablet or phone wording depending on the "screen.res.tablet"
     * property, and the description embeds the app label.
     */
    private String[] buildNotificationTexts(BatteryIssueEntity batteryIssueEntity) {
        String appLabel = getAppLabel(batteryIssueEntity.getPackageName(), batteryIssueEntity.getUid());
        // notification title
        String title = DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? appContext.getResources()
                .getString(R.string.notification_anomaly_tablet_running_smoothly_title) :
                appContext.getResources().getString(R.string.notification_anomaly_phone_running_smoothly_title);

        // notification description
        String desc = DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? appContext.getResources()
                .getString(R.string.notification_anomaly_crash_tablet_desc, appLabel) :
                appContext.getResources().getString(R.string.notification_anomaly_crash_phone_desc, appLabel);

        return new String[]{title, desc};
    }

    private void handleNotification(Intent intent) {
        // The extras are lists, but only their first entries are used; any further package names
        // or uids are ignored.
        ArrayList<String> pkgName = intent.getStringArrayListExtra("package_name");
        ArrayList<Integer> uids = intent.getIntegerArrayListExtra("uid");

        // Missing or empty extras end handling silently, with nothing logged or recorded.
        if (pkgName == null || pkgName.isEmpty() || uids == null || uids.isEmpty()) {
            return;
        }
        String process = pkgName.get(0);
        int uid = uids.get(0);
        Log.d("DC.AppErrorNotification", "App error handleNotification, process : " + process);

        BatteryIssueEntity batteryIssueEntity = new BatteryIssueEntity();
        batteryIssueEntity.setPackageName(process);
        batteryIssueEntity.setUid(uid);
        // The entity gets the fixed issue type 1008 and the current time, and filtering, sleeping
        // and notifying all act on this one object.
        batteryIssueEntity.setIssueType(1008);
        batteryIssueEntity.setTimestamp(System.currentTimeMillis());

        EventLogger eventLogger = new EventLogger(appContext);
        // FilterPolicy is initialised before filtering because the filtered branch asks it for the
        // reason it then logs.
        FilterPolicy.init(appContext);
        if (shouldFilter(appContext, batteryIssueEntity)) {
            eventLogger.log("DC.AppErrorNotification",
                    "filtered : "+process+" / reason : "+ FilterPolicy.getReason(appContext),
                    System.currentTimeMillis());
            return;
        }

        // The worker is enqueued for every error that passes the filter, whether or not the app is
        // later put to sleep or a notification is shown.
        WorkManager.getInstance(appContext).enqueue(OneTimeWorkRequest.from(SdhmsIntegrationWorker.class));
        AppSleepManager appSleepManager = new AppSleepManagerImpl();
        // Snapshot of apps already sleeping under mode 1, the same mode used by putToSleep below;
        // if the entity is already in it, handling ends with nothing logged.
        final ArrayList sleepingList = new ArrayList<>(appSleepManager.getSleepingApps(appContext, 1));
        if(!AnomalyFilter.getInstance().containsIssue(sleepingList, batteryIssueEntity)) {
            if (AnomalyFilter.canPutToDeepSleep(appContext, uid, process)) {
                // Sleep is applied before the notify check, so the app is put to sleep even when
                // shouldNotify suppresses the notification.
                appSleepManager.putToSleep(appContext, batteryIssueEntity, 1);
                if (AnomalyFilter.getInstance().shouldNotify(appContext, batteryIssueEntity)) {
                    eventLogger.log("DC.AppErrorNotification",
                            "Notified : "+process, System.currentTimeMillis());
                    Log.i("DC.AppErrorNotification", "handleAppError: Add to notification : manually p=" + process);
                    showNotification(buildNotificationTexts(batteryIssueEntity));
                } else {
                    Log.i("DC.AppErrorNotification",
                        "handleAppError : Do not add to notification : manually p=" + process);
                }
            } else {
                Log.w("DC.AppErrorNotification","This app " + process + " " + uid
                        + " can not be put to deep sleep , so we do not handle this anomaly");
            }
        }
    }

    /**
     * Cancels notification 2000 and then posts under the same id, so at most one of these
     * notifications is visible at a time. A tap opens the ACTION_BATTERY activity in this package.
     * FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 4097.
     */
    public void showNotification(String[] texts) {
        NotificationHelper.cancel(appContext, 2000);

        Intent intent = new Intent("com.samsung.android.sm.ACTION_BATTERY");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setPackage(getPackageName());

        final PendingIntent contentIntent = PendingIntent.getActivity(appContext,
                4097,
                intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        new NotificationHelper.NotificationBuilder(appContext, ChannelIds.BATTERY)
                .setSmallIcon(NotificationChannelUtils.getSmallIcon())
                .setTitle(texts[0])
                .setText(texts[1])
                .setContentIntent(contentIntent)
                .setBigText(texts[0], texts[1])
                .build()
                .show(appContext, 2000);
    }

    /**
     * Returns true, meaning skip, at the first hit: an empty package name, AnomalyFilter refusing
     * to set fas, an excluded uid (checked with -1) or an excluded package. Otherwise it returns
     * true only when isAnomalyTarget rejects the entity against the current app list from
     * AppListProviderImpl.
     */
    public boolean shouldFilter(Context context, BatteryIssueEntity batteryIssueEntity) {
        String process = batteryIssueEntity.getPackageName();
        if (TextUtils.isEmpty(process)) {
            Log.w("DC.AppErrorNotification", "Skip. ErrorType : " + batteryIssueEntity.getErrorType() +
                    ", Process : " + process);
            return true;
        }
        if (!AnomalyFilter.getInstance().isAvailableToSetFas(context, process)) {
            Log.w("DC.AppErrorNotification", "Skip. " + process + " no available to set fas");
            return true;
        }
        if (AnomalyFilter.getInstance().isExcludedUid(context, batteryIssueEntity.getUid(),
                 -1) || AnomalyFilter.getInstance().isExcludedPackage(context, process,
                batteryIssueEntity.getUid())) {
            Log.w("DC.AppErrorNotification", "Skip. " + process + "is excluded");
            return true;
        }
        final BatteryAppList batteryAppList = new AppListProviderImpl(context);
        final ArrayList details = new ArrayList<>(batteryAppList.getApps());
        return !AnomalyFilter.isAnomalyTarget(appContext, details, batteryIssueEntity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null intents and intents without an action are dropped; only the two listed actions
        // reach handleNotification, and any other action is ignored.
        if (intent == null) {
            Log.v("DC.AppErrorNotification", "intent is null");
            return;
        }
        if (intent.getAction() == null) {
            return;
        }

        switch (intent.getAction()) {
            case "com.samsung.android.sm.ACTION_START_CRASH_NOTIFICATION_SERVICE":
            case "com.samsung.android.sm.ACTION_TEST_APP_ERROR":
                handleNotification(intent);
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns START_NOT_STICKY so the system does not recreate the service after its process
        // is killed while intents are still pending.
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }
}
