/*
 * Decides whether /data is running out of file nodes and picks which over-quota, uninstallable
 * third-party apps to clean. Total, used and free node counts come from platform methods looked up
 * by reflection on StatFs and StorageManager, with -1 meaning unavailable. Usable nodes are total
 * minus used, falling back to the free count. The low threshold is 5% of the total, or a
 * preference ratio in test mode. updateFileNodeFullStatus compares usable against that threshold
 * and keeps a cached preference in step. The package-selection methods walk the platform's
 * "uid:count" quota entries in returned order, summing file counts until the node shortfall is
 * covered.
 */
package app.analytics.util;

import app.util.AppManagerUtils;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.Log;

import com.samsung.android.compat.SemStorageManager;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import notification.NotificationCanceller;
import app.performance.PrefsHelper;
import platform.ButtonStateUtils;
import util.common.CommonUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Utility class for handling FileNode full status checks and optimized cleanup operations.
 */
public abstract class FileNodeUtils {
    private static final String TAG = "DC.StorageFileNodeFullUtils";

    public static boolean updateFileNodeFullStatus(Context context) {
        PrefsHelper fileNodePrefs = PrefsHelper.getInstance(context);
        long totalFileNodes = getTotalFileNodes();
        long lowFileNodes = getLowThreshold(PrefsHelper.getInstance(context).isFileNodeFullTestEnabled(), totalFileNodes, context);
        long usableFileNodes = getUsableFileNodes(context, totalFileNodes);
        // Full means usable is at or below the threshold, e.g. total 1,000,000 gives threshold
        // 50,000, and usable 40,000 is full. A negative usable count, when neither source
        // answered, reads as not full.
        boolean actualStatus = usableFileNodes >= 0 && usableFileNodes <= lowFileNodes;
        // A preference that was never stored reads as not full.
        boolean cachedStatus = fileNodePrefs.prefs.getBoolean("key_is_file_node_full", false);

        try {
            StatFs statFs = new StatFs("/data");
            Method method = CommonUtils.getMethodSafely(StatFs.class, "getTotalFileNode");
            if (method != null) {
                method.setAccessible(true);
                totalFileNodes = (Long) CommonUtils.invokeMethodOrDefault(statFs, -1L, method);
                SemLog.e(TAG, "totalFileNodes : IOCTL totalFileNodes=" + totalFileNodes);
            }

            lowFileNodes = getLowThreshold(PrefsHelper.getInstance(context).isFileNodeFullTestEnabled(), totalFileNodes, context);
            long usableFileNode = computeUsableFileNodes(context, totalFileNodes);
            if (usableFileNode < 0) {
                usableFileNode = getFreeFileNodes();
            }

            Log.i(TAG, "checkFileNodeData : totalFileNodes " + totalFileNodes + " lowFileNodes: " + lowFileNodes
                    + " usableFileNode: " + usableFileNode
                    + " fullFileNode: " + (totalFileNodes / 100));
        } catch (Exception e) {
            SemLog.e(TAG, "refreshFileNodeStatsFromSystem failed: " + e.getMessage());
        }

        // The preference is written only when it disagrees with the fresh result.
        if (cachedStatus != actualStatus) {
            SemLog.i(TAG, "getActualFileNodeStatus: self-healing - updating preference from "
                    + cachedStatus + " to " + actualStatus);
            fileNodePrefs.editor.putBoolean("key_is_file_node_full", actualStatus).apply();
            // Notification 6000 under "STORAGE" is cancelled only on a change to not full. A
            // change to full posts nothing here.
            if (!actualStatus && NotificationCanceller.isNotificationShown(context, "STORAGE", 6000)) {
                NotificationCanceller.cancel(context, 6000);
            }
        }
        return actualStatus;
    }

    /**
     * Compute usable file nodes from total and used file nodes.
     */
    public static long computeUsableFileNodes(Context context, long totalFileNodes) {
        // "storage" is the service name for StorageManager.
        StorageManager storageManager = (StorageManager) context.getSystemService("storage");
        long usedFileNodes = -1L;
        Method method = CommonUtils.getMethodSafely(StorageManager.class, "getUsedF2fsFileNode");
        if (method != null) {
            method.setAccessible(true);
            usedFileNodes = (Long) CommonUtils.invokeMethodOrDefault(storageManager, -1L, method);
            SemLog.e(TAG, "check_f2fs_stat_ffree:  usedF2fsFileNode=" + usedFileNodes);
        }
        // -1 here means the used count is unavailable. getUsableFileNodes then falls back to
        // getFreeFileNodes.
        if (usedFileNodes == -1) {
            Log.d(TAG, "Cannot get USED FILE NODE NUMBER!!!");
            return -1L;
        }
        // For example, total 1,000,000 and used 960,000 give 40,000 usable.
        return totalFileNodes - usedFileNodes;
    }

