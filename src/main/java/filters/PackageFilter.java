package filters;

import android.content.Context;

import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.HashMap;

import app.evtalor.EvtaLor;

/**
 * Package filter of type 1003 (the auto optimization clean). The processes reaching it were
 * already sorted by the collector, so every entry is kept: the result is a new map holding all
 * of the given entries.
 */
public final class PackageFilter implements EvtaLor {
    @Override
    public HashMap<PkgUid, AppData> filterRestrictable(Context context, HashMap<PkgUid, AppData> pkgs) {
        return new HashMap<>(pkgs);
    }
}
