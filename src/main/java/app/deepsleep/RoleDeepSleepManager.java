/*
 * Finds apps that both hold a platform role and sit on the battery restriction list, then changes
 * their deep-sleep restriction state through AppRestrictUtil. When the constructor loads, it
 * fetches the restricted apps into mCandidateApps first and then derives mRoleCandidates, so
 * getRoleCandidates sees the list already loaded. restrictRoleCandidates records each item's
 * restriction state with buildRestrictionList before issuing any restrict call. releaseDeepSleep
 * works apart from these lists, reading package names from the system contacts config and lifting
 * the restriction per user.
 */
package app.deepsleep;

import android.content.Context;
import android.content.pm.SemUserInfo;
import android.content.res.Resources;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;

import anomaly.AnomalyReasons;
import app.analytics.util.AppLabelProvider;
import app.data.AppItem;
import app.data.HeaderItem;
import app.data.ListItem;
import debug.test.TestPreferenceHandler;
import power.AppPowerHelper;
import app.device.DeviceVersion;
import platform.InstalledPackageUtils;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.battery.util.BatteryRestrictUtil;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;
import com.samsung.android.compat.SemUserManager;

public class RoleDeepSleepManager {
    private static final String TAG = "RoleConflictDeepSleepManager";
    /**
     * Apps from BatteryRestrictUtil.getRestrictedAppList; stays an empty list when loading is
     * skipped, the device is not legacy, or the load fails.
     */
    public ArrayList mCandidateApps;
    public final Context mContext;
    /**
     * True when DeviceVersion reports 170000 or lower; the constructor's load and
     * restrictRoleCandidates do nothing otherwise.
     */
    public final boolean mIsLegacy;
    /**
     * Subset of mCandidateApps whose uid matches a current role holder.
     */
    public List mRoleCandidates;

    public RoleDeepSleepManager(Context context, boolean skipLoad) {
        this.mRoleCandidates = new ArrayList();
        this.mCandidateApps = new ArrayList();
        this.mContext = context;
        this.mIsLegacy = DeviceVersion.getVersion() <= 170000;
        if (!skipLoad && this.mIsLegacy) {
            try {
                // Must be assigned before getRoleCandidates below, which reads this field and
                // refetches only when it is null or empty.
                this.mCandidateApps = new BatteryRestrictUtil(context).getRestrictedAppList();
                Iterator it = this.mCandidateApps.iterator();
                while (it.hasNext()) {
                    ListItem listItem = (ListItem) it.next();
                    // Each entry is cast to AppItem for logging; an entry of another type raises
                    // ClassCastException, which the catch turns into empty lists.
                    AppItem appItem = (AppItem) listItem;
                    SemLog.i(TAG, "mCandidateApps pkg:" + appItem.packageName + ", " + appItem.uid);
                }
                this.mRoleCandidates = getRoleCandidates();
                Iterator it2 = this.mRoleCandidates.iterator();
                while (it2.hasNext()) {
                    ListItem listItem3 = (ListItem) it2.next();
                    AppItem appItem2 = (AppItem) listItem3;
                    SemLog.i(TAG, "mRoleAssignedCandidateApps pkg:" + appItem2.packageName + ", " + appItem2.uid);
                }
            } catch (Exception e) {
                // Any failure, whether from the fetch, the role lookup or a cast, leaves both
                // lists empty rather than one filled and one stale.
                this.mCandidateApps = new ArrayList();
                this.mRoleCandidates = new ArrayList();
                Log.w(TAG, "error", e);
            }
        }
    }

