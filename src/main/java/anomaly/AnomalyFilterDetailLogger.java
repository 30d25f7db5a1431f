/*
 * Records one analytics row for each filter condition that matches an anomaly entry, through
 * SALogger.insertBackgroundCustomDimension. logFilterDetails drives the loop: it asks PowerManager
 * whether the package ignores battery optimizations, always runs the common filters, then runs
 * either the optimize filters (value 1) or the deep sleep filters (value 0). Every row goes
 * through insertFilterLog, which returns 1 per inserted row so callers can sum counts, and the 0/1
 * flag chooses the event ID. A thrown exception ends only the current check group for that item.
 */
package anomaly;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.PowerManager;
import android.text.TextUtils;

import com.samsung.android.lool.R;
import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

import app.util.PkgUtils;

import app.backup.SupportUtils;

import app.policy.PackageChecks;
import app.anomaly.AnomalyGroup;
import policy.AnomalyReasons;
import policy.OptimizeModeUtils;

import app.compat.SmCompat;
import app.compat.GlobalCompat;
import app.compat.LocalCompat;
import app.compat.HiddenApiCompat;

import app.logging2.SALogger;

/**
 * Logs anomaly filter detail SA rows for anomaly items.
 *
 * 에노말리 항목별 필터 상세 SA 로그를 적재하는 공통 헬퍼이다.
 */
abstract public class AnomalyFilterDetailLogger {

	private static final String TAG = "DC.AnomalyFilterDetailSALogger";

	/**
	 * Filter names are written to the "filter" column; each insert pairs one with a reason string
	 * and a reason code.
	 */
	private static final String FILTER_COMMON_ANOMALY = "CommonAnomalyVisibilityFilter";
	private static final String FILTER_CAN_OPTIMIZE = "CanOptimizeAnomalyFilter";
	private static final String FILTER_CAN_RESTRICT = "CanRestrictAnomalyFilter";
	/** Optimize mode filters */
	private static final String FILTER_OPTIMIZE_MODE_BLOCKED = "OptimizeModeBlockedFilter";
	private static final String FILTER_BATTERY_RELATED_ANOMALY = "BatteryRelatedAnomalyFilter";
	private static final String FILTER_UNUSED_REASON = "UnusedReasonFilter";
	private static final String FILTER_NEVER_SLEEPING_APP = "NeverSleepingAppFilter";
	private static final String FILTER_PRE_O_APP = "PreOAppFilter";

	/**
     * Inserts the anomaly filter detail SA logs for each anomaly row in the given list.
     *
     */
    static public void logFilterDetails(Context context, ArrayList<AnomalyAppData> anomalyAppDataList) {
        // The list itself must be non-null, since isEmpty is called outside any try block; a null
        // context or an empty list logs nothing.
        if (context == null || anomalyAppDataList.isEmpty()) {
            return;
        }

        try {
            // Runs once before the loop. If it fails, the failure is only logged and filtering
            // goes on.
            PackageChecks.loadBeforeCheck(context);
        } catch (Exception e) {
            SemLog.w(TAG, "loadBeforeCheck failed", e);
        }

        try {
			// If pm is null, alreadyOptimized stays 0 for every item, so every item takes the deep
			// sleep path.
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// Both helpers are built once and shared by all items.
			AppRestrictUtil appRestrictUtil = new AppRestrictUtil(context);
			RestrictionManager restrictionManager = new RestrictionManager(context);
            // Sum of the 1s returned by insertFilterLog across all items.
            int rowCount = 0; // SA로 기록된 필터 로그 수

            for (AnomalyAppData item : anomalyAppDataList) {
                if (item == null) {
                    continue;
                }

				try {
					// Common filters apply to every row; then the optimize or deep sleep filters follow,
					// depending on whether the app ignores battery optimizations (1) or not (0).
					int alreadyOptimized = 0;

					if (pm != null) {
						String packageName = item.packageName;
						if (!TextUtils.isEmpty(packageName)) {
							// An empty package name also leaves the value at 0.
							alreadyOptimized = pm.isIgnoringBatteryOptimizations(packageName) ? 1 : 0;
						}
					}

					rowCount += logCommonFilters(context, appRestrictUtil, item, alreadyOptimized);
					if (alreadyOptimized == 1) {
						// pm is non-null here, because the value 1 is only set inside the pm !=
						// null check.
						rowCount += logOptimizeFilters(context, pm, item, alreadyOptimized);
					} else { // deep sleep
						rowCount += logDeepSleepFilters(context, appRestrictUtil, restrictionManager, item, alreadyOptimized);
					}
				} catch (Exception e) {
					// The catch is per item, so one failing entry does not stop the rest of the
					// list.
					SemLog.w(TAG, "Failed to log anomaly filter detail for " + getPackageUidKey(item), e);
				}
            }

            SemLog.i(TAG, "Anomaly filter detail SA log count: " + rowCount);
        } catch (Exception e) {
            SemLog.w(TAG, "Anomaly filter detail logging failed", e);
        }
    }

