package anomaly;

import android.content.Context;

import com.samsung.android.util.SemLog;

import java.util.HashMap;

/**
 * The reason ids stored with an app's restriction (the "reason" column of the forced app standby
 * table), by index, and the filter-out flags recorded per package while anomalies are filtered.
 */
public final class AnomalyReasons {
    /** Reason ids by index: 1 automatic, 2 user, 4 anomaly, 9 removed by the user, 14 automatic for one app, 15 malicious. */
    public static final String[] reasons = {
            "deleted_from_anomaly_auto",
            "added_from_mars_auto",
            "added_from_user_manual",
            "added_from_anomaly_auto",
            "added_from_anomaly_manual",
            "added_from_anomaly_test",
            "deleted_from_anomaly_manual",
            "deleted_from_mars_auto",
            "deleted_from_policy",
            "deleted_from_user_manual",
            "added_from_policy",
            "added_from_restore",
            "deleted_from_restore",
            "added_from_deep_sleep",
            "added_from_mars_auto_specific",
            "added_from_anomaly_malicious",
    };
    public static final String[] REASONS = reasons;
    public static final String[] labels = reasons;
    public static final String[] names = reasons;
    public static final String[] codes = reasons;
    public static final String[] reasonNames = reasons;
    public static final String[] KEYS = reasons;

    /** Filter-out state of this process: flags and the last detail logged, per package. */
    public static final Cache instance = new Cache();

    /** Cached anomaly results of this process. */
    public static final app.anomaly.AnomalyState state = new app.anomaly.AnomalyState();

    public static final class Cache {
        public HashMap<String, Integer> packages;
        public HashMap<String, String> reasons;
    }

    private AnomalyReasons() {
    }

    /** Adds a filter-out flag to the flags recorded for the package. */
    public static synchronized void addReason(Context context, String packageName, int flag) {
        if (instance.packages == null) {
            instance.packages = new HashMap<>();
        }
        Integer flags = instance.packages.get(packageName);
        instance.packages.put(packageName, (flags == null ? 0 : flags) | flag);
    }

    /** Logs a filter-out event and keeps its detail as the package's last reason. */
    public static synchronized void log(Context context, String event, String packageName, int uid, String detail) {
        if (instance.reasons == null) {
            instance.reasons = new HashMap<>();
        }
        instance.reasons.put(packageName, detail);
        SemLog.i("DC.AnomalyReasons", event + " : " + packageName + " / " + uid + " / " + detail);
    }
}
