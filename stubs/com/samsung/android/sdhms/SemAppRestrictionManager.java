// Stand-in for the phone platform's app restriction service (sleeping / deep sleeping apps and
// similar). Each (package, uid) holds one record, of one type, in memory for the whole process; an
// app can be restricted while it is installed and not a system app.
package com.samsung.android.sdhms;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SemAppRestrictionManager {
    /** canRestrictWithReason bits: the package is not installed for that uid's user. */
    public static final long REASON_NOT_INSTALLED = 0x1L;
    /** canRestrictWithReason bits: the package is a system app. */
    public static final long REASON_SYSTEM_APP = 0x2L;

    private static final Map<String, Map<AppKey, RestrictionInfo>> STORE = new LinkedHashMap<>();

    private final Context context;

    public SemAppRestrictionManager() {
        this(android.app.ActivityThread.currentApplication());
    }

    public SemAppRestrictionManager(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static class RestrictionInfo {
        private final int type;
        private final int state;
        private final String reason;
        private String packageName;
        private int uid;

        public RestrictionInfo(int type, int state, String reason) {
            this.type = type;
            this.state = state;
            this.reason = reason;
        }

        public int getType() { return type; }
        public int getState() { return state; }
        public String getReason() { return reason; }
        public String getPackageName() { return packageName; }
        public int getUid() { return uid; }

        RestrictionInfo forApp(String pkg, int appUid) {
            RestrictionInfo copy = new RestrictionInfo(type, state, reason);
            copy.packageName = pkg;
            copy.uid = appUid;
            return copy;
        }
    }

    public static class AppRestrictionInfo {
        private final String packageName;
        private final int uid;
        private RestrictionInfo restrictionInfo;

        public AppRestrictionInfo(String packageName, int uid) {
            this.packageName = packageName;
            this.uid = uid;
        }

        public String getPackageName() { return packageName; }
        public int getUid() { return uid; }
        /** The restriction the list it came from holds for the app; null for a new record. */
        public RestrictionInfo getRestrictionInfo() { return restrictionInfo; }
    }

    private static final class AppKey {
        final String pkg;
        final int uid;

        AppKey(String pkg, int uid) {
            this.pkg = pkg;
            this.uid = uid;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof AppKey && ((AppKey) o).uid == uid && Objects.equals(((AppKey) o).pkg, pkg);
        }

        @Override
        public int hashCode() { return Objects.hash(pkg, uid); }
    }

    private static Map<AppKey, RestrictionInfo> table(int type) {
        return STORE.computeIfAbsent(String.valueOf(type), k -> new LinkedHashMap<>());
    }

    public long canRestrictWithReason(int type, String packageName, int uid) {
        if (context == null || packageName == null) return REASON_NOT_INSTALLED;
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfoAsUser(packageName, 0, UserHandle.getUserId(uid));
            return (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? REASON_SYSTEM_APP : 0L;
        } catch (PackageManager.NameNotFoundException e) {
            return REASON_NOT_INSTALLED;
        }
    }

    public boolean canRestrict(int type, String packageName, int uid) {
        return canRestrictWithReason(type, packageName, uid) == 0L;
    }

    public RestrictionInfo getRestrictionInfo(int type, String packageName, int uid) {
        synchronized (STORE) {
            RestrictionInfo info = table(type).get(new AppKey(packageName, uid));
            return info == null ? null : info.forApp(packageName, uid);
        }
    }

    public boolean restrict(int type, int state, boolean isManual, String packageName, int uid) {
        return updateRestrictionInfo(new RestrictionInfo(type, state, isManual ? "manual" : "auto"),
                java.util.Collections.singletonList(new AppRestrictionInfo(packageName, uid)));
    }

    /** Sets the restriction for every listed app, in place of its record of another type; state 0 lifts it. */
    public boolean updateRestrictionInfo(RestrictionInfo info, List appInfoList) {
        if (info == null || appInfoList == null) return false;
        synchronized (STORE) {
            Map<AppKey, RestrictionInfo> t = table(info.getType());
            for (Object o : appInfoList) {
                AppRestrictionInfo app = (AppRestrictionInfo) o;
                AppKey key = new AppKey(app.getPackageName(), app.getUid());
                if (info.getState() == 0) t.remove(key); else { STORE.values().forEach(other -> other.remove(key)); t.put(key, info); }
            }
        }
        return true;
    }

    /** Apps restricted (state 1) under the type. */
    public List<AppRestrictionInfo> getRestrictedList(int type) {
        List<AppRestrictionInfo> result = new ArrayList<>();
        synchronized (STORE) {
            for (Map.Entry<AppKey, RestrictionInfo> e : table(type).entrySet()) {
                if (e.getValue().getState() == 1) result.add(withInfo(e.getKey(), e.getValue()));
            }
        }
        return result;
    }

    /**
     * Every app that holds a restriction record, of any type, then the installed apps of the calling
     * user that can be restricted and hold none (no restriction info).
     */
    public List<AppRestrictionInfo> getAllList() {
        List<AppRestrictionInfo> result = new ArrayList<>();
        java.util.Set<AppKey> listed = new java.util.HashSet<>();
        synchronized (STORE) {
            for (Map<AppKey, RestrictionInfo> t : STORE.values()) {
                for (Map.Entry<AppKey, RestrictionInfo> e : t.entrySet()) {
                    result.add(withInfo(e.getKey(), e.getValue()));
                    listed.add(e.getKey());
                }
            }
        }
        if (context == null) return result;
        for (ApplicationInfo ai : context.getPackageManager().getInstalledApplications(0)) {
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && listed.add(new AppKey(ai.packageName, ai.uid))) {
                result.add(new AppRestrictionInfo(ai.packageName, ai.uid));
            }
        }
        return result;
    }

    /** Installed apps of the calling user that can be restricted under the type. */
    public List<RestrictionInfo> getRestrictableList(int type) {
        List<RestrictionInfo> result = new ArrayList<>();
        if (context == null) return result;
        for (ApplicationInfo ai : context.getPackageManager().getInstalledApplications(0)) {
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
            RestrictionInfo current = getRestrictionInfo(type, ai.packageName, ai.uid);
            RestrictionInfo info = current != null ? current : new RestrictionInfo(type, 0, null).forApp(ai.packageName, ai.uid);
            result.add(info);
        }
        return result;
    }

    private static AppRestrictionInfo withInfo(AppKey key, RestrictionInfo info) {
        AppRestrictionInfo app = new AppRestrictionInfo(key.pkg, key.uid);
        app.restrictionInfo = info.forApp(key.pkg, key.uid);
        return app;
    }

    /** Forgets every restriction (as a fresh device). */
    public static void clearAll() {
        synchronized (STORE) { STORE.clear(); }
    }
}