    /**
     * Returns the number of filter SA logs inserted for the shared package and anomaly reasons.
     */
	public static int logCommonFilters(Context context, AppRestrictUtil appRestrictUtil,
										AnomalyAppData anomalyAppData, int alreadyOptimized) {
		// Each check adds at most one row. The count is returned even if a later check throws,
		// because the single try ends the remaining checks.
		int logCount = 0;
		String packageName = anomalyAppData.packageName;
		int packageUid = anomalyAppData.uid;
		try {
			PackageManager pm = context.getPackageManager();
			// All packages that share the uid. When there are none, only an UNKNOWN_PACKAGE row
			// with code 1 is written, and every other check is skipped.
			String[] logPackageNames = pm.getPackagesForUid(packageUid);
			if (logPackageNames == null || logPackageNames.length == 0) {
				return insertFilterLog(context, anomalyAppData, FILTER_COMMON_ANOMALY,
						"UNKNOWN_PACKAGE", 1, alreadyOptimized);
			} else {
				// Either branch yields the first package of the uid. That package is used to build
				// the per-user context.
				String referencePackageName = logPackageNames[0].equals(packageName) ? packageName : logPackageNames[0];
				int userID = GlobalCompat.getUserId(packageUid);
				Context packageContext = context;
				// For a uid of another user, that user's context and PackageManager are used, so
				// package queries see that user's installs. If the context cannot be created, the
				// caller's context is kept.
				if (userID != GlobalCompat.getMyUserId()) {
					Context userContext = SmCompat.createContextAsUser(context, referencePackageName, GlobalCompat.userHandleOf(userID));
					pm = userContext == null ? pm : userContext.getPackageManager();
					packageContext = userContext == null ? context : userContext;
				}

				boolean isSystemApp = false;
				// The uid counts as a system app if any of its packages is one. A failure on one
				// package is logged and the loop goes on.
				for (String pkg : logPackageNames) {
					try {
						if (PackageChecks.isSystemApp(pm, pkg)) {
							isSystemApp = true;
							break;
						}
					} catch (Exception e) {
						SemLog.w(TAG, "containsSystemApp failed: " + pkg, e);
					}
				}
				if (isSystemApp) {
					logCount += insertFilterLog(context, anomalyAppData, FILTER_COMMON_ANOMALY,
									"SYSTEM_APP", 1101, alreadyOptimized);
				}

				if (!hasLauncherEntry(packageContext, logPackageNames)) {
					logCount += insertFilterLog(context, anomalyAppData, FILTER_COMMON_ANOMALY,
									"NO_LAUNCHER_ENTRY", 1102, alreadyOptimized);
				}
			}

			// Strips the per-user part of the uid. For example, 1001000 becomes 1000, which gives
			// a SYSTEM_UID row, and 1010123 becomes 10123, which gives none.
			int uid = packageUid % 100000;
			if (uid >= 0 && uid < 10000) {
				logCount += insertFilterLog(context, anomalyAppData, FILTER_COMMON_ANOMALY,
						"SYSTEM_UID", 4, alreadyOptimized);
			}

			if (AnomalyReasons.INSTANCE.containsDefaultTelephonyApp(context, logPackageNames)) {
				logCount += insertFilterLog(context, anomalyAppData, FILTER_COMMON_ANOMALY,
						"DEFAULT_TELEPHONY_APP", 16, alreadyOptimized);
			}

			// Type 4 always gets code 1201, plus code 1203 when the target SDK is not pre-O, so up
			// to two rows.
			if (anomalyAppData.anomalyType == 4) {
				logCount += insertFilterLog(context, anomalyAppData, FILTER_COMMON_ANOMALY,
						"EXCESSIVE_BACKGROUND_ANOMALY",
						1201, alreadyOptimized);
			}

			if (anomalyAppData.anomalyType == 4 && !PackageChecks.isTargetSdkPreO(context, packageName)) {
				logCount += insertFilterLog(context, anomalyAppData, FILTER_COMMON_ANOMALY,
						"TARGET_SDK_NOT_PRE_O",
						1203, alreadyOptimized);
			}

			// This check runs only when isVersionAtLeast180000 returns false.
			if (!SupportUtils.isVersionAtLeast180000() && !PkgUtils.isPackageVisibleForUser(context, packageUid)) {
				logCount += insertFilterLog(context, anomalyAppData, FILTER_COMMON_ANOMALY,
						"NOT_CURRENT_USER_PROFILE_APP",
						64, alreadyOptimized);
			}

			if (anomalyAppData.unusedReason == 10) {
				logCount += insertFilterLog(context, anomalyAppData, FILTER_UNUSED_REASON,
						"UNUSED_DELETED_FROM_POST_O",
						128, alreadyOptimized);
			}

			// The doze check needs a non-empty package name.
			if (!TextUtils.isEmpty(packageName)) {
				if (appRestrictUtil.isDozeRestricted(packageUid, packageName)) {
					logCount += insertFilterLog(context, anomalyAppData, FILTER_NEVER_SLEEPING_APP,
							"NEVER_SLEEPING_APP",
							256, alreadyOptimized);
				}
			}

			if (anomalyAppData.unusedReason == 5) {
				logCount += insertFilterLog(context, anomalyAppData, FILTER_PRE_O_APP,
						"PRE_O_APP",
						512, alreadyOptimized);
			}
		} catch (Exception e) {
			SemLog.w(TAG, "Failed to log common filter detail for " + getPackageUidKey(anomalyAppData), e);
		}

		return logCount;
	}

