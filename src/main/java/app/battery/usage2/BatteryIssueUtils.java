package app.battery.usage2;

import com.samsung.android.sm.battery.entity.BatteryIssueEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class BatteryIssueUtils {
    public static final BatteryIssueDefaults DEFAULT_STATE = new BatteryIssueDefaults(false, 0, 0L, false, false);

    /**
     * Keys are packageName + "_" + issueType; for example, package "x" with issue type 2 gives "x_2". Null
     * elements are skipped, and a later element with the same key replaces the earlier one. Every
     * non-null element must be a BatteryIssueEntity.
     */
    public static HashMap indexByNameAndCode(List list) {
        HashMap hashMap = new HashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            BatteryIssueEntity entity = (BatteryIssueEntity) it.next();
            if (entity != null) {
                hashMap.put(entity.packageName + "_" + entity.issueType, entity);
            }
        }
        return hashMap;
    }
}
