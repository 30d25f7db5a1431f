package app.suggestion;

import android.content.Context;

import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.HashMap;

/**
 * One filtering strategy, chosen by type code in EvtaLorManager.
 */
public interface EvtaLor {
    HashMap<PkgUid, AppData> filterApps(Context ctx, HashMap<PkgUid, AppData> appDataMap);
}