	public static int logDeepSleepFilters(Context context, AppRestrictUtil appRestrictUtil, RestrictionManager restrictionManager, AnomalyAppData item, int alreadyOptimized) {
		int logCount = 0;
		try {
			String packageName = item.packageName;
		int packageUid = item.uid;
			// With no package name, no deep sleep row is written.
			if (TextUtils.isEmpty(packageName)) {
				return logCount;
			}
			if (appRestrictUtil.isBackgroundRestricted(packageUid, packageName)) {
				logCount += insertFilterLog(context, item, FILTER_CAN_RESTRICT,
					"ALREADY_DEEP_SLEEPING", 1, alreadyOptimized);
			}

			if (!restrictionManager.canRestrictWithWidgetOrQuickTile(packageName, packageUid, false)) {
				// The reason code is "2_0x" plus the hex of the returned long, for example 5 gives
				// "2_0x5". This string form is why filterReasonCode is an Object.
				long result = ((SemAppRestrictionManager) restrictionManager).canRestrictWithReason(
									0, packageName, packageUid);
				logCount += insertFilterLog(context, item, FILTER_CAN_RESTRICT,
					"CANNOT_RESTRICT_WITH_WIDGET_TILE_EXCEPTION",
					"2_0x" + Long.toHexString(result), alreadyOptimized);
			}
		} catch (Exception e) {
			SemLog.w(TAG, "Failed to log deep sleep filter detail for " + getPackageUidKey(item), e);
		}

		return logCount;
	}


