package app.suggestion;

import android.content.Context;

import java.util.HashMap;

/**
 * One filtering strategy, chosen by type code in EvtaLorManager.
 */
public interface EvtaLor {
    HashMap filterApps(Context ctx, HashMap appDataMap);
}