    /**
     * Returns package names from the framework string resource config_systemContacts, or an
     * immutable empty list when the resource is missing, empty or unreadable.
     */
    public static List getSystemContactsCandidates() {
        Resources system = Resources.getSystem();
        int identifier = system.getIdentifier("config_systemContacts", "string", "android");
        if (identifier == 0) {
            SemLog.d(TAG, "getSystemContactsRoleCandidates: config_systemContacts not found");
            return Collections.EMPTY_LIST;
        }
        try {
            String config = system.getString(identifier);
            if (TextUtils.isEmpty(config)) {
                SemLog.d(TAG, "getSystemContactsRoleCandidates: empty config_systemContacts");
                return Collections.EMPTY_LIST;
            }
            // Entries are separated by ';' and may carry a ":suffix" after the package name
            LinkedHashSet packageNames = new LinkedHashSet();
            for (String entry : config.split(";")) {
                if (!TextUtils.isEmpty(entry)) {
                    String packageName = entry.trim();
                    if (!packageName.isEmpty()) {
                        // 58 is the code for ':', so only the text before the first colon is kept;
                        // a colon at index 0 fails the > 0 test, so such an entry keeps it.
                        int colonIndex = packageName.indexOf(58);
                        if (colonIndex > 0) {
                            packageName = packageName.substring(0, colonIndex).trim();
                        }
                        if (!packageName.isEmpty()) {
                            packageNames.add(packageName);
                        }
                    }
                }
            }
            // Example: " com.a:x;;com.b ; com.a" gives [com.a, com.b]. The empty entry is skipped
            // and spaces are trimmed. The LinkedHashSet drops the repeated com.a and keeps
            // first-seen order.
            ArrayList candidates = new ArrayList(packageNames);
            Log.i(TAG, "getSystemContactsRoleCandidates: " + candidates);
            return candidates;
        } catch (Resources.NotFoundException e) {
            Log.w(TAG, "getSystemContactsRoleCandidates: resource not found", e);
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Second stage of restrictRoleCandidates, fed by buildRestrictionList. Items with category 1,
     * which marks sleeping apps, get restrict(1, 1, flag). The flag is true only when the item's
     * reason equals entry 2 or 4 of AnomalyReasons.reasons. Every other item gets restrict(3, 2,
     * true).
     */
    public static void applyRestrictions(AppRestrictUtil appRestrictUtil, ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ListItem listItem = (ListItem) it.next();
            AppItem appItem = (AppItem) listItem;
            if (appItem.category == 1) {
                String reason = listItem.getReason();
                String[] strArr = AnomalyReasons.reasons;
                appRestrictUtil.restrict(1, 1, strArr[2].equals(reason) || strArr[4].equals(reason), ((AppItem) listItem).packageName, ((AppItem) listItem).uid);
            } else {
                appRestrictUtil.restrict(3, 2, true, appItem.packageName, appItem.uid);
            }
        }
    }

    /**
     * Issues restrict(3, 1, true) for each candidate's package and uid without checking current
     * state; every entry must be an AppItem.
     */
    public static void restrictCandidates(AppRestrictUtil appRestrictUtil, List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ListItem listItem = (ListItem) it.next();
            appRestrictUtil.restrict(3, 1, true, ((AppItem) listItem).packageName, ((AppItem) listItem).uid);
        }
    }

    public final void restrictRoleCandidates(List list) {
        ArrayList buildRestrictionList;
        if (this.mIsLegacy) {
            try {
                if (!list.isEmpty()) {
                    AppRestrictUtil appRestrictUtil = new AppRestrictUtil(this.mContext);
                    // Built before restrictCandidates runs, so its categories and skips record
                    // each app's state as it was before those restrict calls.
                    buildRestrictionList = buildRestrictionList(list);
                    restrictCandidates(appRestrictUtil, list);
                    applyRestrictions(appRestrictUtil, buildRestrictionList);
                }
            } catch (Exception e) {
                Log.w(TAG, "error", e);
            }
        }
    }

