/*
 * Checks and carries out an app-issue policy: getLimit gives the issue type, and each entry gives
 * a package name as key and a required version as value. prepare filters the policy down to
 * entries installed for the current user at a matching version, and returns null when nothing is
 * left. execute runs the same filter again and applies the type's action to each target:
 * background restriction, archive request, uninstall, store navigation or force stop. Each outcome
 * is logged and stored as a dump record, and execute returns true only when there was a target and
 * every one succeeded.
 */
package app.dialog;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.battery.ForceStopUtils;
import app.battery.StoreNavigationUtils;
import app.battery.usage.HashUtils;
import app.compat.GlobalCompat;
import app.listeners.ListenerDispatcher;
import app.powermode3.PowerModeHandler;
import app.util.AppManagerUtils;
import app.util.PackageUninstaller;
import app.util.PkgUtils;
import request.RequestEntry;
import request.RequestBuilder;

public final class WelteNoExecutor {
    public final Context mContext;

    public WelteNoExecutor(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.mContext = applicationContext != null ? applicationContext : context;
    }

    /**
     * With z true, types 1 to 5 pass; with z false, types 1 to 6 pass, so type 6 passes prepare
     * but execute turns it down.
     */
    public static boolean isSupportedIssue(int i, boolean z) {
        return z ? i == 1 || i == 2 || i == 3 || i == 4 || i == 5 : i == 6 || i == 1 || i == 2 || i == 3 || i == 4 || i == 5;
    }

    public boolean execute(RequestBuilder requestBuilder) {
        String string;
        // Unsupported types return false before any package is touched.
        if (!isSupportedIssue(requestBuilder.getLimit(), true)) {
            return false;
        }
        int myUserId = GlobalCompat.getMyUserId();
        // Targets are looked up again here rather than taken from the prepared policy.
        ArrayList arrayListFindTargets = findTargets(requestBuilder, myUserId);
        // Without this check an empty list would leave z true and report success.
        if (arrayListFindTargets.isEmpty()) {
            return false;
        }
        boolean z = true;
        Iterator it = arrayListFindTargets.iterator();
        while (it.hasNext()) {
            RequestEntry entry2 = (RequestEntry) it.next();
            String key = entry2.getKey();
            int limit = requestBuilder.getLimit();
            boolean zGoToStore;
            // For type 1, an unknown uid fails and an app already background-restricted counts as
            // success. An app that cannot be restricted fails, and otherwise the restrict result
            // decides.
            if (limit == 1) {
                int appUid = new PkgUtils(this.mContext).getAppUid(myUserId, key);
                if (appUid < 0) {
                    zGoToStore = false;
                } else {
                    AppRestrictUtil appRestrictUtil = new AppRestrictUtil(this.mContext);
                    if (((RestrictionManager) appRestrictUtil).isBackgroundRestricted(appUid, key)) {
                        zGoToStore = true;
                    } else if (!appRestrictUtil.canRestrictApp(appUid, key)) {
                        zGoToStore = false;
                    } else {
                        zGoToStore = appRestrictUtil.restrict(0, 1, true, key, appUid);
                    }
                }
            } else if (limit == 2) {
                try {
                    PackageInstaller packageInstaller = this.mContext.getPackageManager().getPackageInstaller();
                    // Package name and time make the action unique, so each archive request gets
                    // its own PendingIntent rather than reusing an earlier one.
                    String action = "com.samsung.android.sm.ACTION_SCPM_APP_ISSUE_ARCHIVE_STATUS." + key + "." + System.currentTimeMillis();
                    Intent intent = new Intent();
                    intent.setAction(action);
                    intent.setPackage(this.mContext.getPackageName());
                    intent.putExtra("android.intent.extra.UID", myUserId);
                    packageInstaller.requestArchive(key, PendingIntent.getBroadcast(this.mContext, 0, intent, 50331648).getIntentSender());
                    // Success here only means the archive request was submitted without an
                    // exception.
                    zGoToStore = true;
                } catch (Exception e) {
                    SemLog.e("DC.WelteNoExecutor", "requestArchive failed: " + key, e);
                    zGoToStore = false;
                }
            } else if (limit == 3) {
                // Only uninstallable third-party packages are removed; success means
                // uninstallPackage returned without throwing.
                if (AppManagerUtils.isUninstallableThirdParty(this.mContext, new PkgUid(key, myUserId))) {
                    try {
                        PackageUninstaller packageUninstaller = new PackageUninstaller(this.mContext, 1);
                        packageUninstaller.resultListener = new ListenerDispatcher(10, packageUninstaller);
                        packageUninstaller.uninstallPackage(myUserId, key);
                        zGoToStore = true;
                    } catch (Exception e2) {
                        SemLog.e("DC.WelteNoExecutor", "uninstallPackage failed: " + key, e2);
                        zGoToStore = false;
                    }
                } else {
                    Log.i("DC.WelteNoExecutor", "uninstallPackage skip: not uninstallable " + key);
                    zGoToStore = false;
                }
            } else if (limit == 4) {
                if (StoreNavigationUtils.canShowGoToStore(this.mContext, key, myUserId)) {
                    zGoToStore = StoreNavigationUtils.navigateToStore(this.mContext, key, myUserId);
                } else {
                    Log.i("DC.WelteNoExecutor", "goToStore skip: store navigation unavailable " + key);
                    zGoToStore = false;
                }
            } else if (limit != 5) {
                Log.w("DC.WelteNoExecutor", "execute skip: unsupported issueType=" + requestBuilder.getLimit());
                zGoToStore = false;
            } else {
                int appUid2 = new PkgUtils(this.mContext).getAppUid(myUserId, key);
                // Force stop is tried only when the package has a uid for this user.
                zGoToStore = appUid2 >= 0 ? ForceStopUtils.forceStop(this.mContext, key, appUid2) : false;
            }
            Locale locale = Locale.ENGLISH;
            int position = requestBuilder.getPosition();
            // Required version for the log, with null shown as empty.
            String str = entry2.value;
            if (str == null) {
                str = "";
            }
            int limit2 = requestBuilder.getLimit();
            // Maps the type to a readable name for the log line, using unknown for anything
            // outside 1 to 6.
            switch (requestBuilder.getLimit()) {
                case 1:
                    string = "deep_sleep";
                    break;
                case 2:
                    string = "archiving";
                    break;
                case 3:
                    string = "uninstall";
                    break;
                case 4:
                    string = "go_to_store";
                    break;
                case 5:
                    string = "force_stop";
                    break;
                case 6:
                    string = "simple_notice";
                    break;
                default:
                    string = "unknown";
                    break;
            }
            StringBuilder sb = new StringBuilder("policy=");
            sb.append(position);
            sb.append(", pkg=");
            sb.append(key);
            sb.append(", appVersion=");
            sb.append(str);
            sb.append(", issueType=");
            sb.append(limit2);
            sb.append("(");
            // The line reads like policy=3, pkg=com.example.app, appVersion=,
            // issueType=5(force_stop), title=..., result=true.
            HashUtils.appendFourStrings(sb, string, "), title=", requestBuilder.getText(), ", result=");
            sb.append(zGoToStore);
            String string2 = sb.toString();
            new PowerModeHandler(this.mContext).insertDumpRecord("DC.WelteNoExecutor", string2, System.currentTimeMillis());
            Log.i("DC.WelteNoExecutor", string2);
            // Once a target fails the result stays false, but the loop goes on, so every target is
            // still acted on and logged.
            boolean z2 = zGoToStore ? z : false;
            z = z2;
        }
        return z;
    }

