/*
 * Returns a filtered map of PkgUid to AppData; EvtaLorManager picks the implementation and calls
 * it.
 */
package app.evtalor;

import android.content.Context;

import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.HashMap;

public interface EvtaLor {
    HashMap<PkgUid, AppData> filterRestrictable(Context context, HashMap<PkgUid, AppData> pkgs);
}
