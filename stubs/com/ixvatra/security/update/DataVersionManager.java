// Stand-in for the security SDK's scan data version, as its update part names it.
package com.ixvatra.security.update;

public class DataVersionManager {
    private static final DataVersionManager INSTANCE = new DataVersionManager();

    public static DataVersionManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        com.ixvatra.security.core.DataVersionManager.getInstance().refresh();
    }

    public String getDataVersion() {
        return com.ixvatra.security.core.DataVersionManager.getInstance().getDataVersion();
    }
}
