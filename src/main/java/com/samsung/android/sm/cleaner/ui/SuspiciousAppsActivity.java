/*
 * Shows the suspicious apps screen. The list holds installed apps flagged by SCPM data at levels 2
 * to 4, followed, when present, by a header row and the intelligent suspicious list, and an
 * uninstall button sits below it. onCreate and onNewIntent read the notification type and call
 * initAllView, which builds displayList through filterInstalledApps, binds it to the adapter,
 * picks the header text from how many listed apps are background restricted, and sets the empty
 * state. onResume cancels notification 1002 if it is still active, and onStart and onStop run the
 * icon cache thread.
 */
package com.samsung.android.sm.cleaner.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserHandle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.DispatchClickListener;

import com.samsung.android.lool.R;
import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.cleaner.data.SuspiciousAppData;
import com.samsung.android.sm.cleaner.scpm.IScpmDataManager;
import com.samsung.android.sm.cleaner.scpm.ScpmManagerFactory;
import com.samsung.android.sm.common.dialog.MultiActionReceiver;
import com.samsung.android.sm.common.theme.FlexibleSpaceContainer;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.util.SemLog;

import app.restrict.MultiDelegate;

import app.base.BaseAppBarActivity;

import app.powermode3.PowerModeHandler;

import app.common.ui.ButtonBarHolder;
import app.common.ui.FloatingBottomLayoutAttacher;

import java.util.ArrayList;

import kd.ScpmSetting;

import app.util.AppIconCache;
import app.util.SmUtils;

import app.battery5.BaseMetrics;
import app.battery5.Metrics;

import app.suspicious.SuspiciousAppsAdapter;

import suspicious.SuspiciousAppsUtil;

import app.compat.DcFeatureConfig;
import app.compat.GlobalCompat;
import app.compat.HiddenApiCompat;
import app.compat.SmCompat;

import app.logging2.SALogger;

import app.ui.binding.AppsListBaseBinding;

import app.notification.NotificationHelper;

public class SuspiciousAppsActivity extends BaseAppBarActivity {
    public static final int DEFAULT_FILTER = 0;

    public AppsListBaseBinding binding;
    public SuspiciousAppsUtil suspiciousAppsUtil;
    /**
     * Self-reference set in onCreate and used as the context for the util, the adapter, the
     * receiver and the preferences.
     */
    public SuspiciousAppsActivity activity;
    public SuspiciousAppsAdapter mAdapter;
    /**
     * Rebuilt on every initAllView: SCPM rows come first, then, if the intelligent list is
     * non-empty, a BaseMetrics header with capacity 2 followed by the intelligent rows.
     */
    public ArrayList<Metrics> displayList;
    /**
     * uninstallApp reads only the first entry and returns at once when the list is empty.
     */
    public ArrayList<Metrics> selectedApps;
    public ButtonBarHolder bottomButton;
    /**
     * Taken from the launching intent's type extra and replaced by an empty string when that extra
     * is null; the value deepsleepmalicious changes the detail logged in onResume.
     */
    public String notificationType = "";

    // Listener for (nested) buttons in exclude view
    public final MultiDelegate itemListener = new MultiDelegate(17, this);
    public AppIconCache screenMonitor;
    public MultiActionReceiver packageReceiver = new MultiActionReceiver(7, this);