    /**
     * Returns -1 when the free-node method is not present on StatFs.
     */
    public static long getFreeFileNodes() {
        StatFs statFs = new StatFs("/data");
        long freeFileNodes = -1L;
        Method method = CommonUtils.getMethodSafely(StatFs.class, "getFreeFileNode");
        if (method != null) {
            method.setAccessible(true);
            freeFileNodes = (Long) CommonUtils.invokeMethodOrDefault(statFs, -1L, method);
            SemLog.i(TAG, "freeFileNodes :  freeFileNodes=" + freeFileNodes);
        }
        return freeFileNodes;
    }

    public static long getUsableFileNodes(Context context, long fileNodeMax) {
        long usableFileNode = computeUsableFileNodes(context, fileNodeMax);
        // Any negative result, not just -1, falls back to the free count. The free count can
        // itself be -1, which callers treat as no data.
        if (usableFileNode < 0) {
            usableFileNode = getFreeFileNodes();
        }
        SemLog.i(TAG, "usableFileNode:" + usableFileNode);
        return usableFileNode;
    }

    /**
     * Returns -1 when the total-node method is not present. Callers read a value of 0 or below as
     * no data.
     */
    public static long getTotalFileNodes() {
        StatFs statFs = new StatFs("/data");
        long totalFileNodes = -1L;
        Method method = CommonUtils.getMethodSafely(StatFs.class, "getTotalFileNode");
        if (method != null) {
            method.setAccessible(true);
            totalFileNodes = (Long) CommonUtils.invokeMethodOrDefault(statFs, -1L, method);
            SemLog.e(TAG, "totalFileNodes : IOCTL totalFileNodes=" + totalFileNodes);
        }
        return totalFileNodes;
    }

    /**
     * fileNodePercentage selects test mode, whose ratio defaults to 95. For example, a total of
     * 1,000,000 gives 50,000 at the normal 5%, and 950,000 at 95%.
     */
    public static long getLowThreshold(boolean fileNodePercentage, long fileNodeMax, Context context) {
        int defaultPercentage;
        if (!fileNodePercentage) {
            defaultPercentage = 5;
        } else {
            PrefsHelper pref = PrefsHelper.getInstance(context);
            defaultPercentage = pref.prefs.getInt("key_file_node_full_test_ratio", 95);
        }
        Log.i(TAG, "getLowThreshold " + fileNodePercentage + " ratio " + defaultPercentage);
        // Multiplying before dividing keeps integer precision. A total of -1 yields 0, because -5
        // / 100 truncates toward zero.
        return (fileNodeMax * defaultPercentage) / 100;
    }

    /**
     * Counts entries whose uid maps to a package that is uninstallable third-party. Entries
     * without exactly two fields are skipped. A uid that fails to parse ends the loop through the
     * outer catch, and the count made so far is returned.
     */
    public static int countAppsExceedingQuota(Context context) {
        int exceedingCount = 0;
        try {
            ArrayList<String> excessiveUsers = getTopQuotaPackages(context);
            PackageManager pm = context.getPackageManager();

            for (String userSize : excessiveUsers) {
                String[] parts = userSize.split(":");
                if (parts.length == 2) {
                    int uid = Integer.parseInt(parts[0]);
                    String[] packageNames = pm.getPackagesForUid(uid);
                    if (packageNames != null && packageNames.length > 0 && AppManagerUtils.isUninstallableThirdParty(context, new PkgUid(packageNames[0]))) {
                        exceedingCount++;
                    }
                }
            }
        } catch (Exception e) {
            SemLog.e(TAG, "Unable to count apps exceeding quota: " + e.getMessage());
        }
        return exceedingCount;
    }

