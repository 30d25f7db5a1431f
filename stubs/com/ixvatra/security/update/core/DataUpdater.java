// Stand-in for the security SDK's data updater: there is no update server here, so a check finds
// no newer data and an update leaves the data as it is; the listener hears both.
package com.ixvatra.security.update.core;

import com.ixvatra.security.update.DataVersionManager;

public class DataUpdater {
    /** Told how a check or an update ended. */
    public interface DataUpdateListener {
        void onCheckFinish(boolean hasNewData, String dataVersion);

        void onUpdateFinish(int result, String dataVersion);
    }

    /** Result of an update that found nothing to download. */
    public static final int RESULT_NO_UPDATE = 0;
    private volatile DataUpdateListener listener;

    public void setListener(DataUpdateListener value) {
        listener = value;
    }

    public void startCheck() {
        new Thread(() -> {
            DataVersionManager.getInstance().refresh();
            DataUpdateListener l = listener;
            if (l != null) {
                l.onCheckFinish(false, DataVersionManager.getInstance().getDataVersion());
            }
        }, "DataUpdater.check").start();
    }

    public void update() {
        new Thread(() -> {
            DataVersionManager.getInstance().refresh();
            DataUpdateListener l = listener;
            if (l != null) {
                l.onUpdateFinish(RESULT_NO_UPDATE, DataVersionManager.getInstance().getDataVersion());
            }
        }, "DataUpdater.update").start();
    }
}
