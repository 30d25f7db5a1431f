/*
 * Picks out restricted apps that also hold a device role, and clears a restriction state for
 * packages named in the system contacts config. The constructor first loads candidateApps from
 * BatteryRestrictUtil and then derives roleAssignedApps through getAppsByRole, which reads
 * candidateApps and so must run after it. isNotificationAllowed later compares the sizes of these
 * two lists. buildRestrictionList and applyRestrictions turn Metrics items into RestrictionManager
 * queries and AppRestrictUtil calls, passing the BaseMetrics priority where releaseDeepSleep
 * passes a uid. releaseDeepSleep does not use the two lists.
 */
package app.daltaren;

import app.ui.CandidateFilter;

import android.content.Context;
import android.content.pm.SemUserInfo;
import android.content.res.Resources;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.battery.util.BatteryRestrictUtil;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

import app.util.PkgUtils;

import app.battery5.BaseMetrics;
import app.battery5.ExtendedMetrics;
import app.battery5.Metrics;

import app.compat.BuildVersion;
import app.compat.HiddenApiCompat;

import app.powermode3.PowerModeHandler;

import anomaly.AnomalyReasons;
import com.samsung.android.compat.SemUserManager;

public final class RoleDeepSleepManager {
    public final Context context;
    /**
     * Gates both the list loading in the constructor and the size check in isNotificationAllowed;
     * when false, both lists keep their empty defaults.
     */
    public final boolean legacySdk;
    /**
     * Starts empty rather than null, so isNotificationAllowed can take its size even when loading
     * was skipped or disabled.
     */
    public List roleAssignedApps = new ArrayList();
    public ArrayList candidateApps = new ArrayList();

    public RoleDeepSleepManager(Context context, boolean disableCheck) {
        this.context = context;
        // Role conflict handling only applies up to platform version 170000
        this.legacySdk = BuildVersion.getPlatformInt() <= 170000;

        if (!disableCheck && legacySdk) {
            try {
                this.candidateApps = new BatteryRestrictUtil(context).getRestrictedAppList();
                for (var app : (ArrayList<Metrics>) candidateApps) {
                    SemLog.i("RoleConflictDeepSleepManager",
                            "mCandidateApps pkg:" + ((BaseMetrics) app).name + ", " + ((BaseMetrics) app).priority);
                }
                // Must follow the candidateApps assignment above, because getAppsByRole filters
                // that list and returns an empty list while it is empty.
                this.roleAssignedApps = getAppsByRole();
                for (var app : (List<Metrics>) roleAssignedApps) {
                    SemLog.i("RoleConflictDeepSleepManager",
                            "mRoleAssignedCandidateApps pkg:" + ((BaseMetrics) app).name + ", "
                                    + ((BaseMetrics) app).priority);
                }
            } catch (Exception e) {
                // Both lists are reset together, so a failure in getAppsByRole cannot leave a
                // filled candidate list beside an empty role list, which would make
                // isNotificationAllowed return true.
                this.candidateApps = new ArrayList<>();
                this.roleAssignedApps = new ArrayList<>();
                Log.w("RoleConflictDeepSleepManager", "error", e);
            }
        }
    }