	/**
	 * Inserts one filter detail log into the matching SA screen and event.
	 */
	public static int insertFilterLog(Context context, AnomalyAppData anomalyAppData, String filter, String filterReason, Object filterReasonCode, int alreadyOptimized) {
		// Returns 0 without logging when the context is null or the filter or reason is empty.
		if (context == null || TextUtils.isEmpty(filter) || TextUtils.isEmpty(filterReason)) {
			return 0;
		}

		try {
			// String.valueOf writes a null package name as the text "null" instead of throwing.
			String pkgName = String.valueOf(anomalyAppData.packageName);
			String type = String.valueOf(anomalyAppData.anomalyType);
			String hierarchyReasonCode = String.valueOf(filterReasonCode);
			SemLog.d(TAG, "logIfNeeded pkg:" + pkgName
					+ ", anomalyType:" + type
					+ ", filter:" + filter
					+ ", filterReason:" + filterReason
					+ ", filterReasonCode:" + hierarchyReasonCode
					+ ", detailTarget:" + alreadyOptimized);
			// values and keys are parallel arrays and must stay in the same order, index by index.
			String[] values = {
					pkgName,
					type,
					filter,
					filterReason,
					hierarchyReasonCode,
			};
			String[] keys = {
					"pkg_name",
					"type",
					"filter",
					"filter_reason",
					"filter_reason_code",
			};

			// alreadyOptimized 1 selects the Optimize event ID, and any other value selects the
			// DeepSleep event ID; the screen is the same for both.
			SALogger.insertBackgroundCustomDimension(
					context.getString(R.string.screen_AnomalyNotification),
					context.getString(alreadyOptimized == 1
							? R.string.eventID_Anomaly_Optimize_Filter_Detail_PackageName
							: R.string.eventID_Anomaly_DeepSleep_Filter_Detail_PackageName),
					keys, values);
			// The 1 lets callers count rows by summing return values.
			return 1;
		} catch (Exception e) {
			SemLog.w(TAG, "Failed to insert anomaly filter detail SA log", e);
			return 0;
		}
	}

	/**
	 * Logs the optimization mode filter reasons for the specified anomaly item.
	 * @return The number of logs.
	 */
	public static int logOptimizeFilters(Context context, PowerManager powerManager,
										  AnomalyAppData item, int alreadyOptimized) {
		int logCount = 0;
		try {
			String packageName = item.packageName;
			int packageUid = item.uid;
			// An empty package name yields only an INVALID_PARAMS row with code 10.
			if (TextUtils.isEmpty(packageName)) {
				return insertFilterLog(context, item, FILTER_OPTIMIZE_MODE_BLOCKED,
						"INVALID_PARAMS",
						10, alreadyOptimized);
			}

			AnomalyGroup anomalyLabel = AnomalyGroup.fromAnomalyType(item.anomalyType);
			// Only the BATTERY_DRAINING and CRASH_ANR groups skip this row. For other groups, the
			// group name becomes part of the reason, as in "ANOMALY_GROUP_" plus the name.
			boolean isBatteryRelated = (anomalyLabel == AnomalyGroup.BATTERY_DRAINING
					|| anomalyLabel == AnomalyGroup.CRASH_ANR);
			if (!isBatteryRelated) {
				logCount += insertFilterLog(context, item, FILTER_BATTERY_RELATED_ANOMALY,
						"ANOMALY_GROUP_" + anomalyLabel.name(),
						1253, alreadyOptimized);
			}

			// A null manager gives code 1002. Otherwise, code 2 is written only when the package
			// is not ignoring battery optimizations.
			if (powerManager == null) {
				logCount += insertFilterLog(context, item, FILTER_CAN_OPTIMIZE,
						"POWER_MANAGER_NULL",
						1002, alreadyOptimized);
			} else if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
				logCount += insertFilterLog(context, item, FILTER_CAN_OPTIMIZE,
						"ALREADY_OPTIMIZED",
						2, alreadyOptimized);
			}
			// The blocked-reason checks run after the earlier checks, and their count is added.
			logCount += logOptimizeBlockedFilters(context, item, packageName, packageUid, alreadyOptimized);
		} catch (Exception e) {
			SemLog.w(TAG, "Failed to log optimize filter detail for " + getPackageUidKey(item), e);
		}