    public static int getMinimumPackagesToResolve(Context context, long totalFileNodes, long usableFileNodes) {
        // Zero or negative totals, or a negative usable count, fall through to the plain count at
        // the end.
        if (totalFileNodes > 0 && usableFileNodes >= 0) {
            long lowThreshold = getLowThreshold(PrefsHelper.getInstance(context).isFileNodeFullTestEnabled(), totalFileNodes, context);
            Log.i(TAG, "getMinimumPackagesToResolve: totalNodes=" + totalFileNodes + ", usableNodes=" + usableFileNodes + ", lowThreshold=" + lowThreshold);

            // Calculate how many files we need to free to get above threshold
            if (usableFileNodes <= lowThreshold) {
                // The shortfall gets a 5% margin. For example, threshold 50,000 and usable 40,000
                // give (10,000 × 105) / 100 = 10,500.
                long filesNeeded = (lowThreshold - usableFileNodes) * 105 / 100; // 청소 필요한 파일노드 개수 산정
                SemLog.d(TAG, "Files needed to resolve: " + filesNeeded);

                // Get packages with their file counts
                ArrayList<ExcessiveFileItem> packages = getQuotaPackagesWithFileCount(context);
                int packageCount = 0;
                long filesFreed = 0;

                // The check runs before adding, so a shortfall of 0 returns 0 packages. If the
                // list runs out first, every listed package is counted.
                for (ExcessiveFileItem pkg : packages) {
                    if (filesFreed >= filesNeeded) {
                        break;
                    }
                    filesFreed += pkg.fileCount;
                    packageCount++;
                    Log.i(TAG, "Accumulated: package " + packageCount + " (" + pkg.packageName + ") -> " + pkg.fileCount + " files, total=" + filesFreed);
                }
                SemLog.i(TAG, "Minimum packages needed: " + packageCount + " (accumulated " + filesFreed + " files)");
                Log.i(TAG, "Optimized package count: " + packageCount
                        + " (totalNodes=" + totalFileNodes + ", usableNodes=" + usableFileNodes + ")");
                return packageCount;
            } else {
                SemLog.d(TAG, "Already above threshold, no packages needed");
                Log.i(TAG, "Optimized package count: 0"
                        + " (totalNodes=" + totalFileNodes + ", usableNodes=" + usableFileNodes + ")");
                return 0;
            }
        } else {
            SemLog.d(TAG, "No valid file node data, falling back to original count method");
        }
        return countAppsExceedingQuota(context);
    }

    /**
     * expectedFreedByDeletion is added to usable before the comparison. With a caller-supplied
     * estimate, the 5% margin is dropped.
     */
    public static ArrayList<AppData> getOptimizedQuotaPackages(Context context, long expectedFreedByDeletion) {
        ArrayList<AppData> optimizedPackages = new ArrayList<>();

        long totalFileNodes = getTotalFileNodes();
        long usableFileNodes = getUsableFileNodes(context, totalFileNodes);
        usableFileNodes += expectedFreedByDeletion;
        Log.i(TAG, "getOptimizedQuotaPackages: stored totalNodes=" + totalFileNodes + ", usableNodes=" + usableFileNodes);
        if (totalFileNodes > 0) {
            long lowThreshold = getLowThreshold(PrefsHelper.getInstance(context).isFileNodeFullTestEnabled(), totalFileNodes, context);
            // The comparison is strict, so usable equal to the threshold still builds a list.
            if (usableFileNodes > lowThreshold) {
                SemLog.d(TAG, "Already above threshold, returning empty list");
                return optimizedPackages;
            }

            long filesNeeded = lowThreshold - usableFileNodes;
            if (expectedFreedByDeletion == 0)
                filesNeeded = filesNeeded * 105 / 100; // 청소 필요한 파일노드 개수 산정
            SemLog.d(TAG, "Files needed: " + filesNeeded);

            // Get packages with file counts and build optimized AppData list
            ArrayList<ExcessiveFileItem> packages = getQuotaPackagesWithFileCount(context);
            long filesFreed = 0;

            // The check runs after adding, so any non-empty list yields at least one package, even
            // for a shortfall of 0. getMinimumPackagesToResolve returns 0 in that case.
            for (ExcessiveFileItem pkg : packages) {
                AppData appData = new AppData(pkg.packageName, ButtonStateUtils.getUserId(pkg.uid));
                optimizedPackages.add(appData);
                filesFreed += pkg.fileCount;
                Log.i(TAG, "Added package: " + pkg.packageName + " -> " + pkg.fileCount + " files, accumulated=" + filesFreed);
                if (filesFreed >= filesNeeded) {
                    break;
                }
            }
            SemLog.i(TAG, "Optimized quota packages: " + optimizedPackages.size() + " (accumulated " + filesFreed + " files)");
            return optimizedPackages;
        }

        // Reached only when the total is 0 or below. Every qualifying package is then returned,
        // with no file counts. A uid parse failure ends the loop through the catch, keeping the
        // partial list.
        SemLog.d(TAG, "No stored stats, using getTopQuotaPackages");
        ArrayList<AppData> allPackages = new ArrayList<>();
        try {
            ArrayList<String> excessiveUsers = getTopQuotaPackages(context);
            PackageManager pm = context.getPackageManager();
            for (String userSize : excessiveUsers) {
                String[] parts = userSize.split(":");
                if (parts.length == 2) {
                    int uid = Integer.parseInt(parts[0]);
                    String[] packageNames = pm.getPackagesForUid(uid);
                    if (packageNames != null && packageNames.length > 0) {
                        String packageName = packageNames[0];
                        if (AppManagerUtils.isUninstallableThirdParty(context, new PkgUid(packageName))) {
                            int userId = ButtonStateUtils.getUserId(uid);
                            allPackages.add(new AppData(packageName, userId));
                            Log.i(TAG, "pkgName: " + packageName + ", uid: " + uid);
                        }
                    }
                }
            }
        } catch (Exception e) {
            SemLog.e(TAG, "Unable to get apps exceeding quota: " + e.getMessage());
        }
        return allPackages;
    }


