/*
 * Chooses one package filter by a numeric type code and applies it to a package map. Codes 1001,
 * 1002, 1003 and 1005 each build a different filter; 1005 wraps a RestrictableFilter backed by an
 * AppRestrictUtil for the same context. Any other code leaves no filter, and filterPackages then
 * returns the input map itself.
 */
package app.evtalor;

import android.content.Context;

import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.util.SemLog;

import java.util.HashMap;
import java.util.Map;

import app.powermode.TaggedHandler;
import app.suggestion.AdaptiveProtectionSuggestionTask;
import app.suggestion2.AdaptiveProtectionSuggestionConfig;

import filters.PackageFilter;

public final class EvtaLorManager {
    public final Context context;
    public final EvtaLor filter;

    public EvtaLorManager(Context context, int type) {
        this.context = context;
        switch (type) {
            case 1001:
                this.filter = new AdaptiveProtectionSuggestionTask();
                break;
            case 1002:
                this.filter = new AdaptiveProtectionSuggestionConfig();
                break;
            case 1003:
                this.filter = new PackageFilter();
                break;
            case 1005:
                {
                    RestrictableFilter restrictableFilter = new RestrictableFilter();
                    restrictableFilter.appRestrictUtil = new AppRestrictUtil(context);
                    this.filter = new TaggedHandler(25, restrictableFilter);
                    break;
                }
            default:
                this.filter = null;
                break;
        }
    }

    /**
     * pkgs must be non-null, because its size is logged before anything else. With a filter, the
     * result is whatever map the filter returns, which may be a new one.
     */
    public final Map filterPackages(HashMap pkgs) {
        SemLog.d("DC.EvtaLorManager", "pkgInfoMap size:" + pkgs.size());
        Map result = pkgs;
        if (filter != null) {
            result = filter.filterRestrictable(context, pkgs);
        }
        return result;
    }
}
