package anomaly;

import java.util.ArrayList;

/**
 * Apps listed for extreme battery saving, cached for this process while the battery screens are
 * open; the battery screen clears and drops the cache when it is destroyed.
 */
public final class EbsAppsListAdapter {
    public static ArrayList<Object> cachedApps;

    private EbsAppsListAdapter() {
    }
}
