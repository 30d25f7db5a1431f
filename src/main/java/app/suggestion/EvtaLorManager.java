/*
 * Picks one EvtaLor filter from a type code at construction and applies it to an app map on
 * request. Codes 1001, 1002, 1003 and 1005 each get their own filter; for 1005 an
 * AppRestrictionFilter is given an AppRestrictUtil and wrapped in DelegatingHolder. Any other code
 * leaves the filter null.
 */
package app.suggestion;

import app.excepted.ui.DelegatingHolder;

import android.content.Context;

import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.util.SemLog;

import java.util.HashMap;
import java.util.Map;

import filters.DefaultFilter;

public final class EvtaLorManager {
    public final Context context;
    public final EvtaLor filter;

    public EvtaLorManager(Context context, int type) {
        this.context = context;
        switch (type) {
            case 1001:
                this.filter = new SuggestionWorkerConfig(0);
                break;
            case 1002:
                this.filter = new TestSuggestionWorkerConfig();
                break;
            case 1003:
                this.filter = new DefaultFilter(0x1c);
                break;
            case 1005:
                AppRestrictionFilter appRestrictionFilter = new AppRestrictionFilter();
                appRestrictionFilter.restrictUtil = new AppRestrictUtil(context);
                this.filter = new DelegatingHolder(appRestrictionFilter);
                break;
            default:
                this.filter = null;
                break;
        }
    }

    public final Map filterPackages(HashMap appDataMap) {
        SemLog.d("DC.EvtaLorManager", "pkgInfoMap size:" + appDataMap.size());
        EvtaLor evtaLor = filter;
        // With no filter the very same map object is returned, not a copy, so later changes to the
        // result also change the caller's map.
        return evtaLor != null ? evtaLor.filterApps(context, appDataMap) : appDataMap;
    }
}
