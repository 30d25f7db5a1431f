/*
 * Decides whether the /data filesystem is running short of file nodes and picks over-quota apps to
 * clear. Total and free node counts come from hidden StatFs methods and the used count from a
 * hidden StorageManager method, all found by reflection, with -1 meaning unknown.
 * updateFileNodeFullStatus compares the usable count with a percentage threshold, stores the
 * verdict in the "key_is_file_node_full" preference and cancels notification 6000 once space
 * recovers. The quota helpers turn the platform's "uid:fileCount" entries into uninstallable
 * third-party packages, and the two sizing methods walk them in platform order until enough nodes
 * would be freed.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.Log;

import app.compat.GlobalCompat;
import app.notification.NotificationHelper;
import app.performance.PrefsHelper;
import app.util3.MiscUtils;

import com.samsung.android.compat.SemStorageManager;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class StorageFileNodeFullUtils {
    private static final String TAG = "DC.StorageFileNodeFullUtils";

    /**
     * Derives usable nodes as total minus used, e.g. 1,000,000 total and 960,000 used gives
     * 40,000. It returns -1 when the hidden method is missing or the call yields -1. The total is
     * not checked, so a total of -1 gives a negative result, which callers treat as unknown.
     */
    public static long getUsableFileNodes(Context context, long totalFileNodes) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        long usedFileNodes = -1L;
        // Hidden platform API, looked up by reflection
        Method m = MiscUtils.findMethod(StorageManager.class, "getUsedF2fsFileNode");
        if (m != null) {
            m.setAccessible(true);
            usedFileNodes = (Long) MiscUtils.invokeSafely(storageManager, -1L, m);
            SemLog.e(TAG, "check_f2fs_stat_ffree:  usedF2fsFileNode=" + usedFileNodes);
        }
        // -1 is both the starting value and the sentinel passed to invokeSafely, so it means the
        // used count could not be read.
        if (usedFileNodes == -1L) {
            Log.d(TAG, "Cannot get USED FILE NODE NUMBER!!!");
            return -1L;
        }
        return totalFileNodes - usedFileNodes;
    }

    /**
     * The verdict is full when usable nodes are at or below the low threshold. For example,
     * 1,000,000 total at ratio 5 gives a threshold of 50,000, so 40,000 usable nodes counts as
     * full. The stored preference is rewritten only when the verdict changes, and the verdict is
     * returned.
     */
    public static boolean updateFileNodeFullStatus(Context context) {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        long totalFileNodes = getTotalFileNodes();
        long usableFileNodeRatio = getLowThreshold(PrefsHelper.getInstance(context).isFileNodeFullTestEnabled(), totalFileNodes, context);
        long usableFileNodeCount = getUsableFileNodeCount(context, totalFileNodes);
        boolean wasFull = prefs.prefs.getBoolean("key_is_file_node_full", false);
        // A negative usable count means neither the used count nor the free count could be read,
        // so the previous stored verdict is kept instead of guessing.
        boolean isFull = usableFileNodeCount < 0L ? wasFull : usableFileNodeCount <= usableFileNodeRatio;
        // The values re-read in this block feed only the log line below. An exception here is
        // logged and does not change isFull.
        try {
            StatFs systemStats = new StatFs("/data");
            long systemTotalFileNodes = -1L;
            Method totalFileNodeMethod = MiscUtils.findMethod(StatFs.class, "getTotalFileNode");
            if (totalFileNodeMethod != null) {
                totalFileNodeMethod.setAccessible(true);
                systemTotalFileNodes = (Long) MiscUtils.invokeSafely(systemStats, -1L, totalFileNodeMethod);
                SemLog.e(TAG, "totalFileNodes : IOCTL totalFileNodes=" + systemTotalFileNodes);
            }
            long newFileNodeRatio = getLowThreshold(PrefsHelper.getInstance(context).isFileNodeFullTestEnabled(), systemTotalFileNodes, context);
            long newFreeFileNodeCount = getUsableFileNodes(context, systemTotalFileNodes);
            // For the log, the usable figure falls back to the free count when total minus used is
            // negative, and the last figure is one percent of the total.
            SemLog.i(TAG, "checkFileNodeData : totalFileNodes " + systemTotalFileNodes + " lowFileNodes: " + newFileNodeRatio + " usableFileNode: " + (newFreeFileNodeCount < 0L ? getFreeFileNodes() : newFreeFileNodeCount) + " fullFileNode: " + (systemTotalFileNodes / 100L));
        } catch (Exception e) {
            SemLog.e(TAG, "refreshFileNodeStatsFromSystem failed: " + e.getMessage());
        }
        // SharedPreferences.apply writes asynchronously, so the new value is visible in memory at
        // once but may reach disk later.
        if (wasFull != isFull) {
            SemLog.i(TAG, "getActualFileNodeStatus: self-healing - updating preference from " + wasFull + " to " + isFull);
            SharedPreferences.Editor editor = prefs.editor;
            editor.putBoolean("key_is_file_node_full", isFull);
            editor.apply();
            // The storage notification 6000 is cancelled only on a change from full to not full,
            // and only while it is showing.
            if (!isFull && NotificationHelper.isNotificationActive(context, "STORAGE", 6000)) {
                NotificationHelper.cancelNotification(context, 6000);
            }
        }
        return isFull;
    }

    /**
     * Maps each package name in pkgList to its quota file count, or 0 when the package is absent
     * from the quota list. A null or empty list returns an empty map without querying the
     * platform.
     */
    public static HashMap getFileCountsForPackages(Context context, ArrayList pkgList) {
        long fileCount;
        HashMap fileCountMap = new HashMap<>();
        if (pkgList == null || pkgList.isEmpty()) {
            return fileCountMap;
        }
        ArrayList<QuotaPackageInfo> quotaList = getQuotaPackagesWithFileCount(context);
        HashMap quotaMap = new HashMap();
        for (QuotaPackageInfo info : quotaList) {
            // If a package name repeats in the quota list, the later entry's count overwrites the
            // earlier one.
            quotaMap.put(info.packageName, info.fileCount);
        }
        Iterator itPkg = pkgList.iterator();
        while (itPkg.hasNext()) {
            PkgUid pkgUid = (PkgUid) itPkg.next();
            String packageName = pkgUid.packageName;
            if (quotaMap.containsKey(packageName)) {
                fileCount = ((Long) quotaMap.get(packageName)).longValue();
            } else {
                fileCount = 0;
            }
            fileCountMap.put(packageName, fileCount);
            SemLog.i(TAG, "getFileCountsForPackages: " + packageName + " -> " + fileCount + " files");
        }
        return fileCountMap;
    }

    /**
     * Returns the free node count of /data, or -1 when the hidden method does not exist.
     */
    public static long getFreeFileNodes() {
        StatFs systemStats = new StatFs("/data");
        Method freeFileNodeMethod = MiscUtils.findMethod(StatFs.class, "getFreeFileNode");
        if (freeFileNodeMethod != null) {
            freeFileNodeMethod.setAccessible(true);
            long freeFileNodes = (Long) MiscUtils.invokeSafely(systemStats, -1L, freeFileNodeMethod);
            SemLog.i(TAG, "freeFileNodes :  freeFileNodes=" + freeFileNodes);
            return freeFileNodes;
        }
        return -1L;
    }

    /**
     * The threshold is a percentage of the total: 5 normally, or the stored test ratio (default
     * 95) in test mode. Multiplying before dividing keeps precision, e.g. 2,000,000 * 5 / 100 =
     * 100,000. A total of -1 gives -5 / 100, which Java truncates to 0.
     */
    public static long getLowThreshold(boolean fullTestEnabled, long totalFileNodes, Context context) {
        long ratio;
        if (!fullTestEnabled) {
            ratio = 5L;
        } else {
            ratio = PrefsHelper.getInstance(context).prefs.getInt("key_file_node_full_test_ratio", 95);
        }
        Log.i(TAG, "getLowThreshold " + fullTestEnabled + " ratio " + ratio);
        return (totalFileNodes * ratio) / 100L;
    }

    /**
     * Counts the quota entries whose uid maps to an uninstallable third-party package. Entries
     * that do not split into exactly two parts are skipped. Any exception, including a non-numeric
     * uid, ends the loop and returns the count reached so far.
     */
    public static int countAppsExceedingQuota(Context context) {
        int count = 0;
        try {
            ArrayList<String> topQuotaPkgs = getTopQuotaPackages(context);
            PackageManager pm = context.getPackageManager();
            count = 0;
            Iterator it = topQuotaPkgs.iterator();
            while (it.hasNext()) {
                String item = (String) it.next();
                // Entries are "uid:fileCount"
                String[] uidSize = item.split(":");
                if (uidSize.length != 2) {
                    continue;
                } else {
                    int uid = Integer.parseInt(uidSize[0]);
                    String[] packageNames = pm.getPackagesForUid(uid);
                    if (packageNames != null) {
                        if (packageNames.length > 0) {
                            // For a shared uid, only the first package returned is checked.
                            String packageName = packageNames[0];
                            PkgUid pkgUid = new PkgUid(packageName);
                            if (AppManagerUtils.isUninstallableThirdParty(context, pkgUid)) {
                                count++;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            SemLog.e(TAG, "Unable to count apps exceeding quota: " + e.getMessage());
        }
        return count;
    }

    /**
     * When the node data is valid, this returns 0 if usable nodes already exceed the threshold.
     * Otherwise it counts quota packages in order until their files cover 105% of the shortfall.
     * Example: a threshold of 50,000 and 40,000 usable gives a target of 10,500, so packages of
     * 6,000, 3,000 and 2,000 files give 3. If the list runs out first, every listed package is
     * counted.
     */
    public static int getMinimumPackagesToResolve(Context context, long totalFileNodes, long usableFileNodes) {
        long accumulatedFiles = 0;
        int packageCount = 0;
        // A non-positive total or a negative usable count is treated as missing data and handled
        // by the plain quota count at the end.
        if (totalFileNodes > 0 && usableFileNodes >= 0) {
            long lowThreshold = getLowThreshold(PrefsHelper.getInstance(context).isFileNodeFullTestEnabled(), totalFileNodes, context);
            SemLog.d(TAG, "getMinimumPackagesToResolve: totalNodes=" + totalFileNodes + ", usableNodes=" + usableFileNodes + ", lowThreshold=" + lowThreshold);
            if (usableFileNodes > lowThreshold) {
                SemLog.d(TAG, "Already above threshold, no packages needed");
            } else {
                // Aim 5% beyond the threshold
                long filesToFree = (lowThreshold - usableFileNodes) * 105L / 100L;
                SemLog.d(TAG, "Files needed to resolve: " + filesToFree);
                ArrayList<QuotaPackageInfo> quotaPackages = getQuotaPackagesWithFileCount(context);
                Iterator it = quotaPackages.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    QuotaPackageInfo pInfo = (QuotaPackageInfo) it.next();
                    // The target is checked before each package is added, so the package that
                    // crosses it is still counted.
                    if (accumulatedFiles >= filesToFree) {
                        break;
                    }
                    accumulatedFiles += pInfo.fileCount;
                    packageCount++;
                    SemLog.d(TAG, "Accumulated: package " + packageCount + " (" + pInfo.packageName + ") -> " + pInfo.fileCount + " files, total=" + accumulatedFiles);
                }
                SemLog.i(TAG, "Minimum packages needed: " + packageCount + " (accumulated " + accumulatedFiles + " files)");
            }
            SemLog.d(TAG, "Optimized package count: " + packageCount + " (totalNodes=" + totalFileNodes + ", usableNodes=" + usableFileNodes + ")");
            return packageCount;
        }
        SemLog.d(TAG, "No valid file node data, falling back to original count method");
        return countAppsExceedingQuota(context);
    }

    /**
     * fileNodesToFree is added to the current usable count before the comparison, so the list
     * covers only the remaining shortfall. Unlike getMinimumPackagesToResolve, this method checks
     * after adding, so the package that reaches the target is the last one included.
     */
    public static ArrayList<AppData> getOptimizedQuotaPackages(Context context, long fileNodesToFree) {
        ArrayList<AppData> appDataList = new ArrayList<>();
        long totalFileNodes = getTotalFileNodes();
        long usableFileNodes = getUsableFileNodeCount(context, totalFileNodes) + fileNodesToFree;
        SemLog.d(TAG, "getOptimizedQuotaPackages: stored totalNodes=" + totalFileNodes + ", usableNodes=" + usableFileNodes);
        long accumulatedFiles = 0;
        // Without a positive total there is nothing to size against. In that case the else branch
        // lists every uninstallable third-party quota package with no counting.
        if (totalFileNodes > 0) {
            long lowThreshold = getLowThreshold(PrefsHelper.getInstance(context).isFileNodeFullTestEnabled(), totalFileNodes, context);
            if (usableFileNodes > lowThreshold) {
                SemLog.d(TAG, "Already above threshold, returning empty list");
                return appDataList;
            }
            long filesToFree = lowThreshold - usableFileNodes;
            // The 5% margin applies only when the caller passes 0. With 40,000 usable nodes and a
            // 50,000 threshold, 0 gives a target of 10,500, while 4,000 makes usable 44,000 and
            // the target exactly 6,000.
            if (fileNodesToFree == 0) {
                filesToFree = (filesToFree * 105L) / 100L;
            }
            SemLog.d(TAG, "Files needed: " + filesToFree);
            ArrayList<QuotaPackageInfo> quotaPackages = getQuotaPackagesWithFileCount(context);
            Iterator it = quotaPackages.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                QuotaPackageInfo pInfo = (QuotaPackageInfo) it.next();
                String pkg = pInfo.packageName;
                long fileCount = pInfo.fileCount;
                // Each AppData records the user id derived from the entry's uid, so packages of
                // other users stay distinct.
                int userId = GlobalCompat.getUserId(pInfo.uid);
                AppData appData = new AppData(pkg, userId);
                appDataList.add(appData);
                accumulatedFiles += fileCount;
                SemLog.d(TAG, "Added package: " + pkg + " -> " + fileCount + " files, accumulated=" + accumulatedFiles);

                if (accumulatedFiles >= filesToFree) {
                    break;
                }
            }
            SemLog.i(TAG, "Optimized quota packages: " + appDataList.size() + " (accumulated " + accumulatedFiles + " files)");
            return appDataList;
        } else {
            SemLog.d(TAG, "No stored stats, using getTopQuotaPackages");
            // In this fallback, any exception, such as a non-numeric uid, stops the loop and
            // returns the apps collected so far.
            try {
                ArrayList<String> topQuotaPkgs = getTopQuotaPackages(context);
                PackageManager pm = context.getPackageManager();
                Iterator it2 = topQuotaPkgs.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    String item = (String) it2.next();
                    String[] uidSize = item.split(":");
                    if (uidSize.length == 2) {
                        int uid = Integer.parseInt(uidSize[0]);
                        String[] packageNames = pm.getPackagesForUid(uid);
                        if (packageNames != null && packageNames.length > 0) {
                            String packageName = packageNames[0];
                            PkgUid pkgUid = new PkgUid(packageName);
                            if (AppManagerUtils.isUninstallableThirdParty(context, pkgUid)) {
                                int userId2 = GlobalCompat.getUserId(uid);
                                AppData appData2 = new AppData(packageName, userId2);
                                appDataList.add(appData2);
                                SemLog.i(TAG, "pkgName: " + packageName + ", uid: " + uid);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                SemLog.e(TAG, "Unable to get apps exceeding quota: " + e.getMessage());
            }
            return appDataList;
        }
    }

    /**
     * Parses each "uid:fileCount" entry into a QuotaPackageInfo. It keeps only entries whose uid's
     * first package is uninstallable third-party, in the order the platform returned them.
     */
    public static ArrayList getQuotaPackagesWithFileCount(Context context) {
        ArrayList<QuotaPackageInfo> quotaPackages = new ArrayList<>();
        try {
            ArrayList<String> topQuotaPkgs = getTopQuotaPackages(context);
            PackageManager pm = context.getPackageManager();
            Iterator it = topQuotaPkgs.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String item = (String) it.next();
                String[] uidSize = item.split(":");
                if (uidSize.length == 2) {
                    // A malformed number skips just that entry because of this inner catch. Any
                    // other exception falls to the outer catch, which returns what was gathered so
                    // far.
                    try {
                        int uid = Integer.parseInt(uidSize[0]);
                        long size = Long.parseLong(uidSize[1]);
                        String[] packageNames = pm.getPackagesForUid(uid);
                        if (packageNames != null) {
                            if (packageNames.length > 0) {
                                String packageName = packageNames[0];
                                PkgUid pkgUid = new PkgUid(packageName);
                                if (AppManagerUtils.isUninstallableThirdParty(context, pkgUid)) {
                                    QuotaPackageInfo pInfo = new QuotaPackageInfo(uid, packageName, size);
                                    quotaPackages.add(pInfo);
                                    SemLog.d(TAG, "Quota package: " + packageName + " -> " + size + " files");
                                }
                            }
                            continue;
                        } else {
                            continue;
                        }
                    } catch (NumberFormatException e) {
                        SemLog.e(TAG, "Failed to parse quota user: " + item);
                    }
                }
            }
            return quotaPackages;
        } catch (Exception e2) {
            SemLog.e(TAG, "Unable to get quota packages with file count: " + e2.getMessage());
            return quotaPackages;
        }
    }

    /**
     * The platform's "uid:fileCount" entries of the apps over their file quota.
     */
    public static ArrayList getTopQuotaPackages(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // The platform is queried afresh on every call, so each helper that calls this sees
        // current quota data.
        return SemStorageManager.getTopQuotaPackages(storageManager);
    }

    /**
     * Reads the total node count of /data through the hidden StatFs method, or returns -1 when
     * that method does not exist.
     */
    public static long getTotalFileNodes() {
        StatFs systemStats = new StatFs("/data");
        Method totalFileNodeMethod = MiscUtils.findMethod(StatFs.class, "getTotalFileNode");
        if (totalFileNodeMethod != null) {
            totalFileNodeMethod.setAccessible(true);
            long totalFileNodes = (Long) MiscUtils.invokeSafely(systemStats, -1L, totalFileNodeMethod);
            SemLog.e(TAG, "totalFileNodes : IOCTL totalFileNodes=" + totalFileNodes);
            return totalFileNodes;
        }
        return -1L;
    }

    /**
     * Prefers total minus used and falls back to the free count when that is negative. The result
     * can still be -1 when neither figure is available.
     */
    public static long getUsableFileNodeCount(Context context, long totalFileNodes) {
        long usableFileNodes = getUsableFileNodes(context, totalFileNodes);
        if (usableFileNodes < 0) {
            usableFileNodes = getFreeFileNodes();
        }
        SemLog.i(TAG, "usableFileNode:" + usableFileNodes);
        return usableFileNodes;
    }
}