    /**
     * Reads the framework string config_systemContacts by name and returns its package entries in
     * first-seen order without duplicates. It returns an empty list when the id is 0, the lookup
     * throws, or the string is empty. For example " com.a:x ; ;com.b;com.a" yields [com.a, com.b].
     */
    public static List getSystemContactsCandidates() {
        var res = Resources.getSystem();
        int id = res.getIdentifier("config_systemContacts", "string", "android");
        if (id == 0) {
            SemLog.d("RoleConflictDeepSleepManager",
                    "getSystemContactsRoleCandidates: config_systemContacts not found");
            return Collections.EMPTY_LIST;
        }

        String raw;
        try {
            raw = res.getString(id);
        } catch (Resources.NotFoundException e) {
            Log.w("RoleConflictDeepSleepManager",
                    "getSystemContactsRoleCandidates: resource not found", e);
            return Collections.EMPTY_LIST;
        }

        if (TextUtils.isEmpty(raw)) {
            SemLog.d("RoleConflictDeepSleepManager",
                    "getSystemContactsRoleCandidates: empty config_systemContacts");
            return Collections.EMPTY_LIST;
        }

        // Entries are separated by ';'; anything after ':' in an entry is dropped
        var result = new LinkedHashSet();
        for (var part : raw.split(";")) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            part = part.trim();
            if (part.isEmpty()) {
                continue;
            }
            int sep = part.indexOf(':');
            // Only a colon after the first character cuts the entry, so ":x" is kept whole while
            // "com.a:x" becomes "com.a".
            if (sep > 0) {
                part = part.substring(0, sep).trim();
            }
            if (!part.isEmpty()) {
                result.add(part);
            }
        }