		return logCount;
	}

	/**
	 * Logs optimize-mode block reasons for the given package.
	 */
	public static int logOptimizeBlockedFilters(Context context, AnomalyAppData item,
												 String packageName, int packageUid, int alreadyOptimized) {
		// Each check is independent and can add one row. One try covers all of them, so an
		// exception skips the checks after it.
		int logCount = 0;
		try {
			if (OptimizeModeUtils.isSysAllowlisted(packageName)) {
				logCount += insertFilterLog(context, item, FILTER_OPTIMIZE_MODE_BLOCKED,
						"SYS_ALLOWLISTED",
						11, alreadyOptimized);
			}
			if (OptimizeModeUtils.isForceBatteryUnrestricted(context, packageName)) {
				logCount += insertFilterLog(context, item, FILTER_OPTIMIZE_MODE_BLOCKED,
						"FORCE_BATTERY_UNRESTRICT",
						12, alreadyOptimized);
			}
			if (OptimizeModeUtils.isDefaultSmsOrDialer(context, packageName)) {
				logCount += insertFilterLog(context, item, FILTER_OPTIMIZE_MODE_BLOCKED,
						"DEFAULT_SMS_OR_DIALER",
						1301, alreadyOptimized);
			}
			// Boolean.TRUE.equals treats a null result as false.
			if (Boolean.TRUE.equals(LocalCompat.isActiveAdmin(context, packageName))) {
				logCount += insertFilterLog(context, item, FILTER_OPTIMIZE_MODE_BLOCKED,
						"ACTIVE_DEVICE_ADMIN",
						1302, alreadyOptimized);
			}
			if (OptimizeModeUtils.isSystemExemptFromPowerRestrictions(context, packageName, packageUid)) {
				logCount += insertFilterLog(context, item, FILTER_OPTIMIZE_MODE_BLOCKED,
						"SYSTEM_EXEMPT_POWER_RESTRICTIONS",
						1303, alreadyOptimized);
			}
			// The user ID is taken from the uid, so the protection check looks at that user's
			// package state.
			int realUserId = GlobalCompat.getUserId(packageUid);
			if (HiddenApiCompat.isPackageStateProtected(
					context.getPackageManager(), packageName, realUserId)) {
				logCount += insertFilterLog(context, item, FILTER_OPTIMIZE_MODE_BLOCKED,
						"PACKAGE_STATE_PROTECTED",
						1304, alreadyOptimized);
			}
			if (OptimizeModeUtils.isAllowlistedByMdm(context, packageName)) {
				logCount += insertFilterLog(context, item, FILTER_OPTIMIZE_MODE_BLOCKED,
						"ALLOWLIST_BY_MDM",
						14, alreadyOptimized);
			}
		} catch (Exception e) {
			SemLog.w(TAG, "Failed to log optimize blocked detail for " + getPackageUidKey(item), e);
		}
		return logCount;
	}


    static public boolean hasLauncherEntry(Context context, String[] packageNames) {
        PackageManager pm = context.getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Launcher activities are queried once, including disabled and direct-boot-aware or
        // -unaware ones, so a match does not depend on those states.
        List<ResolveInfo> launcherApps = pm.queryIntentActivities(launcherIntent,
                PackageManager.MATCH_DISABLED_COMPONENTS | PackageManager.MATCH_DIRECT_BOOT_AWARE | PackageManager.MATCH_DIRECT_BOOT_UNAWARE);
        boolean ret = false;
        // Returns true at the first package with a matching activity. Empty names are skipped, and
        // a null query result gives false.
        for (String packageName: packageNames) {
            try {
                if (TextUtils.isEmpty(packageName) || launcherApps == null) {
                    continue;
                }
                for (ResolveInfo info : launcherApps) {
                    if (info != null && info.activityInfo != null &&
                            packageName.equals(info.activityInfo.packageName)) {
                        ret = true;
                        break;
                    }
                }
                if (ret) {
                    break;
                }
            } catch (Exception e) {
                SemLog.w(TAG, "containsLauncherEntry failed: " + packageName, e);
            }
        }
        return ret;
    }

    public static String getPackageUidKey(AnomalyAppData item) {
        // Builds a key such as "com.example/10123" for log messages.
        return item.packageName + "/" + item.uid;
    }
}
