/*
 * Runnable that collects running packages through the factory, measures their memory and passes
 * the map to the cache task's update. The steps run in that order, so the map already carries
 * memory figures when update receives it.
 */
package app.selnetia;

import java.util.Map;

public final class BackgroundAppLoadTask implements Runnable {

    public final int mode;
    public final BackgroundRunningAppFactory factory;
    public final AppCacheTask cacheTask;


    public BackgroundAppLoadTask(BackgroundRunningAppFactory factory, AppCacheTask cacheTask, int mode) {
        this.mode = mode;
        this.factory = factory;
        this.cacheTask = cacheTask;
    }

    @Override
    public void run() {
        int i = this.mode;
        BackgroundRunningAppFactory facture = factory;
        AppCacheTask task = cacheTask;

        // Mode 0 collects with 1004 and every other mode with 1000. The two branches differ only
        // in that value.
        switch (i) {
            case 0:
                Map uidMap = facture.collectProcesses(1004);
                facture.updateMemoryUsage(uidMap);
                task.update(uidMap);
                return;
            default:
                Map appMap = facture.collectProcesses(1000);
                facture.updateMemoryUsage(appMap);
                task.update(appMap);
                return;
        }
    }
}
