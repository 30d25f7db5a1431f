package app.anomaly;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import anomaly.AnomalyFilter;

/**
 * The anomaly caches a history parse reads through: load readies the hide filter and an empty
 * list of the packages found hidden, which the caller clears when it is done.
 */
public final class AnomalyCache {
    public static List cachedList;

    private AnomalyCache() {
    }

    public static void load(Context context) {
        AnomalyFilter.init(context.getApplicationContext());
        cachedList = new ArrayList();
    }

    /** The reason an app's anomaly is hidden, 0 when it is shown; a hidden package is kept in the list. */
    public static int getHideReason(Context context, int anomalyType, int uid, String packageName, int flags) {
        int reason = AnomalyFilter.getHideReason(context, anomalyType, uid, packageName, flags);
        if (reason != 0 && cachedList != null) {
            cachedList.add(packageName);
        }
        return reason;
    }
}
