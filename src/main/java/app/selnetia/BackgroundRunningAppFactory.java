/*
 * Builds a map of running background packages keyed by package and user, can measure their memory,
 * and kills them. collectProcesses reads running processes and drops home launchers, rows from the
 * ValvaRenColumns provider, media-transfer uids, processes with a low OOM score and packages that
 * also run in foreground-range processes. EvtaLorManager.filterPackages then filters the result.
 * updateMemoryUsage writes PSS sums into each AppData and into ramData, and cleanProcesses kills
 * each package and records totals and a weekly counter. refresh runs these in that order on one
 * map, and ramData holds the results they share.
 */
package app.selnetia;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Debug;
import android.os.SemSystemProperties;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.chimera.ChimeraMemManager;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.ram.data.RamData;
import com.samsung.android.util.SemLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.glance2.GlanceHelper;
import app.compat.GlobalCompat;
import app.compat.HiddenApiCompat;
import app.compat.SmCompat;
import app.performance.PrefsHelper;
import app.provider.contract.ValvaRenColumns;
import app.evtalor.EvtaLorManager;
import app.util.PkgUtils;
import app.util3.MiscUtils;
import com.samsung.android.compat.SemActivityManager;
import com.samsung.android.compat.SemUserManager;

public final class BackgroundRunningAppFactory {

    public final Context context;
    public final PkgUtils pkgNameResolver;
    public final RamData ramData;
    public final ValvaRenRepo contextWrapper;
    /**
     * When true, refresh measures memory before cleaning, and collectProcesses labels new entries
     * with the app label instead of the package name.
     */
    public final boolean trackMemory;

    /**
     * Reflective handle to RunningAppProcessInfo.flags, read for each matching process in
     * collectProcesses.
     */
    public final Field processFlagsField;
    /**
     * Bit tested against a process's flags to see whether it has activities. A value of 0 turns
     * that test off.
     */
    public final int hasActivitiesFlag;

    /**
     * Stays null unless the version check passes; null makes collectProcesses fall back to a
     * reflective getOomAdjByPid call for every process.
     */
    public ChimeraMemManager chimeraManager;

    /** A factory that lists the processes without reading their memory. */
    public BackgroundRunningAppFactory(Context context) {
        this(context, false);
    }

    public BackgroundRunningAppFactory(Context context, boolean trackMemory) {
        this.context = context;
        this.trackMemory = trackMemory;
        this.pkgNameResolver = new PkgUtils(context);

        this.ramData = new RamData();
        this.contextWrapper = new ValvaRenRepo(context);

        this.processFlagsField = MiscUtils.findDeclaredField(
                ActivityManager.RunningAppProcessInfo.class, "flags");
        // On the newer level the bit is fixed at 4. Otherwise it comes from the static
        // FLAG_HAS_ACTIVITIES field, with 0 if that field cannot be read.
        this.hasActivitiesFlag = GlanceHelper.isSeslAtLeast170500()
                ? 4
                : ((Integer) MiscUtils.readFieldSafely(null, Integer.valueOf(0),
                        MiscUtils.findDeclaredField(ActivityManager.RunningAppProcessInfo.class,
                                "FLAG_HAS_ACTIVITIES"))).intValue();

        // With ChimeraMemManager the OOM score is read directly instead of via reflection.
        if (GlanceHelper.isSeslAtLeast170500()) {
            chimeraManager = new ChimeraMemManager(context);
        }
    }

    /**
     * Mode 1005 accepts importance from 100 to 230 inclusive. Every other mode accepts 300 and
     * above, except exactly 325 and 350. For example, 400 passes for mode 1000 and fails for 1005,
     * and 200 does the reverse.
     */
    public static boolean isImportanceEligible(
            ActivityManager.RunningAppProcessInfo proc, int mode) {
        return mode == 1005
                ? proc.importance >= 100 && proc.importance <= 230
                : proc.importance != 325 && proc.importance != 350 && proc.importance >= 300;
    }