    /**
     * Lists the first holder of each of eleven roles for every user, as HeaderItems carrying the
     * package name and that user's uid. Users form the outer loop and roles the inner one, and
     * nothing is deduplicated. A package holding two roles under two users therefore appears four
     * times.
     */
    public final ArrayList<ListItem> getAppsByRole() {
        ArrayList arrayList = new ArrayList(Arrays.asList("android.app.role.ASSISTANT", "android.app.role.BROWSER", "android.app.role.DIALER", "android.app.role.SMS", "android.app.role.EMERGENCY", "android.app.role.HOME", "android.app.role.CALL_REDIRECTION", "android.app.role.CALL_SCREENING", "android.app.role.SYSTEM_CONTACTS"));
        // Adding works because the Arrays.asList result was copied into an ArrayList; the
        // fixed-size list itself would reject add.
        arrayList.add("android.app.role.NOTES");
        arrayList.add("android.app.role.WALLET");
        ArrayList<ListItem> arrayList2 = new ArrayList<>();
        UserManager userManager = (UserManager) this.mContext.getSystemService("user");
        List<SemUserInfo> users = SemUserManager.semGetUsers(userManager);
        AppLabelProvider appLabelProvider = new AppLabelProvider(this.mContext);
        for (SemUserInfo semUserInfo : users) {
            int semGetIdentifier = semUserInfo.getUserHandle().getIdentifier();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                List<String> holders = InstalledPackageUtils.getRoleHolders(this.mContext, (String) it.next(), semUserInfo.getUserHandle());
                // Roles with no holder or an empty first name are skipped, and later holders of
                // the same role are ignored.
                if (!holders.isEmpty() && !TextUtils.isEmpty(holders.get(0))) {
                    // The uid is resolved against this user's identifier, so each user contributes
                    // its own entry for the same package.
                    int uid = appLabelProvider.getUid(semGetIdentifier, holders.get(0));
                    HeaderItem headerItem = new HeaderItem();
                    headerItem.packageName = holders.get(0);
                    headerItem.uid = uid;
                    arrayList2.add(headerItem);
                    SemLog.d(TAG, "getAppsByRole - holders.get(0):" + holders.get(0) + ", uid:" + uid);
                }
            }
        }
        return arrayList2;
    }

    /**
     * Copies package, uid and reason of each candidate into a new HeaderItem and leaves out apps
     * that are both restricted and user-set. Kept items get category 1 when RestrictionManager
     * reports them sleeping, else 0. Example: a restricted, not user-set, sleeping app is kept
     * with category 1, while a restricted, user-set app is dropped whatever its sleep state.
     */
    public final ArrayList buildRestrictionList(List list) {
        RestrictionManager restrictionManager = new RestrictionManager(this.mContext);
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ListItem listItem = (ListItem) it.next();
            HeaderItem headerItem = new HeaderItem();
            AppItem appItem = (AppItem) listItem;
            headerItem.packageName = appItem.packageName;
            headerItem.uid = appItem.uid;
            headerItem.reason = listItem.getReason();
            AppItem appItem2 = (AppItem) listItem;
            if (!restrictionManager.isRestricted(appItem2.uid, appItem2.packageName) || !restrictionManager.isUserSet(appItem2.uid, appItem2.packageName)) {
                if (restrictionManager.isSleeping(appItem2.uid, appItem2.packageName)) {
                    headerItem.category = 1;
                } else {
                    headerItem.category = 0;
                }
                arrayList.add(headerItem);
            }
        }
        return arrayList;
    }

    /**
     * Keeps the restricted apps whose uid equals any role holder's uid from getAppsByRole. Falls
     * back to a fresh getRestrictedAppList when mCandidateApps is null or empty. Returns an
     * immutable empty list when either side is empty.
     */
    public final List getRoleCandidates() {
        ArrayList appsByRole = getAppsByRole();
        ArrayList arrayList = this.mCandidateApps;
        if (arrayList == null || arrayList.isEmpty()) {
            arrayList = new BatteryRestrictUtil(this.mContext).getRestrictedAppList();
        }
        return (arrayList.isEmpty() || appsByRole.isEmpty()) ? Collections.EMPTY_LIST : (List) arrayList.stream().filter(new CandidateListFilter(appsByRole, 0)).collect(Collectors.toList());
    }

    /**
     * Lifts the restriction for every package named in config_systemContacts under every user,
     * without checking mIsLegacy. With checkReason set, only restrictions whose reason
     * AppPowerHelper.isTargetReason accepts are lifted; without it, the reason is ignored.
     */
    public final void releaseDeepSleep(boolean checkReason) {
        String[] strArr;
        Context context = this.mContext;
        try {
            List<String> candidates = getSystemContactsCandidates();
            if (candidates.isEmpty()) {
                SemLog.i(TAG, "releaseDeepSleepForSystemContactsRoleCandidates - no candidate apps found");
                return;
            }
            UserManager userManager = (UserManager) context.getSystemService("user");
            List<SemUserInfo> semGetUsers = SemUserManager.semGetUsers(userManager);
            AppLabelProvider appLabelProvider = new AppLabelProvider(context);
            AppRestrictUtil appRestrictUtil = new AppRestrictUtil(context);
            for (String packageName : candidates) {
                for (SemUserInfo semUserInfo : semGetUsers) {
                    int userIdentifier = semUserInfo.getUserHandle().getIdentifier();
                    int uid = appLabelProvider.getUid(userIdentifier, packageName);
                    SemAppRestrictionManager.RestrictionInfo restrictionInfo = appRestrictUtil.getRestrictionInfo(0, packageName, uid);
                    if (restrictionInfo != null) {
                        if (!checkReason || AppPowerHelper.isTargetReason(restrictionInfo.getReason())) {
                            // Only state 1 triggers restrict(0, 0, true); its result is logged and
                            // also stored through TestPreferenceHandler.saveDump with the current
                            // time.
                            if (restrictionInfo.getState() == 1) {
                                strArr = new String[1];
                                strArr[0] = "releaseDeepSleepForSystemContactsRoleCandidates - released:" + appRestrictUtil.restrict(0, 0, true, packageName, uid) + ", uniqueId:" + uid + ", pkg:" + packageName;
                                Log.i(TAG, strArr[0]);
                                new TestPreferenceHandler(context.getApplicationContext()).saveDump(TAG, strArr[0], System.currentTimeMillis());
                            } else {
                                SemLog.d(TAG, "releaseDeepSleepForSystemContactsRoleCandidates - state off, uniqueId:" + uid + ", pkg:" + packageName);
                            }
                        } else {
                            SemLog.d(TAG, "!reason packageName:" + packageName);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The try wraps both loops, so one exception stops processing of all remaining
            // packages and users.
            Log.w(TAG, "releaseDeepSleepForSystemContactsRoleCandidates error", e);
        }
    }
}
