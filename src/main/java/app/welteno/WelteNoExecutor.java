/*
 * Carries out the action an issue calls for on each of its target apps, and builds per-app records
 * for display. filterInstalledTargets keeps only targets installed for the user with a matching
 * version; both execute and prepareIssueTargets start from it. execute applies one action per
 * issue type to each remaining target and writes a summary line for each attempt to the log and to
 * a test dump. prepareIssueTargets returns a copy of the issue holding one record per remaining
 * target. Type 6 passes preparation but not execution.
 */
package app.welteno;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.text.TextUtils;
import android.util.Log;

import appcontrol.AppBackgroundRestrictor;
import appcontrol.StoreNavigator;

import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import debug.test.TestPreferenceHandler;

import app.analytics.util.AppLabelProvider;
import app.util.PackageUninstaller;
import app.analytics.util.PackageVersionUtils;
import app.excepted.ui.CallbackDispatcher;

import app.welteno.data.AppIssueRecord;
import app.welteno.data.IssueInfo;
import app.welteno.data.WelteNoTarget;

import text.DebugInfoFormatter;

import platform.ButtonStateUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class WelteNoExecutor {

    public final Context appContext;

    public WelteNoExecutor(Context context) {
        // The application context is kept when there is one, so the executor does not hold a
        // short-lived context.
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext != null ? applicationContext : context;
    }

    /**
     * Returns false without acting when the type cannot be executed or no target passes filtering;
     * otherwise it tries every target, even after a failure, and returns true only if all of them
     * succeeded.
     */
    public boolean execute(IssueInfo issueInfo) {
        if (!isSupportedIssueType(issueInfo.getIssueType(), true)) {
            return false;
        }
        int userId = ButtonStateUtils.getCurrentUserId();
        ArrayList installedTargets = filterInstalledTargets(issueInfo, userId);
        if (installedTargets.isEmpty()) {
            return false;
        }
        boolean allSuccess = true;
        Iterator it = installedTargets.iterator();
        while (it.hasNext()) {
            WelteNoTarget issueTarget = (WelteNoTarget) it.next();
            String packageName = issueTarget.getPackageName();
            int issueType = issueInfo.getIssueType();
            boolean success = false;
            // The nested checks pick the action by type: 1 restricts background use, 2 archives, 3
            // uninstalls, 4 opens the store and 5 force-stops.
            if (issueType != 1) {
                if (issueType != 2) {
                    if (issueType != 3) {
                        if (issueType != 4) {
                            if (issueType != 5) {
                                Log.w("DC.WelteNoExecutor", "execute skip: unsupported issueType=" + issueInfo.getIssueType());
                                // Unsupported types are counted as failures without being recorded
                                allSuccess = false;
                                continue;
                            } else {
                                // Force stop needs the app's uid for this user; a negative uid
                                // leaves success false.
                                int uid = new AppLabelProvider(this.appContext).getUid(userId, packageName);
                                if (uid >= 0) {
                                    success = AppBackgroundRestrictor.forceStop(this.appContext, packageName, uid);
                                }
                            }
                        } else if (StoreNavigator.canGoToStore(this.appContext, packageName, userId)) {
                            success = StoreNavigator.goToStore(this.appContext, packageName, userId);
                        } else {
                            // When store navigation is unavailable the target counts as a failure.
                            Log.i("DC.WelteNoExecutor", "goToStore skip: store navigation unavailable " + packageName);
                        }
                    } else if (!PackageVersionUtils.isUninstallable(this.appContext, new PkgUid(packageName, userId))) {
                        // An app that cannot be uninstalled counts as a failure and no request is
                        // sent.
                        Log.i("DC.WelteNoExecutor", "uninstallPackage skip: not uninstallable " + packageName);
                    } else {
                        try {
                            // success only means the uninstall request was sent without throwing;
                            // its outcome arrives later through the result callback.
                            PackageUninstaller packageUninstaller = new PackageUninstaller(this.appContext, 1);
                            packageUninstaller.setResultCallback(new CallbackDispatcher(19, packageUninstaller));
                            packageUninstaller.uninstallPackage(userId, packageName);
                            success = true;
                        } catch (Exception e) {
                            SemLog.e("DC.WelteNoExecutor", "uninstallPackage failed: " + packageName, e);
                        }
                    }
                } else {
                    try {
                        PackageInstaller packageInstaller = this.appContext.getPackageManager().getPackageInstaller();
                        // Adding the package and current time makes each action unique, so each
                        // archive request gets its own PendingIntent even though the request code
                        // is always 0.
                        String action = "com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_ARCHIVE_STATUS." + packageName + "." + System.currentTimeMillis();
                        Intent intent = new Intent();
                        intent.setAction(action);
                        intent.setPackage(this.appContext.getPackageName());
                        // The value put under this extra is the user id from getCurrentUserId.
                        intent.putExtra("android.intent.extra.UID", userId);
                        packageInstaller.requestArchive(packageName, PendingIntent.getBroadcast(this.appContext, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT).getIntentSender());
                        // As with uninstall, success means the archive request was handed over
                        // without throwing, not that archiving finished.
                        success = true;
                    } catch (Exception e) {
                        SemLog.e("DC.WelteNoExecutor", "requestArchive failed: " + packageName, e);
                    }
                }
            } else {
                // Background restriction: an app already restricted counts as success, one that
                // cannot be restricted as failure, and otherwise the result of restrict decides; a
                // negative uid is a failure.
                int uid = new AppLabelProvider(this.appContext).getUid(userId, packageName);
                if (uid >= 0) {
                    AppRestrictUtil appRestrictUtil = new AppRestrictUtil(this.appContext);
                    boolean alreadyRestricted = ((RestrictionManager) appRestrictUtil).isBackgroundRestricted(uid, packageName);
                    if (alreadyRestricted) {
                        success = true;
                    } else if (!appRestrictUtil.canRestrictApp(uid, packageName)) {
                        success = alreadyRestricted;
                    } else {
                        success = appRestrictUtil.restrict(0, 1, true, packageName, uid);
                    }
                }
            }
            Locale locale = Locale.ENGLISH;
            int version = issueInfo.getPolicyVersion();
            String appVersion = issueTarget.appVersion;
            if (appVersion == null) {
                appVersion = "";
            }
            int issueTypeCode = issueInfo.getIssueType();
            String issueTypeName;
            // Maps the type code to a readable name for the summary; codes outside 1 to 6 print as
            // unknown.
            switch (issueInfo.getIssueType()) {
                case 1:
                    issueTypeName = "deep_sleep";
                    break;
                case 2:
                    issueTypeName = "archiving";
                    break;
                case 3:
                    issueTypeName = "uninstall";
                    break;
                case 4:
                    issueTypeName = "go_to_store";
                    break;
                case 5:
                    issueTypeName = "force_stop";
                    break;
                case 6:
                    issueTypeName = "simple_notice";
                    break;
                default:
                    issueTypeName = "unknown";
                    break;
            }
            String title = issueInfo.getTitle();
            // The summary begins "policy=<version>, pkg=<package>, appVersion=<version or empty>,
            // issueType=<code>(" and ends with the success flag, such as "result=false".
            StringBuilder builder = new StringBuilder("policy=");
            builder.append(version);
            builder.append(", pkg=");
            builder.append(packageName);
            builder.append(", appVersion=");
            builder.append(appVersion);
            builder.append(", issueType=");
            builder.append(issueTypeCode);
            builder.append("(");
            DebugInfoFormatter.appendAll(builder, issueTypeName, "), title=", title, ", result=");
            String summary = builder.append(success).toString();
            // Each attempted target is recorded, failed ones included, stamped with the current
            // time.
            new TestPreferenceHandler(this.appContext).saveDump("DC.WelteNoExecutor", summary, System.currentTimeMillis());
            Log.i("DC.WelteNoExecutor", summary);

            if (!success) {
                allSuccess = false;
            }
        }
        return allSuccess;
    }

    /**
     * Keeps targets with a non-empty package name that are installed for userId. An empty
     * requested version matches any installed version; a non-empty one must match as explained
     * below. Errors while reading package info leave the name or code empty, so a non-empty
     * request then fails to match.
     */
    public ArrayList filterInstalledTargets(IssueInfo issueInfo, int userId) {
        ArrayList installedTargets = new ArrayList();
        Iterator it = issueInfo.getTargets().iterator();
        while (it.hasNext()) {
            WelteNoTarget issueTarget = (WelteNoTarget) it.next();
            String packageName = issueTarget.getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            String requestedVersion = issueTarget.appVersion;
            String versionCode = "";
            if (requestedVersion == null) {
                requestedVersion = "";
            }
            Context ctx = this.appContext;
            // A null app info is taken to mean the package is not installed for this user.
            if (new AppLabelProvider(ctx).getAppInfo(userId, packageName) == null) {
                continue;
            }
            // A requested version matches either the installed version name or, if numeric, the version code
            if (!TextUtils.isEmpty(requestedVersion)) {
                String versionName;
                try {
                    versionName = ctx.getPackageManager().getPackageInfo(packageName, 131072).versionName;
                    if (versionName == null) {
                        versionName = "";
                    }
                } catch (Exception e) {
                    SemLog.w("DC.WelteNoExecutor", "getInstalledVersionName failed: " + packageName, e);
                    versionName = "";
                }

                try {
                    versionCode = String.valueOf(ctx.getPackageManager().getPackageInfo(packageName, 131072).getLongVersionCode());
                } catch (Exception e) {
                    SemLog.w("DC.WelteNoExecutor", "getInstalledVersionCode failed: " + packageName, e);
                }

                // Example: a request for "1040" keeps a target whose version name is "1040" or
                // whose version code is 1040, while "1.4" is not all digits and must equal the
                // version name exactly.
                if (!TextUtils.equals(versionName, requestedVersion) && (!TextUtils.isDigitsOnly(requestedVersion) || !TextUtils.equals(versionCode, requestedVersion))) {
                    continue;
                }
            }

            installedTargets.add(issueTarget);
        }

        return installedTargets;
    }

    /**
     * Returns null when the type is unsupported, the issue has no targets, or none is installed
     * with a matching version; type 6 is allowed here.
     */
    public IssueInfo prepareIssueTargets(IssueInfo issueInfo) {
        if (!isSupportedIssueType(issueInfo.getIssueType(), false)) {
            Log.w("DC.WelteNoExecutor", "skip: unsupported issueType=" + issueInfo.getIssueType());
            return null;
        }
        if (issueInfo.getTargets().isEmpty()) {
            Log.i("DC.WelteNoExecutor", "skip: empty packageName");
            return null;
        }
        ArrayList installedTargets = filterInstalledTargets(issueInfo, ButtonStateUtils.getCurrentUserId());
        if (installedTargets.isEmpty()) {
            Log.i("DC.WelteNoExecutor", "skip: target package is not installed or version mismatched, policyVersion=" + issueInfo.getPolicyVersion() + ", targetCount=" + issueInfo.getTargets().size());
            return null;
        }
        ArrayList preparedAppRecords = new ArrayList();
        Iterator it = installedTargets.iterator();
        while (it.hasNext()) {
            WelteNoTarget issueTarget = (WelteNoTarget) it.next();
            // Targets without a package name produce no record.
            if (issueTarget != null && !TextUtils.isEmpty(issueTarget.getPackageName())) {
                String packageName = issueTarget.getPackageName();
                AppIssueRecord record = null;
                // The lookup holds the issueInfo lock while it walks appRecords. The target name
                // is trimmed before comparing, so " a.b " matches a record for "a.b", and the
                // first match is passed through AppIssueRecord.copy before being changed below.
                synchronized (issueInfo) {
                    String pkgName = packageName != null ? packageName.trim() : "";
                    if (!TextUtils.isEmpty(pkgName)) {
                        Iterator recordIterator = issueInfo.appRecords.iterator();
                        while (recordIterator.hasNext()) {
                            AppIssueRecord candidate = (AppIssueRecord) recordIterator.next();
                            if (TextUtils.equals(pkgName, candidate.getPackageName())) {
                                record = AppIssueRecord.copy(candidate);
                                break;
                            }
                        }
                    }
                }
                // Without a package-specific record, build one from the issue-wide values
                if (record == null) {
                    record = new AppIssueRecord();
                    record.title = issueInfo.defaultTitle;
                    record.message = issueInfo.defaultMessage;
                    record.buttonText = issueInfo.defaultButtonText;
                    record.linkUrl = issueInfo.defaultLinkUrl;
                    record.reminderHours = issueInfo.defaultReminderHours;
                    String targetPackage = issueTarget.getPackageName();
                    record.packageName = targetPackage == null ? "" : targetPackage.trim();
                }

                // The target's app version always replaces the record's, and is empty when the
                // target has none.
                record.setAppVersion(issueTarget.appVersion != null ? issueTarget.appVersion : "");
                preparedAppRecords.add(record);
            }
        }
        // Only the records change; the rest comes from issueInfo through copyWithRecords.
        return IssueInfo.copyWithRecords(issueInfo, preparedAppRecords);
    }

    // Issue type 6 (simple notice) is only accepted when justCheck is false
    public static boolean isSupportedIssueType(int issueType, boolean justCheck) {
        // With justCheck true only 1 to 5 pass; with false, 1 to 6 pass. && binds tighter than ||,
        // so the justCheck test applies to 6 alone.
        return !justCheck && issueType == 6 || issueType == 1 || issueType == 2 || issueType == 3 || issueType == 4 || issueType == 5;
    }
}
