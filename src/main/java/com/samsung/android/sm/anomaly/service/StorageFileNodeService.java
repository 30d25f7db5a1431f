/*
 * Reacts to file-node-full reports. When the intent flags the nodes as full, it works out a
 * package count, first from the parsed RamUsageData and otherwise from a fallback count. If that
 * count is positive, it posts notification 6000 on the "STORAGE" channel linking to the fix
 * fragment, logs analytics per top package, and sets the preference key_is_file_node_full to true.
 * When the flag is false, it clears that preference and removes the notification.
 */
package com.samsung.android.sm.anomaly.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import app.analytics.util.ExcessiveFileItem;
import app.analytics.util.FileNodeUtils;
import app.analytics.util.AppUtils;

import base.NamedIntentService;

import app.util.QuotaPackageInfo;
import app.widget.memory.RamUsageData;
import app.widget.memory.FileNodeFullIntentParser;

import app.format.FormatUtils;

import analytics.SALogger;

import app.compat.DcFeatureConfig;

import app.notification.NotificationBuilder;
import app.notification.NotificationHelper;

import app.performance.PrefsHelper;

public class StorageFileNodeService extends NamedIntentService {

    public Context context;
    private static final String TAG = "DC.StorageFileNodeService";

    public StorageFileNodeService() {
        super(TAG);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Filled lazily from the base context on the first handled intent and reused afterwards;
        // the intent is dropped if no context is available.
        if (context == null) {
            context = this.getBaseContext();
            if (context == null) {
                SemLog.e(TAG, "Context is null but we can not know the root cause. So drop this event");
                return;
            }
        }

        if (intent == null) {
            SemLog.e(TAG, "intent is wrong, so we ignore this intent");
            return;
        }

        String action = intent.getAction();
        if (action == null || !"com.samsung.android.sm.ACTION_START_STORAGE_FILE_NODE_FULL_SERVICE".equals(action)) {
            return;
        }

        // A missing extra counts as false, which takes the clearing branch below.
        boolean isFileNodeFull = intent.getBooleanExtra("is_file_node_full", false);
        if (isFileNodeFull) {

            int optimizedPackageCount = 0;
            boolean shouldCreateNotification = false;

            // Extract optimization info from the broadcast intent
            RamUsageData ramUsageData = FileNodeFullIntentParser.parse(intent);
            PrefsHelper prefs = PrefsHelper.getInstance(context);

            if (ramUsageData != null) {
                // A null data list is logged as a count of zero.
                int quotaCount = ramUsageData.data != null ? ramUsageData.data.size() : 0;
                FormatUtils.logIntMessage(
                        new StringBuilder("Received FileNodeFull data: totalNodes=")
                                .append(ramUsageData.totalFileNodes)
                                .append(", usableNodes=").append(ramUsageData.usableFileNodes)
                                .append(", quotaPackageCount="),
                        quotaCount, TAG);

                // Log top quota packages for debugging
                for (QuotaPackageInfo pkg : ramUsageData.data) {
                    // Null entries in the quota list are skipped when logging.
                    if (pkg != null) {
                        SemLog.d(TAG, "Top quota package: " +
                                pkg.packageName + " -> " + pkg.fileCount + " files");
                    }
                }

                // If either node count is zero or negative, the count comes from
                // getOptimizedQuotaPackages with 0L; otherwise it comes from the total and usable
                // node counts.
                if (ramUsageData.totalFileNodes <= 0 || ramUsageData.usableFileNodes <= 0) {
                    optimizedPackageCount = FileNodeUtils
                            .getOptimizedQuotaPackages(context, 0L).size();
                } else {
                    optimizedPackageCount = FileNodeUtils.getMinimumPackagesToResolve(
                            context,
                            ramUsageData.totalFileNodes,
                            ramUsageData.usableFileNodes
                    );
                }
                // A count of zero means no notification and leaves the preference untouched.
                shouldCreateNotification = optimizedPackageCount > 0;
                SemLog.i(TAG, "Optimized package count: " + optimizedPackageCount);
            } else {
                SemLog.w(TAG, "No FileNodeFull data in intent, using fallback method");
                int fallbackPackageCount = FileNodeUtils.countAppsExceedingQuota(context);
                if (fallbackPackageCount > 0) {
                    shouldCreateNotification = true;
                    optimizedPackageCount = fallbackPackageCount;
                }
            }

            if (shouldCreateNotification) {
                // Cancelling first keeps a single file-node notification, and this is done without
                // checking whether one is shown.
                NotificationHelper.cancelNotification(context, 6000);

                Intent goToFixFragmentIntent =
                        new Intent("com.samsung.android.sm.ACTION_MANUAL_FIX_FROM_ACTIVITY");
                goToFixFragmentIntent.setPackage(context.getPackageName());
                // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target activity,
                // and NEW_TASK is needed because this starts from a service.
                goToFixFragmentIntent.addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                goToFixFragmentIntent.putExtra("extra_fix_fragment",
                        "StorageFileNodeFullFixFragment");
                goToFixFragmentIntent.putExtra("fromNoti",
                        true);

                // Request code 6000 matches the notification id; FLAG_CANCEL_CURRENT replaces any
                // earlier pending intent so the new extras apply.
                int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
                PendingIntent fileNodeFullIntent = PendingIntent.getActivity(context,
                        6000, goToFixFragmentIntent, flags);

                boolean isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet");

                // The plural form is chosen by the count, and the same count fills the
                // placeholder; for example, a count of 3 yields the plural wording with 3 in it.
                String title = context.getResources().getQuantityString(R.plurals.sb_app_create_excessive_file,
                         optimizedPackageCount, optimizedPackageCount);

                String content = context.getResources().getQuantityString(isTablet ?
                        R.plurals.app_create_excessive_file_description_tablet :
                        R.plurals.app_create_excessive_file_description,
                        optimizedPackageCount, optimizedPackageCount);

                NotificationBuilder notificationBuilder = new NotificationBuilder(context, "STORAGE");
                int iconStyle = AppUtils.iconStyle;
                notificationBuilder.setSmallIcon(R.drawable.stat_notify_device_care);
                notificationBuilder.setContentTitle(title);
                notificationBuilder.setContentText(content);
                notificationBuilder.setBigTextStyle(title, content);
                notificationBuilder.setContentIntent(fileNodeFullIntent);
                // The "check app" button reuses the content pending intent, so it opens the same
                // fix fragment as tapping the body.
                notificationBuilder.addAction(new NotificationCompat.Action
                        .Builder(0, context.getString(R.string.check_app),
                        fileNodeFullIntent)
                        .build());
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.getHelper().notify(context, 6000);


                String screenId = context.getString(R.string.screenID_StorageFileNodeFullNotification);
                String registeredEventId =
                        context.getString(R.string.eventID_StorageFileNodeFull_NotificationShown);

                // Send SA log with file count
                ArrayList<ExcessiveFileItem> topFileCountPackages =
                        FileNodeUtils.getQuotaPackagesWithFileCount(context);
                // Worked example: with a count of 3 and five listed packages, three detailed
                // events are sent; with an empty list, one plain event is sent.
                int topCount = Math.min(optimizedPackageCount, topFileCountPackages.size());
                if (topCount == 0) {
                    SALogger.sendEvent(screenId, registeredEventId);
                } else {
                    for (int i = 0; i < topCount; i++) {
                        ExcessiveFileItem item = topFileCountPackages.get(i);
                        SALogger.sendEventWithValueAndDetail(screenId, registeredEventId, item.value, item.detail);
                    }
                }

                // The preference becomes true only after a notification was posted.
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("key_is_file_node_full", true);
                editor.apply();

                SemLog.d(TAG, "FileNode preference set to true");
            }
        } else {
            // Reads the field set at the start of onHandleIntent.
            Context context = this.context;
            SharedPreferences.Editor editor = PrefsHelper.getInstance(context).editor;
            editor.putBoolean("key_is_file_node_full", false);
            editor.apply();

            // The notification is cancelled only if it is currently shown on the "STORAGE"
            // channel.
            if (NotificationHelper.isNotificationActive(context, "STORAGE", 6000)) {
                NotificationHelper.cancelNotification(context, 6000);
            }

            SemLog.d(TAG, "FileNode preference cleared");
        }
    }
}
