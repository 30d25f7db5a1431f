/*
 * Keeps the package entries whose package name appears, ignoring case, in the list from
 * getRestrictableList(0). A new map is returned, and a null list yields an empty map rather than
 * the input. appRestrictUtil must be set before use, as EvtaLorManager does. Each entry scans the
 * whole list.
 */
package app.evtalor;

import android.content.Context;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RestrictableFilter implements EvtaLor {
    public AppRestrictUtil appRestrictUtil;

    @Override
    public final HashMap filterRestrictable(Context context, HashMap pkgs) {
        HashMap result = new HashMap();
		        var appInfos = ((SemAppRestrictionManager) appRestrictUtil).getRestrictableList(0);
		        if (appInfos != null) {
			            for (Map.Entry<PkgUid, AppData> map : (Set<Map.Entry<PkgUid, AppData>>) pkgs.entrySet()) {
				                AppData appData = map.getValue();
				                if (appInfos.stream().anyMatch(c -> c.getPackageName().equalsIgnoreCase(appData.packageName))) {
					                    result.put(map.getKey(), map.getValue());
					                }
				            }
			        }
		        return result;
    }
}