        var list = new ArrayList(result);
        Log.i("RoleConflictDeepSleepManager",
                "getSystemContactsRoleCandidates: " + list);
        return list;
    }

    /**
     * Items with timeout 1 get restrict(1, 1, deepOnly, ...), where deepOnly is true only when
     * getName matches reason name 2 or 4; every other item gets restrict(3, 2, true, ...).
     */
    public static void applyRestrictions(AppRestrictUtil util, ArrayList apps) {
        for (var app : (ArrayList<Metrics>) apps) {
            var base = (BaseMetrics) app;
            if (base.timeout == 1) {
                String name = app.getName();
                boolean deepOnly = AnomalyReasons.reasonNames[2].equals(name)
                        || AnomalyReasons.reasonNames[4].equals(name);
                util.restrict(1, 1, deepOnly, base.name, base.priority);
            } else {
                util.restrict(3, 2, true, base.name, base.priority);
            }
        }
    }

    /**
     * Copies each item into an ExtendedMetrics carrying name, priority and getName as label, then
     * asks RestrictionManager about its restriction state.
     */
    public final ArrayList buildRestrictionList(List apps) {
        var manager = new RestrictionManager(context);
        var result = new ArrayList<ExtendedMetrics>();

        for (var app : (List<Metrics>) apps) {
            var base = (BaseMetrics) app;
            var restricted = new ExtendedMetrics();
            restricted.name = base.name;
            restricted.priority = base.priority;
            restricted.label = app.getName();

            // Apps already both background- and doze-restricted are left out of the result
            // entirely.
            if (manager.isBackgroundRestricted(base.priority, base.name)
                    && manager.isDozeRestricted(base.priority, base.name)) {
                continue;
            }

            // Encodes the deep-sleep state as 1 or 0, the same timeout value applyRestrictions
            // branches on.
            restricted.timeout = manager.isDeepSleepRestricted(base.priority, base.name) ? 1 : 0;
            result.add(restricted);
        }
        return result;
    }

    /**
     * For every user and each role in the list, the first holder is resolved to a uid for that
     * user and recorded with the uid in priority. The same package can be added several times,
     * once per role or user. candidateApps is then filtered through a CandidateFilter built over
     * these holders. A null or empty candidate list returns an empty list without any role
     * queries.
     */
    public final List getAppsByRole() {
        var candidates = this.candidateApps;
        if (candidates != null && !candidates.isEmpty()) {
            var roleApps = new ArrayList<Metrics>();
            var userManager = (UserManager) context.getSystemService("user");
            var users = SemUserManager.semGetUsers(userManager);
            var pkgUtils = new PkgUtils(context);

            for (SemUserInfo user : users) {
                int userId = user.getUserHandle().getIdentifier();
                var roles = new ArrayList<>(Arrays.asList(
                        "android.app.role.ASSISTANT",
                        "android.app.role.BROWSER",
                        "android.app.role.DIALER",
                        "android.app.role.SMS",
                        "android.app.role.EMERGENCY",
                        "android.app.role.HOME",
                        "android.app.role.CALL_REDIRECTION",
                        "android.app.role.CALL_SCREENING",
                        "android.app.role.SYSTEM_CONTACTS"));
                // Appended after the fixed list, giving eleven roles checked per user.
                roles.add("android.app.role.NOTES");
                roles.add("android.app.role.WALLET");

                for (var role : roles) {
                    var holders = HiddenApiCompat.getRoleHoldersAsUser(
                            context, role, user.getUserHandle());
                    // Only the first holder of a role counts; an empty holder list or a blank
                    // first name adds nothing.
                    if (!holders.isEmpty() && !TextUtils.isEmpty((CharSequence) holders.get(0))) {
                        int uid = pkgUtils.getAppUid(userId, (String) holders.get(0));
                        var app = new ExtendedMetrics();
                        app.name = (String) holders.get(0);
                        app.priority = uid;
                        roleApps.add(app);
                        SemLog.d("RoleConflictDeepSleepManager",
                                "getAppsByRole - holders.get(0):" + holders.get(0) + ", uid:" + uid);
                    }
                }
            }

            return (List) candidates.stream()
                    .filter(new CandidateFilter(roleApps, 1))
                    .collect(Collectors.toList());
        } else {
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Returns false only on a legacy platform when there are no more candidates than role-assigned
     * apps. For example, 3 candidates and 3 role apps give false, while 4 and 3 give true. Any
     * exception is logged and falls through to true.
     */
    public final boolean isNotificationAllowed() {
        var roleApps = this.roleAssignedApps;
        var candidates = this.candidateApps;
        if (legacySdk) {
            try {
                Log.i("RoleConflictDeepSleepManager",
                        "isNotificationAllowed " + candidates.size() + ", " + roleApps.size());
                if (candidates.size() <= roleApps.size()) {
                    return false;
                }
            } catch (Exception e) {
                Log.w("RoleConflictDeepSleepManager", "error", e);
            }
        }
        return true;
    }

    /**
     * For every config package and every user, the package uid is resolved and its restriction
     * info of type 0 is read. Only entries in state 1 get restrict(0, 0, true, pkg, uid), and each
     * such call is logged and stored as a dump record.
     */
    public final void releaseDeepSleep() {
        var context = this.context;
        try {
            var candidates = getSystemContactsCandidates();
            if (candidates.isEmpty()) {
                SemLog.i("RoleConflictDeepSleepManager",
                        "releaseDeepSleepForRoleApps - no candidate apps found");
                return;
            }

            var userManager = (UserManager) context.getSystemService("user");
            var users = SemUserManager.semGetUsers(userManager);
            var pkgUtils = new PkgUtils(context);
            var restrictUtil = new AppRestrictUtil(context);

            for (var pkg : (List<String>) candidates) {
                for (SemUserInfo user : users) {
                    int uid = pkgUtils.getAppUid(user.getUserHandle().getIdentifier(), pkg);
                    var info = ((SemAppRestrictionManager) restrictUtil)
                            .getRestrictionInfo(0, pkg, uid);
                    // A missing info object is treated like any state other than 1 and skipped.
                    if (info == null || info.getState() != 1) {
                        SemLog.d("RoleConflictDeepSleepManager",
                                "releaseDeepSleepForRoleApps - state off, uniqueId:" + uid + ", pkg:" + pkg);
                        continue;
                    }

                    boolean released = restrictUtil.restrict(0, 0, true, pkg, uid);
                    String msg = "releaseDeepSleepForRoleApps - released:" + released
                            + ", uniqueId:" + uid + ", pkg:" + pkg;
                    Log.i("RoleConflictDeepSleepManager", msg);
                    // A new handler is created for every record written.
                    var handler = new PowerModeHandler(context.getApplicationContext());
                    handler.insertDumpRecord("RoleConflictDeepSleepManager", msg, System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            // A single exception ends the whole pass, so the remaining package and user pairs are
            // not processed.
            Log.w("RoleConflictDeepSleepManager", "releaseDeepSleepForRoleApps error", e);
        }
    }
}