    /**
     * Logs a detection with type 4510 when the app's restriction reason is
     * added_from_anomaly_malicious and 4410 otherwise, including when there is no restriction
     * info. The package name goes in the det dimension.
     */
    public static void logDetection(String screen, String sub, Metrics app) {
        BaseMetrics b = (BaseMetrics) app;
        SemAppRestrictionManager.RestrictionInfo restrictionInfo = new SemAppRestrictionManager.AppRestrictionInfo(b.name, b.priority).getRestrictionInfo();

        int type = (restrictionInfo != null && ("added_from_anomaly_malicious".equals(restrictionInfo.getReason()))) ? 4510
                : 4410;

        SALogger.insertCustomDimensionLog(screen, sub,
                new String[]{"type", "det"},
                new String[]{Integer.toString(type), b.name});
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SemLog.d("SuspiciousAppsActivity", "onCreate");
        activity = this;

        screenMonitor = new AppIconCache(this);
        selectedApps = new ArrayList<>();
        suspiciousAppsUtil = new SuspiciousAppsUtil(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");

        // Registered before initAllView so package removals while the screen is shown reach
        // packageReceiver; onDestroy unregisters it.
        SmUtils.registerDialogReceiver(activity, packageReceiver, filter);

        // The type is read before initAllView because initAllView writes it into the dump record.
        Intent intent = getIntent();
        if (intent != null) {
            notificationType = intent.getStringExtra("type");
            if (notificationType == null) {
                notificationType = "";
            }
        }
        initAllView();
        // Set home as up enabled
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Logging
        SALogger.insertEventLog(getResources().getString(R.string.screenID_SuspiciousAppsNotification),
                getString(R.string.eventID_Suspicious_Apps_Notification_Check));
    }

    @Override
    public final void onDestroy() {
        try {
            // The unregister call sits inside try so a receiver that was never registered is
            // tolerated. Setting the field to null afterwards makes a second call skip the
            // unregister.
            if (packageReceiver != null) {
                Log.d("SuspiciousAppsActivity", "unRegisterReceiver");
                activity.unregisterReceiver(packageReceiver);
            }
        } catch (Exception e) {
            Log.e("SuspiciousAppsActivity", "Receiver not registered", e);
        }
        packageReceiver = null;
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SemLog.d("SuspiciousAppsActivity", "onNewIntent");
        if (intent != null) {
            notificationType = intent.getStringExtra("type");
            if (notificationType == null) {
                notificationType = "";
            }
        }
        initAllView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SemLog.i("SuspiciousAppsActivity", "onResume");

        // Opening the screen clears the notification. The logged detail is 1 for the
        // deepsleepmalicious type and 2 for any other type, including an empty one.
        if (NotificationHelper.isNotificationActive(activity, "SUSPICIOUS_APP_NOTIFICATION", 1002)) {
            NotificationHelper.cancelNotification(activity, 1002);
            SALogger.insertEventLogWithDetail(getResources().getString(R.string.screenID_SuspiciousAppsNotification),
                    getString(R.string.eventID_Suspicious_Press_Suspicious_Apps_Noti),
                    ("deepsleepmalicious".equalsIgnoreCase(notificationType)) ? "1" : "2");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The icon cache thread runs only while the activity is started, and onStop stops it
        // before calling the superclass.
        screenMonitor.startThread();
    }

    @Override
    public final void onStop() {
        screenMonitor.stopThread();
        super.onStop();
    }

    public final void initAllView() {
        SemLog.d("SuspiciousAppsActivity", "initAllView");

        // These levels, 2 to 4, differ from the notification service, which filters levels 1 to 3.
        int[] appLevels = {2, 3, 4};

        IScpmDataManager scpmDataManager = ScpmManagerFactory.createManager(activity);
        ScpmSetting scpmData = scpmDataManager.getScpmData();

        ArrayList<SuspiciousAppData> suspiciousAppDataList = suspiciousAppsUtil.filterSuspiciousApps(scpmData, appLevels);
        ArrayList intelligentSuspiciousAppDataList = suspiciousAppsUtil.getIntelligentSuspiciousList();

        SemLog.i("SuspiciousAppsActivity", "Suspicious scpm app:" + suspiciousAppDataList.size() + " Intelligent app: " + intelligentSuspiciousAppDataList.size());
        PowerModeHandler powerModeHandler = new PowerModeHandler(activity);
        powerModeHandler.insertDumpRecord("SuspiciousAppsDisplay", "activityList type=" + notificationType
                + ", scpm=" + suspiciousAppDataList.size()
                + ", intelligent=" + intelligentSuspiciousAppDataList.size(), System.currentTimeMillis());

        // Only installed apps become rows; filterInstalledApps drops uninstalled entries and
        // records each one as a dump record.
        ArrayList<Metrics> mergedDataList = new ArrayList<>(filterInstalledApps(suspiciousAppDataList));

        if (!intelligentSuspiciousAppDataList.isEmpty()) {
            // A BaseMetrics with capacity 2 is the header in front of the intelligent rows, and
            // the counting loop below skips it. The header is added even when every intelligent
            // app turns out to be uninstalled, so displayList is then non-empty but has no
            // intelligent app rows.
            BaseMetrics title = new BaseMetrics();
            title.capacity = 2;
            mergedDataList.add(title);
            mergedDataList.addAll(filterInstalledApps(intelligentSuspiciousAppDataList));
        }
        displayList = mergedDataList;
        // A new binding is inflated on every call, so onNewIntent rebuilds the view while the
        // adapter below is reused.
        binding = (AppsListBaseBinding) k2.d_2.a(getLayoutInflater(), R.layout.activity_suspicious_apps, null, false);
        if (findViewById(R.id.dc_app_compat_flexible) != null) {
            ((FlexibleSpaceContainer) findViewById(R.id.dc_app_compat_flexible)).setDataBindingView(binding);
        }

        setTitle(R.string.suspicious_activity_title);

        // The adapter is created once and kept across onNewIntent calls; only its listener, texts
        // and items are replaced.
        if (mAdapter == null) {
            mAdapter = new SuspiciousAppsAdapter(activity, screenMonitor);
            mAdapter.setHasStableIds(true);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setClipToPadding(false);
        binding.recyclerView.F0(true);
        binding.recyclerView.setNestedScrollingEnabled(true);
        binding.recyclerView.D0(true);
        binding.recyclerView.C0(true);

        if (edgeHelper != null) {
            edgeHelper.setRecyclerView(binding.recyclerView);
        }

        mAdapter.summaryListener = itemListener;

        RestrictionManager restrictionManager = new RestrictionManager(activity);

        int restrictedAppCount = 0;
        int appRowCount = 0;
        // Every app row in displayList is checked; the header row is skipped.
        for (Metrics app : displayList) {
            BaseMetrics ab = (BaseMetrics) app;
            if (ab.capacity == 2) {
                continue;
            }
            appRowCount++;
            // For each row, priority holds the uniqueId and name holds the package, as set in
            // filterInstalledApps.
            if (restrictionManager.isBackgroundRestricted(ab.priority, ab.name)) {
                restrictedAppCount++;
            }
        }

        // Opening the screen also removes the same stored detection lists and count that the SCPM
        // services clear.
        SharedPreferences preferences = activity.getSharedPreferences("pref_suspicious", Context.MODE_PRIVATE);
        preferences.edit()
                .remove("suspicious_notification_detection_list")
                .remove("suspicious_daily_detection_list")
                .remove("suspicious_members_detection_list")
                .remove("suspicious_members_detection_list_v1")
                .remove("suspicious_daily_detection_list_v1")
                .remove("suspicious_apps_count").apply();

        // A stored test-mode value is subtracted from the restricted count, and the result is
        // clamped at zero. For example, 1 restricted app with a stored value of 2 gives -1, which
        // becomes 0.
        restrictedAppCount -= preferences.getInt("force_control_deep_sleep_app_test_mode", 0);

        if (restrictedAppCount < 0) {
            restrictedAppCount = 0;
        }

        SemLog.d("SuspiciousAppsActivity", "getDescription - " + displayList.size() + ", " + restrictedAppCount);

        boolean isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet");

        // When every app row is restricted, including the case of zero rows, the auto-fix text is
        // shown; when none is restricted, the deep-sleep-failed text is shown; a mix shows the
        // auto-fix notice plus the uninstall line. With 3 rows, counts of 3, 0 and 1 pick these
        // three cases in order, and the screen.res.tablet property picks the tablet or phone
        // strings.
        if (appRowCount == restrictedAppCount)
            mAdapter.headerText = (isTablet) ? getString(R.string.suspicious_auto_fix_activity_top_desc_tablet) : getString(R.string.suspicious_auto_fix_activity_top_desc_phone);
        else if (restrictedAppCount == 0)
            mAdapter.headerText = (isTablet) ? getString(R.string.suspicious_activity_desc_deep_sleep_failed_tablet) : getString(R.string.suspicious_activity_desc_deep_sleep_failed_phone);
        else
            mAdapter.headerText = (isTablet) ? getString(R.string.suspicious_auto_fix_noti_content_tablet) + "\n" + getString(R.string.suspicious_auto_fix_noti_uninstall_desc) : getString(R.string.suspicious_auto_fix_noti_content_phone) + "\n" + getString(R.string.suspicious_auto_fix_noti_uninstall_desc);


        mAdapter.footerText = getString(R.string.suspicious_auto_fix_activity_bottom_desc);

        mAdapter.setItems(displayList);

        bottomButton = FloatingBottomLayoutAttacher.attachToActivity(this, R.layout.floating_bottom_one_button);
        if (bottomButton != null) {
            FloatingBottomLayoutAttacher.bindScrollableView(bottomButton, binding.recyclerView);
            if (bottomButton.fixButton != null) {
                bottomButton.fixButton.setText(R.string.uninstall);
                // The button is enabled whenever displayList is non-empty, so a list that holds
                // only the header still keeps it enabled.
                bottomButton.fixButton.setEnabled(!displayList.isEmpty());
            }
        }

        setEmptyState(displayList.isEmpty());

        if (bottomButton != null && bottomButton.fixButton != null) {
            bottomButton.fixButton.setOnClickListener(new DispatchClickListener(13, this));
        }
    }

    /**
     * Turns SCPM entries into BaseMetrics rows, keeping only packages whose application info
     * resolves for the entry's user. The user id is uniqueId divided by 100000, so uniqueId
     * 1010123 gives user 10, and a lookup exception counts as not installed. Each kept row stores
     * the package in name and uniqueId in priority, and has enabled set to true.
     */
    public final ArrayList<Metrics> filterInstalledApps(ArrayList<SuspiciousAppData> source) {
        ArrayList<Metrics> targetList = new ArrayList<>();

        for (SuspiciousAppData app : source) {
            BaseMetrics data = new BaseMetrics();
            String pkgName = app.pkgName;
            int uniqueId = app.uniqueId;
            final int userId = uniqueId / 100000;
            PackageManager packageManager = suspiciousAppsUtil.appContext.getPackageManager();
            boolean installed;
            try {
                installed = HiddenApiCompat.getApplicationInfoAsUser(packageManager, pkgName, userId) != null;
            } catch (Exception e) {
                Log.w("SuspiciousAppsUtil", "Application Info cannot Found", e);
                installed = false;
            }
            String log = "Uninstalled!! app:";
            if (!installed) {
                Log.w("SuspiciousAppsActivity", log + pkgName + ", " + uniqueId);
                PowerModeHandler powerModeHandler = new PowerModeHandler(activity);
                powerModeHandler.insertDumpRecord("SuspiciousAppsDisplay", "skip pkg=" + pkgName + ", uniqueId=" + uniqueId + ", reason=uninstalled", System.currentTimeMillis());
                continue;
            }

            String foreground = "Suspicious pkg:";
            Log.i("SuspiciousAppsActivity", foreground + pkgName + ", uid:" + uniqueId);
            data.name = pkgName;
            data.priority = uniqueId;
            data.enabled = true;
            targetList.add(data);
        }
        return targetList;
    }

    /**
     * Opens the system uninstall screen for the first selected app only, as the user derived from
     * its stored uniqueId; this call handles no other selected apps.
     */
    public final void uninstallApp() {
        if (selectedApps.isEmpty())
            return;

        BaseMetrics app = (BaseMetrics) selectedApps.get(0);

        String pkgName = app.name;
        int userId = GlobalCompat.getUserId(app.priority);
        UserHandle user = GlobalCompat.userHandleOf(userId);

        Uri uri = Uri.parse("package:" + pkgName);
        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
        SmCompat.startActivityForUser(activity, intent, user);
    }

    /**
     * Swaps the list and the bottom button for the scroll view with the empty text, choosing phone
     * or tablet text by the screen.res.tablet property. When the list is not empty, the button
     * text is set back to uninstall.
     */
    public final void setEmptyState(boolean empty) {
        int visible = empty ? View.GONE : View.VISIBLE;
        binding.recyclerView.setVisibility(visible);

        int lockScreen = empty ? View.VISIBLE : View.GONE;
        binding.scrollView.setVisibility(lockScreen);

        if (bottomButton != null)
            bottomButton.rootView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty && bottomButton != null && bottomButton.fixButton != null) {
            bottomButton.fixButton.setText(R.string.uninstall);
        }
        if (empty) {
            boolean isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet");
            String emptyText = (isTablet) ? getString(R.string.suspicious_activity_desc_tablet) : getString(R.string.suspicious_activity_desc);
            binding.emptyText.setText(emptyText);
        }
    }
}
