/*
 * Works with suspicious apps from a remote list. It finds the ones installed for the users to
 * show, narrows them by restriction state and restricts them in the background. It also lists apps
 * already restricted with the anomaly-malicious reason. filterSuspiciousApps feeds
 * getInstalledSuspiciousList into chained SuspiciousAppFilter predicates. cleanSuspiciousApps then
 * applies restrictions to the result, logging each outcome.
 */
package suspicious;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BadParcelableException;
import android.util.Log;

import app.battery.FasUtils;

import app.ui.FilterPredicate;

import app.powermode3.PowerModeHandler;

import app.logging2.SALogger;

import app.util.SmUtils;

import app.compat.UserUtils;

import app.compat.HiddenApiCompat;

import com.samsung.android.lool.R;
import com.samsung.android.sdhms.SemAppRestrictionManager.AppRestrictionInfo;
import com.samsung.android.sdhms.SemAppRestrictionManager.RestrictionInfo;
import com.samsung.android.sm.cleaner.data.SuspiciousAppData;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.util.SemLog;
import com.samsung.scsp.framework.core.IndexedSupplier;

import issuehistory.CareReportHistoryDao;

import kd.ScpmSetting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class SuspiciousAppsUtil {


	public final Context appContext;
	public final AppRestrictUtil restrictionUtil;
	/** The restriction state of apps, for telling which suspicious apps are already restricted. */
	public final com.samsung.android.sm.common.utils.RestrictionManager restrictionManager;

	public SuspiciousAppsUtil(Context context) {
		appContext = context.getApplicationContext();
		restrictionUtil = new AppRestrictUtil(context);
		restrictionManager = new com.samsung.android.sm.common.utils.RestrictionManager(appContext);
		new CareReportHistoryDao(context);
	}

	/**
	 * Duplicates are removed before the installed check. The cast requires IndexedSupplier(5) to
	 * supply an ArrayList.
	 */
	public final ArrayList<SuspiciousAppData> filterSuspiciousApps(ScpmSetting scpmData, int... types) {
        Stream sequential = getInstalledSuspiciousList((ArrayList) scpmData.suspiciousApps.stream().distinct().collect(Collectors.toCollection(new IndexedSupplier(5))))
				.stream();
		// Filters are chained, so an app must pass every requested type. An empty types array
		// returns every installed match. Nothing is evaluated until collect runs.
		for (int type: types) {
			Predicate filterPredicate;
			switch (type) {
				// Type 1 keeps apps not background-restricted, 2 not doze-restricted, 4
				// restrictable. Types 3 and others use FilterPredicate.
				case 1:
					filterPredicate = new SuspiciousAppFilter(this, 0);
					break;
				case 2:
					filterPredicate = new SuspiciousAppFilter(this, 1);
					break;
				case 3:
					filterPredicate = new FilterPredicate(10);
					break;
				case 4:
					filterPredicate = new SuspiciousAppFilter(this, 2);
					break;
				default:
					filterPredicate = new FilterPredicate(11);
                    break;
            }
            sequential = sequential.filter(filterPredicate);
        }
        return (ArrayList<SuspiciousAppData>) sequential.collect(Collectors.toCollection(new IndexedSupplier(5)));
    }

    /**
     * Returns only the apps whose restriction update succeeded.
     */
    public final ArrayList cleanSuspiciousApps(ArrayList suspiciousAppDataList) {
        ArrayList cleanedApps = new ArrayList();
        Iterator it = suspiciousAppDataList.iterator();
        while (it.hasNext()) {
            SuspiciousAppData suspiciousAppData = (SuspiciousAppData) it.next();
            String pkgName = suspiciousAppData.pkgName;
            int uniqueId = suspiciousAppData.uniqueId;
            Log.i("SuspiciousAppsUtil", "cleanSuspiciousApps:" + pkgName + ", " + uniqueId);

            // Doze-restricted apps are skipped. The skip is recorded as a dump record only, with
            // no event log.
            if (this.restrictionUtil.isDozeRestricted(uniqueId, pkgName)) {
                SemLog.i("SuspiciousAppsUtil", pkgName + ", " + uniqueId + " isNeverSleeping");
                PowerModeHandler powerModeHandler = new PowerModeHandler(this.appContext);
                StringBuilder sb = new StringBuilder();
                sb.append("skip pkg=" + pkgName + ", uniqueId=" + uniqueId + ", reason=isNeverSleeping");
                powerModeHandler.insertDumpRecord("SuspiciousAppsClean", sb.toString(), System.currentTimeMillis());
            } else {
                // An app that is already background-restricted is not updated and is logged as a
                // failed clean.
                if (this.restrictionUtil.isBackgroundRestricted(uniqueId, pkgName)) {
                    Log.w("SuspiciousAppsUtil", "App is already in deep sleep");
                } else {
                    // The reason string tags the restriction so its origin can be told apart
                    // later.
                    RestrictionInfo restrictionInfo = new RestrictionInfo(0, 1, "added_from_mars_auto_specific");
                    AppRestrictionInfo appRestrictionInfo = new AppRestrictionInfo(pkgName, uniqueId);
                    ArrayList restrictionList = new ArrayList();
                    restrictionList.add(appRestrictionInfo);
                    if (this.restrictionUtil.updateRestrictionInfo(restrictionInfo, (List<AppRestrictionInfo>) restrictionList)) {
                        cleanedApps.add(suspiciousAppData);

						SALogger.insertEventLogWithDetail(
								this.appContext.getResources().getString(R.string.screenID_SuspiciousAppsNotification),
								this.appContext.getString(R.string.eventID_Suspicious_Cleaned_PackageName), pkgName);
						// Skips the failure event below, which is reached both by
						// already-restricted apps and by failed updates.
						continue;
					}
                    Log.e("SuspiciousAppsUtil", "updateRestrictionInfo return false, pkg:" + pkgName + ", uid:" + uniqueId);
                }

				SALogger.insertEventLogWithDetail(
						this.appContext.getResources().getString(R.string.screenID_SuspiciousAppsNotification),
						this.appContext.getString(R.string.eventID_Suspicious_Cleaned_Fail_PackageName), pkgName);
            }
        }
        return cleanedApps;
    }

    /**
     * Returns an empty list when isBgAdRestricted is false.
     */
    public final ArrayList<SuspiciousAppData> getIntelligentSuspiciousList() {
        ArrayList<SuspiciousAppData> suspiciousList = new ArrayList<>();
        if (!SmUtils.isBgAdRestricted(this.appContext)) {
            Log.i("SuspiciousAppsUtil", "Suspicious Intelligent not supported!");
            return suspiciousList;
        }
        List restrictedList = this.restrictionUtil.getRestrictedList(0);
        if (restrictedList != null && !restrictedList.isEmpty()) {
            for (int index = 0; index < restrictedList.size(); index++) {
                AppRestrictionInfo appRestrictionInfo = (AppRestrictionInfo) restrictedList.get(index);
                RestrictionInfo restrictionInfo = appRestrictionInfo.getRestrictionInfo();
                // Only restrictions with reason "added_from_anomaly_malicious" count, and each is
                // marked intelligent.
                if (restrictionInfo != null && "added_from_anomaly_malicious".equals(restrictionInfo.getReason())) {
                    SuspiciousAppData suspiciousAppData = new SuspiciousAppData(appRestrictionInfo.getPackageName(), appRestrictionInfo.getUid());
                    suspiciousAppData.intelligent = true;
                    // Duplicates are dropped as judged by SuspiciousAppData.equals.
                    if (!suspiciousList.contains(suspiciousAppData)) {
                        suspiciousList.add(suspiciousAppData);
                    }
                    Log.i("SuspiciousAppsUtil", "getIntelligent: " + appRestrictionInfo.getPackageName() + " getReason " + restrictionInfo.getReason());
                }
            }
        }
        return suspiciousList;
    }

    /**
     * A null list yields an empty list. The package names go into a HashSet for the per-app
     * lookup.
     */
    public final ArrayList<SuspiciousAppData> getInstalledSuspiciousList(ArrayList scpmPkgNameList) {
        Context context = this.appContext;
        ArrayList<SuspiciousAppData> installedSuspiciousList = new ArrayList<>();
        if (scpmPkgNameList == null) {
            Log.w("SuspiciousAppsUtil", "getInstalledSuspiciousList scpmPkgNameList is null");
        } else {
            try {
                HashSet scpmPkgNames = (HashSet) scpmPkgNameList.stream().collect(Collectors.toCollection(new IndexedSupplier(4)));
                PackageManager packageManager = context.getPackageManager();
                Collection userIds = UserUtils.getUserIdsToShow(context);
                Log.i("SuspiciousAppsUtil", "getInstalledSuspiciousList targetUserIds:" + userIds);
                // The cast requires getUserIdsToShow to return a HashSet.
                Iterator it = ((HashSet) userIds).iterator();
                while (it.hasNext()) {
                    int userId = ((Integer) it.next()).intValue();
                    Iterator appIterator = HiddenApiCompat.getInstalledApplicationsAsUser(packageManager, userId).iterator();
                    while (appIterator.hasNext()) {
                        ApplicationInfo applicationInfo = (ApplicationInfo) appIterator.next();
                        // A package installed for two users gives two entries with different uids.
                        if (scpmPkgNames.contains(applicationInfo.packageName)) {
                            int packageUid = FasUtils.getPackageUid(context, applicationInfo.packageName, userId);
                            // An app whose uid lookup returns -1 is left out.
                            if (packageUid != -1) {
                                installedSuspiciousList.add(new SuspiciousAppData(applicationInfo.packageName, packageUid));
                                Log.i("SuspiciousAppsUtil", "userId:" + userId + ", scpmPkgName:" + applicationInfo.packageName + ", uniqueId:" + packageUid);
                            }
                        }
                    }
                }
            } catch (BadParcelableException e) {
                Log.e("SuspiciousAppsUtil", "BadParcelableException occurred", e);
            } catch (Exception e) {
                Log.e("SuspiciousAppsUtil", "Exception Occurred", e);
            }
        }
        return installedSuspiciousList;
    }

    public final boolean isNotRestrictable(SuspiciousAppData suspiciousAppData) {
        // Restriction type 0 is the one cleanSuspiciousApps applies.
        return !this.restrictionUtil.canRestrict(0, suspiciousAppData.pkgName, suspiciousAppData.uniqueId);
    }
}
