package app.battery.usage2;

import com.samsung.android.sm.battery.entity.BatteryIssueEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.battery5.BaseMetrics;

public abstract class BatteryIssueUtils {
    public static final BatteryIssueDefaults DEFAULT_STATE = new BatteryIssueDefaults(false, 0, 0L, false, false);

    /**
     * Keys are name + "_" + priority; for example, name "x" with priority 2 gives "x_2". Null
     * elements are skipped, and a later element with the same key replaces the earlier one. Every
     * non-null element must be a BatteryIssueEntity.
     */
    public static HashMap indexByNameAndCode(List list) {
        HashMap hashMap = new HashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            BaseMetrics baseMetrics = (BatteryIssueEntity) it.next();
            if (baseMetrics != null) {
                hashMap.put(baseMetrics.name + "_" + baseMetrics.priority, baseMetrics);
            }
        }
        return hashMap;
    }
}
