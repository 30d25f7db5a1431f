/*
 * Records app crashes and ANRs as rows in a crash table, and posts a notification when an app
 * crosses a repeat-crash threshold. onHandleIntent sends each intent down one of three paths:
 * turning off auto-run for listed packages, reading crash details from a DropBox entry when the
 * "nos" property is on, or taking package, user and type straight from intent extras. Both crash
 * paths map the type to a CrashType ordinal, save app history and insert a crash row. Only when
 * the insert returns a URI do they check the frequent-crash query and the blocked state before
 * notifying, pruning week-old rows and raising the touch count.
 */
package com.samsung.android.sm.ui.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;
import android.net.Uri;
import android.os.DropBoxManager;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.base.AppController;
import com.samsung.android.sm.base.CrashStatsReporter;
import com.samsung.android.sm.base.DbContract;
import com.samsung.android.sm.base.ExcludeList;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.base.baseutil.UserIdProvider;
import com.samsung.android.sm.database.NotiSettings;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.crash.CrashAppFilter;
import com.samsung.android.sm.opt.history.AppHistoryManager;
import com.samsung.android.sm.opt.optimization.AppOptimizer;
import com.samsung.android.sm.ui.battery.CrashAppActivity;
import com.samsung.android.util.SemLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

public class CrashAppNotificationService extends IntentService {
    /**
     * Application context set in onCreate, which IntentService runs before any onHandleIntent
     * call; every database and notification step uses it.
     */
    private Context context;

