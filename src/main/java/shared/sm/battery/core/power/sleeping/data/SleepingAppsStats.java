package shared.sm.battery.core.power.sleeping.data;

import android.content.Context;

import com.samsung.android.sm.common.utils.RestrictionManager;

import java.util.List;

/**
 * How many apps are in each sleeping list of the restriction service: sleeping (type 1), deep
 * sleeping (type 0) and never sleeping (type 3).
 */
public class SleepingAppsStats {
    private final RestrictionManager restrictionManager;

    public SleepingAppsStats(Context context) {
        this.restrictionManager = new RestrictionManager(context);
    }

    /** The counts of the sleeping, deep sleeping and never sleeping apps, in that order; a list the service can't give counts 0. */
    public int[] getCounts() {
        return new int[]{count(1), count(0), count(3)};
    }

    private int count(int type) {
        List list = restrictionManager.getRestrictedList(type);
        return list == null ? 0 : list.size();
    }
}
