/*
 * Keeps only the entries of an app map whose package name matches, ignoring case, a package in the
 * restrictable list from the restriction manager. The result is a new map, and the input map is
 * left unchanged.
 */
package app.suggestion;

import android.content.Context;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AppRestrictionFilter implements EvtaLor {
    /**
     * Must be set before filterApps runs; EvtaLorManager sets it right after construction.
     */
    public AppRestrictUtil restrictUtil;

    @Override
    public final HashMap filterApps(Context ctx, HashMap appDataMap) {
        HashMap filtered = new HashMap();

        Collection restrictableApps =
                ((SemAppRestrictionManager) restrictUtil)
                        .getRestrictableList(0);

        // A null list yields an empty map, so no app passes the filter.
        if (restrictableApps == null) {
            return filtered;
        }

        for (Map.Entry entry : (Set<Map.Entry>) appDataMap.entrySet()) {
            AppData appData = (AppData) entry.getValue();
            String packageName = appData.packageName;

            // Scans the whole list for each entry, so the cost is entries times restrictable apps.
            boolean isRestrictable =
                    restrictableApps.stream()
                            .anyMatch(app -> ((SemAppRestrictionManager.RestrictionInfo) app).getPackageName().equalsIgnoreCase(packageName));

            if (isRestrictable) {
                filtered.put((PkgUid) entry.getKey(), (AppData) entry.getValue());
            }
        }

        return filtered;
    }
}