    /**
     * Kills every package in the map and adds each entry's timestamp value, the PSS sum from
     * updateMemoryUsage, into ramData.availableMemory. It then updates the weekly clean counter
     * and stores the map's AppData values as ramData.cachedApps.
     */
    public void cleanProcesses(Map map) {
        long availableMemory = 0;
        Context context = this.context;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The service object and kill method are looked up once and reused for every package in
        // the loop.
        Object service = MiscUtils.invokeSafely(am, null,
                MiscUtils.findMethod(ActivityManager.class, "getService"));
        Method deleteProcessMethod = MiscUtils.findMethod(
                MiscUtils.loadClassOrNull("android.app.IActivityManager"),
                "killBackgroundProcesses", String.class, int.class);

        for (Object value : map.entrySet()) {
            AppData appData = (AppData) ((Map.Entry) value).getValue();
            String packageName = appData.packageName;
            // Entries without a package name are skipped entirely and add nothing to the memory
            // sum.
            if (TextUtils.isEmpty(packageName)) continue;

            // This one package is handled by removing its task instead of killing processes. The
            // code scans up to 100 running tasks and removes the first whose base activity is in
            // the package, with flags 0.
            if ("com.tencent.mm".equalsIgnoreCase(packageName)) {
                ActivityManager am2 = (ActivityManager)
                        context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskInfos = am2.getRunningTasks(100);
                if (taskInfos != null) {
                    for (ActivityManager.RunningTaskInfo info : taskInfos) {
                        try {
                            // A failure on one task, such as a null base activity, is logged, and
                            // the scan moves on to the next task.
                            if (packageName.equalsIgnoreCase(info.baseActivity.getPackageName())) {
                                SemActivityManager.semRemoveTask(am2, info.id, 0);
                                break;
                            }
                        } catch (Exception e) {
                            Log.w("BgRunningAppFactory", "Exception removeTask : " + packageName);
                        }
                    }
                }
            } else {
                // Every other package goes through killBackgroundProcesses, called reflectively
                // with the package name and uid from its PkgUid.
                Object[] deleteArgs = new Object[2];
                PkgUid pkgUid = appData.getPkgUid();
                deleteArgs[0] = pkgUid.packageName;
                deleteArgs[1] = pkgUid.uid;
                MiscUtils.invokeSafely(service, null, deleteProcessMethod, deleteArgs);
            }
            // The package's memory is counted whether or not the kill or task removal worked.
            availableMemory += appData.timestamp;
        }
        this.ramData.availableMemory = availableMemory;

        PrefsHelper helper = PrefsHelper.getInstance(context);
        long now = System.currentTimeMillis();
        SharedPreferences preferences = helper.prefs;
        SharedPreferences.Editor edit = helper.editor;
        // If the last clean was at least seven days ago (604800000 ms), or there was none (default
        // 0), the count resets to 1; otherwise it goes up by one. The time is always set to now,
        // so the window starts at the previous clean. For example, a clean 3 days ago with count 4
        // gives 5, and one 8 days ago gives 1.
        if (now - preferences.getLong("latest_ram_clean_time", 0L)
                >= 604800000L) {
            edit.putLong("latest_ram_clean_time", now);
            edit.apply();
            edit.putInt("last_7_day_clean_count", 1);
            edit.apply();
        } else {
            int count = helper.prefs.getInt("last_7_day_clean_count", 0);
            edit.putLong("latest_ram_clean_time", now);
            edit.apply();
            edit.putInt("last_7_day_clean_count", count + 1);
            edit.apply();
        }
        // The cached list holds every map entry, including ones skipped above for having no
        // package name.
        ArrayList list = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            list.add((AppData) entry.getValue());
        }
        this.ramData.cachedApps = list;
    }

    /**
     * Always collects with mode 1000. Memory is measured only when trackMemory is set; otherwise
     * this call never sets the timestamps that cleanProcesses adds up.
     */
    public void refresh() {
        SemLog.d("DC.BackgroundRunningAppFactory", "fixNow");
        int mode = 1000;
        Map map = collectProcesses(mode);

        if (this.trackMemory) {
            SemLog.d("DC.BackgroundRunningAppFactory", "updateMemUsage");
            updateMemoryUsage(map);
        }
        SemLog.d("DC.BackgroundRunningAppFactory", "The number of running pkgs : " + map.size());
        cleanProcesses(map);
    }

    /**
     * Mode 1005 picks foreground-range processes and skips the OOM-score and foreground-package
     * checks. Any other mode picks background-range processes and applies both.
     */
    public Map collectProcesses(int mode) {
        Context context = this.context;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List procs = am.getRunningAppProcesses();
        HashMap uidMap = new HashMap();

        EvtaLorManager filterManager = new EvtaLorManager(context, mode);

        // With no running processes, filterPackages receives an empty map.
        if (procs == null || procs.isEmpty()) {
            return filterManager.filterPackages(uidMap);
        }

        HashMap resultMap = new HashMap();
        HashSet whitelist = new HashSet();
        HashSet homePkgs = new HashSet();

        // Every package with an activity that handles MAIN with the HOME category is excluded
        // later.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        Iterator iter = resolveInfoList.iterator();
        while (iter.hasNext()) {
            homePkgs.add(((ResolveInfo) iter.next()).activityInfo.packageName);
        }

        // Each provider row becomes a key made of the package name followed directly by the uid
        // column, with no separator. It is matched later against the package followed by the
        // process's user id; for example, package a.b and value 0 give a.b0.
        ContentResolver contentResolver = this.contextWrapper.getMContext().getContentResolver();
        Uri uri = ValvaRenColumns.CONTENT_URI;
        ArrayList exceptEntries = new ArrayList();
        // The cursor is closed on exit, and a null cursor leaves the exception list empty.
        try (Cursor cursor = contentResolver.query(uri, new String[]{"uid", "package_name"},
                null, null, null)) {
            if (cursor != null) {
                int uidIdx = cursor.getColumnIndex("uid");
                int pkgNameIdx = cursor.getColumnIndex("package_name");
                while (cursor.moveToNext()) {
                    String key = cursor.getString(pkgNameIdx) + cursor.getString(uidIdx);
                    exceptEntries.add(key);
                }
            }
        }

        // Collects the uid of com.android.mtp in each user; a user where that package is missing
        // is logged and skipped.
        ArrayList mediaUids = new ArrayList();
        SemUserManager.semGetUsers(((UserManager) context.getSystemService(Context.USER_SERVICE))).forEach(
                userInfo -> {
                    UserHandle profileHandle = userInfo.getUserHandle();
                    try {
                        int uid = SmCompat.createContextAsUser(context, "com.android.mtp",
                                profileHandle).getPackageManager().getPackageUid("com.android.mtp", 0);
                        mediaUids.add(uid);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("DC.BackgroundRunningAppFactory", "err", e);
                    }
                }
        );

        // For non-1005 modes, every package of a process in the 100 to 230 importance range is
        // recorded. Those packages are later excluded even when they also run in a background
        // process.
        if (mode != 1005) {
            Iterator procIterator = procs.iterator();
            while (procIterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo proc = (ActivityManager.RunningAppProcessInfo) procIterator.next();
                if (isImportanceEligible(proc, 1005)) {
                    String[] pkgList = proc.pkgList;
                    if (pkgList != null && pkgList.length > 0) {
                        String[] arr = pkgList;
                        int i = 0;
                        while (i < arr.length) {
                            String pkg = arr[i];
                            whitelist.add(pkg);
                            i++;
                        }
                    }
                }
            }
        }

        Iterator procIterator2 = procs.iterator();
        while (procIterator2.hasNext()) {
            ActivityManager.RunningAppProcessInfo proc = (ActivityManager.RunningAppProcessInfo) procIterator2.next();
            int userId = GlobalCompat.getUserId(proc.uid);
            if (!isImportanceEligible(proc, mode)) continue;
            String[] pkgList = proc.pkgList;
            if (pkgList == null || pkgList.length <= 0) continue;

                boolean isWhitelisted = false;
                if (mode != 1005) {
                    int pid = proc.pid;
                    // -1001 marks an unknown score, and only a real score below 500 excludes the
                    // process. For example, 200 excludes it, while 900 or a failed lookup keeps
                    // it.
                    int oomAdj = -1001;
                    ChimeraMemManager cm = this.chimeraManager;
                    if (cm != null) {
                        try {
                            oomAdj = cm.getOomScoreForPid(pid);
                        } catch (NoSuchMethodError | NullPointerException e) {
                            Log.e("DC.BackgroundRunningAppFactory",
                                    "ChimeraMemManager API not available on this binary", e);
                        }
                    } else {
                        // Without the memory manager, the service and method are looked up again
                        // for each process.
                        ActivityManager am3 = (ActivityManager)
                                context.getSystemService(Context.ACTIVITY_SERVICE);
                        Object amService = MiscUtils.invokeSafely(am3, null,
                                MiscUtils.findMethod(ActivityManager.class, "getService"));
                        Method getOomAdjMethod = MiscUtils.findMethod(
                                MiscUtils.loadClassOrNull("android.app.IActivityManager"),
                                "getOomAdjByPid", int.class);
                        oomAdj = (Integer) MiscUtils.invokeSafely(
                                amService, -1001, getOomAdjMethod, pid);
                    }
                    if (oomAdj != -1001 && oomAdj < 500) {
                        Log.d("DC.BackgroundRunningAppFactory",
                                "Should be exclude high adj(< 500) process : "
                                        + proc.processName + ", oomAdj : " + oomAdj);
                        isWhitelisted = true;
                    }
                }

                if (!isWhitelisted) {
                    boolean shouldSkip = false;
                    // A process in another user is kept only if that user is the dual-app profile
                    // from the system property, or has an id from 10 to 17 or from 150 to 160. For
                    // example, user 12 is kept, and user 20 is dropped unless it equals the
                    // profile id. A profile id that cannot be parsed is logged and treated as no
                    // match.
                    if (userId != GlobalCompat.getMyUserId()) {
                        boolean isDualAppUser = false;
                        String profileId = SemSystemProperties.get("sys.dualapp.profile_id", "");
                        if (!TextUtils.isEmpty(profileId)) {
                            try {
                                int dualappUserId = Integer.parseInt(profileId);
                                isDualAppUser = dualappUserId == userId;
                            } catch (NumberFormatException e) {
                                SemLog.w("DC.BackgroundRunningAppFactory", "err", e);
                            }
                        }
                        if (!isDualAppUser && (userId <= 149 || userId >= 161)
                                && (userId <= 9 || userId >= 18)) {
                            shouldSkip = true;
                        }
                    }
                    if (!shouldSkip) {
                        // A process whose uid is in the media list is dropped for all of its
                        // packages.
                        if (mediaUids.contains(proc.uid)) {
                            Log.d("DC.BackgroundRunningAppFactory",
                                    "Should be exclude media process : " + proc.processName);
                        } else {
                            // Each package of the process is checked on its own against the home
                            // set, the provider keys and, outside mode 1005, the foreground
                            // packages.
                            for (String pkg : proc.pkgList) {
                                String key2 = pkg + userId;
                                if (!homePkgs.contains(pkg) && !exceptEntries.contains(key2)
                                        && (mode == 1005 || !whitelist.contains(pkg))) {
                                    PkgUid pkgUid = new PkgUid(pkg, userId);
                                    AppData appData = (AppData) resultMap.get(pkgUid);
                                    // The first process seen for a package and user creates its
                                    // AppData. processCount is filled from getPackageUidAsUser,
                                    // and the label is the app label when trackMemory is set and
                                    // one is found, otherwise the package name.
                                    if (appData == null) {
                                        appData = new AppData(pkg, userId);
                                        appData.processCount = HiddenApiCompat.getPackageUidAsUser(
                                                context.getPackageManager(), pkg, userId);
                                        if (this.trackMemory) {
                                            PkgUtils pkgNameResolver = this.pkgNameResolver;
                                            String label = pkgNameResolver.getAppLabel(userId, pkg);
                                            if (label != null) pkg = label;
                                        }
                                        appData.setLabel(pkg);
                                    }
                                    // A failed read gives -1, which has every bit set, so
                                    // hasActivities is true whenever hasActivitiesFlag is
                                    // positive.
                                    int flags = (Integer) MiscUtils.readFieldSafely(proc, -1,
                                            this.processFlagsField);
                                    boolean hasActivities = this.hasActivitiesFlag > 0
                                            && (flags & this.hasActivitiesFlag) != 0;
                                    // selected is sticky: once any process of the package has
                                    // activities, the entry stays selected.
                                    appData.selected = hasActivities || appData.selected;
                                    String processName = proc.processName;
                                    // names and ids are created on first use and collect distinct
                                    // process names and pids across all processes of the package.
                                    if (appData.names == null) {
                                        appData.names = new ArrayList();
                                    }
                                    if (!appData.names.contains(processName)) {
                                        appData.names.add(processName);
                                    }
                                    int pid = proc.pid;
                                    if (appData.ids == null) {
                                        appData.ids = new ArrayList();
                                    }
                                    if (!appData.ids.contains(pid)) {
                                        appData.ids.add(pid);
                                    }
                                    // An lru value of 7 sets bit 1 of rank; other values leave
                                    // rank unchanged.
                                    if (proc.lru == 7) {
                                        appData.rank |= 1;
                                    }
                                    // When the key already exists, appData was fetched for that
                                    // same key, so this put stores the same object again. New keys
                                    // are added in the else branch.
                                    if (resultMap.containsKey(pkgUid)) {
                                        AppData existing = (AppData) resultMap.get(pkgUid);
                                        if (existing == null || !existing.selected) {
                                            resultMap.put(pkgUid, appData);
                                        }
                                    } else {
                                        resultMap.put(pkgUid, appData);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        // The final filtering is done by EvtaLorManager, built with the same mode.
        return filterManager.filterPackages(resultMap);
    }

    /**
     * For each entry, queries getProcessMemoryInfo once per pid and sums getTotalPss, which is in
     * kilobytes. The sum goes into the entry's timestamp, and the total over all entries into
     * ramData.totalMemory along with the current time. For example, pids with PSS 12000 and 3000
     * give 15000.
     */
    public void updateMemoryUsage(Map map) {
        long totalMem = 0;
        Iterator iter = map.entrySet().iterator();
        ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);

        while (iter.hasNext()) {
            AppData appData = (AppData) ((Map.Entry) iter.next()).getValue();
            long pss = 0;
            ArrayList ids = appData.ids;
            // An entry with no pids, or a missing ActivityManager, gets 0 and adds nothing to the
            // total.
            if (am != null && ids != null && !ids.isEmpty()) {
                for (int i = 0; i < ids.size(); i++) {
                    int[] pidArray = new int[]{(Integer) ids.get(i)};
                    Debug.MemoryInfo[] memInfoArray = am.getProcessMemoryInfo(pidArray);
                    for (Debug.MemoryInfo memInfo : memInfoArray) {
                        pss += memInfo.getTotalPss();
                    }
                }
            }
            totalMem += pss;
            appData.timestamp = pss;
        }
        this.ramData.totalMemory = totalMem;
        this.ramData.lastUpdated = System.currentTimeMillis();
    }
}