    /**
     * Keeps entries with a non-empty key whose package is installed for user i. The requested
     * version must be empty, equal the installed versionName, or be all digits and equal the
     * installed long version code. For example, 120 matches versionName 120 or version code 120,
     * while 1.2.0 can match only the versionName.
     */
    public ArrayList<RequestEntry> findTargets(RequestBuilder requestBuilder, int i) {
        String installedVersionName;
        ArrayList<RequestEntry> arrayList = new ArrayList<>();
        Iterator<RequestEntry> it = requestBuilder.copyEntries().iterator();
        while (it.hasNext()) {
            RequestEntry next = it.next();
            String key = next.getKey();
            if (!TextUtils.isEmpty(key)) {
                String str = next.value;
                if (str == null) {
                    str = "";
                }
                Context context = this.mContext;
                // A null ApplicationInfo means the package is not installed for user i, so the
                // entry is dropped.
                if (new PkgUtils(context).getApplicationInfo(i, key) != null) {
                    if (!TextUtils.isEmpty(str)) {
                        try {
                            // A failed lookup leaves an empty name, which never equals the
                            // non-empty requested version here.
                            installedVersionName = context.getPackageManager().getPackageInfo(key, 131072).versionName;
                            if (installedVersionName == null) {
                                installedVersionName = "";
                            }
                        } catch (Exception e) {
                            SemLog.w("DC.WelteNoExecutor", "getInstalledVersionName failed: " + key, e);
                            installedVersionName = "";
                        }
                        String digitsOnly = "";
                        try {
                            // On failure the code stays empty and so cannot match either.
                            digitsOnly = String.valueOf(context.getPackageManager().getPackageInfo(key, 131072).getLongVersionCode());
                        } catch (Exception e2) {
                            SemLog.w("DC.WelteNoExecutor", "getInstalledVersionCode failed: " + key, e2);
                        }
                        if (!TextUtils.equals(installedVersionName, str) && (!TextUtils.isDigitsOnly(str) || !TextUtils.equals(digitsOnly, str))) {
                            continue;
                        }
                    }
                    arrayList.add(next);
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns null for an unsupported type, a policy without entries, or one with no installed
     * matching targets. Otherwise it returns the builder from RequestBuilder.copy, built with only
     * the targets.
     */
    public RequestBuilder prepare(RequestBuilder requestBuilder) {
        if (!isSupportedIssue(requestBuilder.getLimit(), false)) {
            Log.w("DC.WelteNoExecutor", "skip: unsupported issueType=" + requestBuilder.getLimit());
            return null;
        }
        if (requestBuilder.copyEntries().isEmpty()) {
            Log.i("DC.WelteNoExecutor", "skip: empty packageName");
            return null;
        }
        ArrayList<RequestEntry> arrayListFindTargets = findTargets(requestBuilder, GlobalCompat.getMyUserId());
        if (arrayListFindTargets.isEmpty()) {
            Log.i("DC.WelteNoExecutor", "skip: target package is not installed or version mismatched, policyVersion=" + requestBuilder.getPosition() + ", targetCount=" + requestBuilder.copyEntries().size());
            return null;
        }
        return RequestBuilder.copy(requestBuilder, arrayListFindTargets);
    }
}