    public CrashAppNotificationService() {
        super("CrashedApp Logging Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed unless new start intents are waiting.
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // When the master switch is off, or the intent is null, the intent is dropped without
        // recording anything.
        AppOptimizer optimizer = new AppOptimizer(context, false);
        boolean isMasterSwitchOff = optimizer.isMasterSwitchOff();
        Log.v("CrashedAppLogging", "isMasterSwitchOff : " + isMasterSwitchOff);
        if (intent != null && !isMasterSwitchOff) {
            // The auto-run action is checked first, so it is handled even when the "nos" property
            // would pick the DropBox path.
            if ("com.samsung.android.sm.ACTION_BLOCK_AUTORUN".equals(intent.getAction())) {
                blockAutoRun(intent);
            } else if (SmApplication.isPropertyEnabled("nos")) {
                handleDropboxRequest(intent);
            } else {
                handleCrashIntent(intent);
            }
        }
    }

    // The ordinal of each constant is stored as the crash type in the database.
    private enum CrashType {
        /**
         * The lower-cased names match the type strings and DropBox tags that getErrorType
         * upper-cases, so reordering them changes the values already stored.
         */
        DATA_APP_CRASH,
        DATA_APP_ANR,
        SYSTEM_APP_CRASH,
        SYSTEM_APP_ANR,
        DATA_APP_NATIVE_CRASH
    }

    private void handleCrashIntent(Intent intent) {
        String packageName = intent.getStringExtra("pkgName");
        // When the extra is missing, the current user id is used, and it becomes the uid half of
        // the PkgUid key.
        int appUID_passed = intent.getIntExtra("userId", UserIdProvider.getCurrentUserId());
        String type = intent.getStringExtra("type");
        // Short forms are mapped to DropBox tag names: "crash" becomes ordinal 0, and "anr" or
        // "bg_anr" becomes 1. Any other value passes through unchanged, and getErrorType returns
        // -1 for a type that matches no constant.
        if ("crash".equals(type)) {
            type = "data_app_crash";
        } else if ("anr".equals(type) || "bg_anr".equals(type)) {
            type = "data_app_anr";
        }
        int dropboxCondition = getErrorType(type);
        if (!TextUtils.isEmpty(packageName)) {
            PkgUid app = new PkgUid(packageName, appUID_passed);
            Uri uri = addHistoryAndRecord(app, dropboxCondition);
            // A null URI means no row was inserted, so the frequent-crash check is skipped.
            if (uri != null) {
                notifyCrash(app, dropboxCondition);
            }
        }
    }

    /**
     * Inserts one row holding the CrashType ordinal, package and uid. Returns the new row's URI,
     * or null when the package is empty or the insert throws IllegalArgumentException or
     * SQLiteFullException.
     */
    public Uri recordCrash(Context ctx, PkgUid app, int crashPath) {
        Uri uri = null;
        if (!TextUtils.isEmpty(app.getPackageName())) {
            ContentValues values = new ContentValues();
            values.put("crash_type", crashPath);
            values.put("package_name", app.getPackageName());
            values.put("crash_uid", app.getUid());
            try {
                uri = ctx.getContentResolver().insert(DbContract.CrashTable.CONTENT_URI, values);
            } catch (IllegalArgumentException e) {
                SemLog.secD("CrashedAppLogging", "IllegalArgumentException - fail to insert to DB");
            } catch (SQLiteFullException e2) {
                SemLog.secD("CrashedAppLogging", "SQLiteFullException - fail to insert to DB");
            }
        }
        return uri;
    }

    public void showCrashNotification(Context context) {
        NotificationHelper.prepareChannel(6, context);
        CrashAppFilter crashAppFilter = new CrashAppFilter(context, true);
        HashMap<PkgUid, AppData> allCrashApps = crashAppFilter.loadCrashApps();
        ArrayList<AppData> crashedApps = crashAppFilter.filter(allCrashApps);
        int crashedAppCount = crashedApps.size();
        // The filter can drop every loaded app, in which case nothing is reported or posted.
        if (crashedAppCount <= 0) {
            SemLog.secI("CrashedAppLogging", "there is no crashed app");
            return;
        }
        // The plural form is chosen by the filtered count: three apps selects the quantity-3
        // string and formats 3 into it. Tablet strings are used when the "screen.res.tablet"
        // property is on.
        String description = context.getResources().getQuantityString(SmApplication.isPropertyEnabled("screen.res.tablet") ? R.plurals.crash_app_noti_description_tablet : R.plurals.crash_app_noti_description_phone, crashedAppCount, Integer.valueOf(crashedAppCount));
        // Statistics are sent for the filtered list only, before the notification is built.
        reportCrashedApps(crashedApps);
        Intent intent = new Intent(context, CrashAppActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromNoti", true);
        // The activity receives the whole loaded map, not just the filtered list.
        intent.putExtra("crashapp_list", allCrashApps);
        // FLAG_CANCEL_CURRENT replaces an earlier pending
        // intent with request code 1, so the extras are always current.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationHelper noti = new NotificationHelper.NotificationBuilder(context).setSmallIcon(R.drawable.stat_notify_smart_manager).setTitle(context.getResources().getString(SmApplication.isPropertyEnabled("screen.res.tablet") ? R.string.crash_app_noti_title_tablet : R.string.crash_app_noti_title)).setContent(description).setPriority(1).setContentIntent(contentIntent).setColor(context.getColor(R.color.score_state_bad_color))
                .setStyleAndText(new Notification.BigTextStyle().bigText(description), null, description).setAutoCancel(true).setOngoing(true).setShowWhen(true).build();
        // The channel prepared at the top of this method and this post both use id 6.
        noti.postNotification(6, noti);
    }

    /**
     * Builds three parallel arrays indexed by app. Every reason is "NCNI", and each count is the
     * launch count times 1000, so 4 launches become 4000.
     */
    private void reportCrashedApps(ArrayList<AppData> crashedApps) {
        int itemSize = crashedApps.size();
        String[] eventItems = new String[itemSize];
        String[] crashReason = new String[itemSize];
        long[] crashCounts = new long[itemSize];
        for (int i = 0; i < itemSize; i++) {
            crashReason[i] = "NCNI";
            eventItems[i] = crashedApps.get(i).getPackageName();
            crashCounts[i] = crashedApps.get(i).getLaunchCount() * 1000L;
            SemLog.secD("SmLog", "[" + i + "] crashed app name : " + eventItems[i] + " / count : " + crashCounts[i]);
        }
        CrashStatsReporter.reportCrashStats(this.context, crashReason, eventItems, crashCounts);
    }

    /**
     * For each listed package, sets autoRun to 0 only on rows whose isAppOptTarget is 1. A missing
     * extra changes nothing.
     */
    public void blockAutoRun(Intent intent) {
        SemLog.secD("CrashedAppLogging", "onHandleIntent > block auto run ");
        String[] packageNames = intent.getStringArrayExtra("problematic_packages");
        if (packageNames != null) {
            SemLog.secD("CrashedAppLogging", "block AutoRun");
            for (String packageName : packageNames) {
                SemLog.secD("CrashedAppLogging", "block packageName: " + packageName);
                ContentValues values = new ContentValues();
                values.put("autoRun", Integer.valueOf(0));
                this.context.getContentResolver().update(DbContract.AutoRunTable.CONTENT_URI, values, "isAppOptTarget=? AND package_name=?", new String[]{"1", packageName});
            }
        }
    }

    /**
     * Base crash count for findFrequentCrash; each recorded user touch adds another multiple of
     * it.
     */
    public int getErrorCountThreshold() {
        return 10;
    }

    /**
     * Returns true only when the frequent-crash result holds an entry and the optimizer reports
     * the app as blocked. Because of short-circuiting, the optimizer is never created for a null
     * or empty result.
     */
    public boolean isUidBlocked(String[] frequentCrashResult, PkgUid app) {
        if (frequentCrashResult == null || frequentCrashResult.length == 0 || !new AppOptimizer(this.context.getApplicationContext(), false).isBlocked(app)) {
            return false;
        }
        return true;
    }

    public void deleteExpiredRecords(Context ctx) {
        // Crashes older than seven days (604800000 ms) go.
        String[] selectionArgs = new String[]{String.valueOf(System.currentTimeMillis() - 604800000L)};
        // crash_time is compared against the current epoch milliseconds minus seven days, so
        // crash_time must use the same unit.
        ctx.getContentResolver().delete(DbContract.CrashTable.CONTENT_URI, "crash_time <=?", selectionArgs);
    }

    /**
     * Adds to the touch counter for a package and uid pair. A missing row is inserted with count
     * 1, and an existing row is raised by one. A higher count raises the crash threshold in
     * findFrequentCrash.
     */
    public void recordUserTouch(Context ctx, PkgUid app) {
        ContentValues values = new ContentValues();
        Cursor cursor = ctx.getContentResolver().query(DbContract.TouchTable.CONTENT_URI, new String[]{"user_touched_cnt"}, "package_name_touched=? AND uid=?", new String[]{app.getPackageName(), String.valueOf(app.getUid())}, null);
        if (cursor == null || !cursor.moveToFirst()) {
            values.put("package_name_touched", app.getPackageName());
            values.put("uid", Integer.valueOf(app.getUid()));
            values.put("user_touched_cnt", Integer.valueOf(1));
            try {
                ctx.getContentResolver().insert(DbContract.TouchTable.CONTENT_URI, values);
            } catch (IllegalArgumentException e) {
                SemLog.secD("CrashedAppLogging", "IllegalArgumentException - fail to insert to DB");
            } catch (SQLiteFullException e2) {
                SemLog.secD("CrashedAppLogging", "SQLiteFullException - fail to insert to DB");
            }
        } else {
            // For example, a stored count of 2 becomes 3.
            values.put("user_touched_cnt", Integer.valueOf(cursor.getInt(0) + 1));
            ctx.getContentResolver().update(DbContract.TouchTable.CONTENT_URI, values, "package_name_touched=? AND uid=?", new String[]{app.getPackageName(), String.valueOf(app.getUid())});
        }
        // The cursor is closed on both the insert path and the update path.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Queries crash counts and touch counts for one package and uid. Among the rows that meet
     * their threshold, it keeps the one with the most crashes and returns it as a single
     * "package#count" string. It returns null when no row qualifies.
     */
    public String[] findFrequentCrash(Context ctx, PkgUid app) {
        String[] frequentCrashResult = null;
        try {
            String frequentCrashPackageName = null;
            // Despite its name, this holds the highest qualifying crash count, not a uid.
            int uidOfCrashPackage = 0;
            int commonErrorCountForThisApp = getErrorCountThreshold();
            Uri uri = DbContract.CrashTable.CONTENT_URI.buildUpon().appendEncodedPath("7").appendEncodedPath("count").appendEncodedPath("10").build();
            String[] projection = new String[]{"package_name", "crash_uid", "crash_count", "user_touched_cnt"};
            String[] selectionArgs = new String[]{app.getPackageName(), String.valueOf(app.getUid())};
            String where = "package_name=? AND crash_uid=?";
            Cursor cursor = ctx.getContentResolver().query(uri, projection, where, selectionArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String cursorPackageName = cursor.getString(0);
                    int cursorUidOfCrashPackage = cursor.getInt(1);
                    int cursorErrorCount = cursor.getInt(2);
                    int cursorCorrectionFactor = cursor.getInt(3);
                    SemLog.secD("CrashedAppLogging", " error count = " + cursorErrorCount);
                    SemLog.secD("CrashedAppLogging", " package name with UID = " + cursorPackageName + ", " + cursorUidOfCrashPackage);
                    SemLog.secD("CrashedAppLogging", " correctionFactor = " + cursorCorrectionFactor);
                    // The threshold is (touches + 1) × 10. With 0 touches, 10 crashes qualify.
                    // With 1 touch, 25 crashes pass (25 ≥ 20). With 2 touches, 25 crashes fail (25
                    // < 30).
                    boolean shouldBlockApp = cursorErrorCount >= (cursorCorrectionFactor + 1) * commonErrorCountForThisApp;
                    if (shouldBlockApp && cursorErrorCount > uidOfCrashPackage) {
                        uidOfCrashPackage = cursorErrorCount;
                        frequentCrashPackageName = cursorPackageName;
                    }
                }
                cursor.close();
            }
            if (!TextUtils.isEmpty(frequentCrashPackageName)) {
                // For example "pkg#25": the package name and the winning crash count.
                frequentCrashResult = new String[]{frequentCrashPackageName + "#" + uidOfCrashPackage};
            }
            return frequentCrashResult;
        } catch (IllegalArgumentException e) {
            SemLog.secD("CrashedAppLogging", "IllegalArgumentException - fail to insert or delete to DB");
            return null;
        }
    }

    /**
     * Returns true to skip when the type is unknown (negative), the process is empty or "Not
     * Available", or the system flag is set and the app's uninstall is blocked. When
     * shouldUseExcludeList returns false, it also skips processes found in exclude list 20.
     */
    public boolean shouldSkipCrash(Context context, String process, int condition) {
        if (condition < 0 || TextUtils.isEmpty(process) || "Not Available".equals(process)) {
            SemLog.secW("CrashedAppLogging", "Skip. ErrorType : " + condition + ", Process : " + process);
            return true;
        } else if (!UserIdProvider.isSystemFlag(Boolean.valueOf(false)) || !AppController.isUninstallBlocked(context, process)) {
            if (!AppController.shouldUseExcludeList()) {
                ArrayList<String> excludeList = ExcludeList.getExcludeList(context.getContentResolver(), 20);
                if (excludeList != null && excludeList.contains(process)) {
                    SemLog.secW("CrashedAppLogging", "Skip. " + process + "is in exclude list");
                    return true;
                }
            }
            return false;
        } else {
            SemLog.secW("CrashedAppLogging", process + " can not be uninstalled. skip inserting crash app info to db");
            return true;
        }
    }

    /**
     * History is saved before the insert, so it is kept even when recordCrash returns null.
     */
    private Uri addHistoryAndRecord(PkgUid app, int condition) {
        AppData appData = new AppData(app.getPackageName(), app.getUid());
        ArrayList<AppData> appList = new ArrayList<>();
        appList.add(appData);
        new AppHistoryManager(this.context).saveHistory(this.context, appList, 20);
        return recordCrash(this.context, app, condition);
    }

    private void notifyCrash(PkgUid app, int condition) {
        if (isUidBlocked(findFrequentCrash(this.context, app), app)) {
            if (NotiSettings.isNotificationEnabled(this.context, "noti_crash_app")) {
                AnalyticsLogger.logEvent(this.context.getString(R.string.screen_UnstableAppsNotification), this.context.getString(R.string.event_NotificationTrigger), app.getPackageName().concat("_" + condition));
                SemLog.secD("CrashedAppLogging", "condition : " + condition + ", process : " + app.getPackageName() + "result : " + app.getPackageName().concat("_" + condition));
                showCrashNotification(this.context);
            } else {
                Log.v("CrashedAppLogging", "Notification was blocked by User");
            }
            // Pruning and the touch increment run whenever the app counts as blocked, whether or
            // not the user allowed the notification.
            deleteExpiredRecords(this.context);
            recordUserTouch(this.context, app);
        }
    }

    public int getErrorType(String type) {
        int dropboxCondition = -1;
        try {
            // Locale.ROOT keeps upper-casing independent of the device language. For example,
            // "system_app_anr" becomes SYSTEM_APP_ANR, ordinal 3. A null or unmatched type throws,
            // and the catch leaves -1.
            dropboxCondition = Enum.valueOf(CrashType.class, type.toUpperCase(Locale.ROOT)).ordinal();
        } catch (Exception e) {
            SemLog.secW("CrashedAppLogging", "enum exception", e);
        }
        return dropboxCondition;
    }

    public void handleDropboxRequest(Intent intent) {
        SemLog.secD("CrashedAppLogging", "handleDropboxCrashAppLoggingRequest");
        String tag = getTag(intent);
        String process = findProcessName(this.context, intent, tag);
        // The uid is always the current user id here; the intent gives no user.
        int uid = UserIdProvider.getCurrentUserId();
        int condition = getErrorType(tag);
        if (!shouldSkipCrash(this.context, process, condition)) {
            PkgUid app = new PkgUid(process, uid);
            SemLog.secD("CrashedAppLogging", "condition : " + condition + ", process : " + process + ", uid : " + uid);
            Uri uri = addHistoryAndRecord(app, condition);
            if (uri != null) {
                notifyCrash(app, condition);
            }
        }
    }

    public String getTag(Intent intent) {
        return intent.getStringExtra("tag");
    }

    public long getTime(Intent intent) {
        // A missing extra gives -1, so the DropBox lookup starts after time -2.
        return intent.getLongExtra("time", -1);
    }

    /**
     * Returns "Not Available" when there is no entry, no readable text, or a "Process" text
     * without "Package:". Otherwise it returns the parsed name, trimmed.
     */
    public String findProcessName(Context context, Intent intent, String tag) {
        String processName = "Not Available";
        DropBoxManager.Entry entry = getDropboxEntry(context, intent, tag);
        if (entry == null) {
            SemLog.secD("CrashedAppLogging", "NO DROPBOX ENTRY for :" + tag + " " + getTime(intent));
        } else {
            String text = readEntryText(tag, entry);
            if (text != null) {
                // Entries with a "Process" header carry the package on a "Package:" line.
                if (text.startsWith("Process")) {
                    SemLog.secD("CrashedAppLogging", "processName: " + processName);
                    int start = text.indexOf("Package:");
                    if (start == -1) {
                        SemLog.secD("CrashedAppLogging", "No Package info in dropbox file");
                        return processName;
                    }
                    processName = parsePackageName(processName, text, start);
                } else {
                    processName = parseProcessName(processName, text);
                }
                processName = processName.trim();
            }
        }
        return processName;
    }

    private DropBoxManager.Entry getDropboxEntry(Context context, Intent intent, String tag) {
        // getNextEntry returns the first entry strictly after the given time; subtracting 1 makes
        // an entry stamped exactly at the intent's time match.
        return ((DropBoxManager) context.getSystemService("dropbox")).getNextEntry(tag, getTime(intent) - 1);
    }

    private String readEntryText(String tag, DropBoxManager.Entry entry) {
        String text;
        // For the five crash and ANR tags, the whole stream is read and cut at the header. Other
        // tags, or a failed stream read, fall back to the first 3000 characters. The entry is
        // closed on every path.
        if (tag.equals("data_app_anr") || tag.equals("system_app_anr") || tag.equals("system_app_crash") || tag.equals("data_app_crash") || tag.equals("data_app_native_crash")) {
            try (InputStream stream = entry.getInputStream()) {
                text = readDropboxText(stream);
                SemLog.secD("CrashedAppLogging", "DROPBOX ENTRY EXISTS");
            } catch (Exception e) {
                text = entry.getText(3000);
                SemLog.secW("CrashedAppLogging", "error", e);
            }
        } else {
            text = entry.getText(3000);
        }
        entry.close();
        return text;
    }

    // Keeps only the header part that precedes the first "---" separator.
    private String readDropboxText(InputStream stream) throws IOException {
        String stream2 = readStream(stream);
        // For "Process: a\nPackage: b\n---\nstack", the result keeps everything up to the newline
        // before "---".
        int delim = stream2.indexOf("---");
        if (delim >= 0) {
            return stream2.substring(0, delim);
        }
        return stream2;
    }

    private String parsePackageName(String processName, String text, int i) {
        // 10 is the newline character, so the slice runs from "Package:" to the end of that line.
        int endIndex = text.indexOf(10, i);
        String pkg = text.substring(i, endIndex);
        StringTokenizer strTokens = new StringTokenizer(pkg);
        // The token after "Package:" becomes the name. Tokenizing drops any surrounding spaces.
        if (strTokens.hasMoreTokens() && "Package:".equals(strTokens.nextToken())) {
            processName = strTokens.nextToken();
            SemLog.secD("CrashedAppLogging", "Package: " + processName);
        }
        // If the name is empty, the first line is taken from its ninth character onward.
        return TextUtils.isEmpty(processName) ? text.substring(8, text.indexOf(10)) : processName;
    }

    /**
     * Returns "" for a null stream. Otherwise it reads UTF-8 lines and ends each with "\n", so
     * CRLF endings become LF. A read error is logged and the text read so far is returned. The
     * reader is closed in finally.
     */
    public String readStream(InputStream stream) throws IOException {
        if (stream == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            while (true) {
                String line = in.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line).append("\n");
            }
        } catch (Exception e) {
            SemLog.secW("CrashedAppLogging", "error", e);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        return sb.toString();
    }

    // The process name sits between ">>> " and " <<<".
    private String parseProcessName(String processName, String text) {
        int startStrIndex = text.indexOf(">>>");
        int endStrIndex = text.indexOf("<<<");
        // Requires ">>>" after index 0 and "<<<" after it; otherwise the name is "Not Available".
        if (endStrIndex <= startStrIndex || startStrIndex <= 0) {
            SemLog.secD("CrashedAppLogging", "failed to find process name");
            processName = "Not Available";
        } else {
            // +4 and -1 drop the opening marker with its space and the space before the closing
            // marker: "x >>> com.foo <<<" gives "com.foo".
            processName = text.substring(startStrIndex + 4, endStrIndex - 1);
            SemLog.secD("CrashedAppLogging", "processName:" + processName);
        }
        return processName;
    }
}