    /**
     * Each entry is parsed in its own try, so one malformed entry is skipped without stopping the
     * rest. Results keep the platform's order.
     */
    public static ArrayList<ExcessiveFileItem> getQuotaPackagesWithFileCount(Context context) {
        ArrayList<ExcessiveFileItem> packagesWithCount = new ArrayList<>();

        try {
            ArrayList<String> excessiveUsers = getTopQuotaPackages(context);
            PackageManager pm = context.getPackageManager();

            for (String userSize : excessiveUsers) {
                String[] parts = userSize.split(":");
                if (parts.length == 2) {
                    try {
                        int uid = Integer.parseInt(parts[0]);
                        long fileCount = Long.parseLong(parts[1]);

                        String[] packageNames = pm.getPackagesForUid(uid);
                        if (packageNames != null && packageNames.length > 0) {
                            String packageName = packageNames[0];
                            if (AppManagerUtils.isUninstallableThirdParty(context, new PkgUid(packageName))) {
                                packagesWithCount.add(new ExcessiveFileItem(uid, packageName, fileCount));
                                Log.i(TAG, "Quota package: " + packageName + " -> " + fileCount + " files");
                            }
                        }
                    } catch (NumberFormatException e) {
                        SemLog.e(TAG, "Failed to parse quota user: " + userSize);
                    }
                }
            }
        } catch (Exception e) {
            SemLog.e(TAG, "Unable to get quota packages with file count: " + e.getMessage());
        }

        return packagesWithCount;
    }

    /**
     * Keyed by package name only, so the uid and user in each PkgUid are ignored. Packages absent
     * from the quota list map to 0.
     */
    public static HashMap<String, Long> getFileCountsForPackages(Context context, ArrayList<PkgUid> packages) {
        HashMap<String, Long> fileCountMap = new HashMap<>();

        // A null or empty input returns an empty map without querying the platform.
        if (packages == null || packages.isEmpty()) {
            return fileCountMap;
        }

        ArrayList<ExcessiveFileItem> quotaItems = getQuotaPackagesWithFileCount(context);
        HashMap<String, Long> quotaFileCountMap = new HashMap<>();
        for (ExcessiveFileItem item : quotaItems) {
            // If two quota entries resolve to the same package, the later count wins.
            quotaFileCountMap.put(item.packageName, item.fileCount);
        }

        for (PkgUid pkg : packages) {
            String packageName = pkg.packageName;
            long fileCount = quotaFileCountMap.containsKey(packageName) ? quotaFileCountMap.get(packageName) : 0;
            fileCountMap.put(packageName, fileCount);
            SemLog.i(TAG, "getFileCountsForPackages: " + packageName + " -> " + fileCount + " files");
        }

        return fileCountMap;
    }

    /**
     * The platform's entries of the apps over their file quota, as "uid:count" strings.
     */
    public static ArrayList<String> getTopQuotaPackages(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService("storage");
        return SemStorageManager.getTopQuotaPackages(storageManager);
    }
}
