/*
 * Applies a map of apps to a RamManager's state under ramManager.lock, in one of three modes. Mode
 * 0 builds a new ActiveAppCollector with the computed freed memory and hands it to liveData tagged
 * 1, then keeps it as activeCollector. Mode 1 updates that stored collector after a clean and
 * hands it on tagged 2. Any other mode wraps the map alone in a new collector for resultLiveData.
 * Mode 1 reads activeCollector, so a mode 0 update must have stored one first.
 */
package app.selnetia;

import app.scan2.ActiveAppCollector;
import app.scan2.TaggedValue;
import app.ui.animation.RamManager;
import com.samsung.android.sm.core.data.AppData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import v3.b0_2;
import v3.y_2;

public final class AppCacheTask {
    public final int mode;
    public final RamManager cache;

    public AppCacheTask(RamManager ramManager, int i) {
        this.mode = i;
        this.cache = ramManager;
    }

    public final void update(final Map map) {
        int i = this.mode;
        RamManager ramManager = this.cache;
        switch (i) {
            case 0:
                // Fresh scan result: collect apps, compute freed memory and publish
                synchronized (ramManager.lock) {
                    ActiveAppCollector activeAppCollector = new ActiveAppCollector();
                    HashMap hashMap = new HashMap<>();
                    // hashMap is passed in empty and then becomes the collector's appsMap.
                    long freedMemory = ramManager.computeFreedMemory(map, hashMap);
                    activeAppCollector.appsMap = hashMap;
                    activeAppCollector.freedMemory = freedMemory;
                    Iterator iterator = activeAppCollector.getActiveApps().iterator();
                    boolean allExcluded;
                    // allExcluded stays true only if every active app's uid is in excludedUids,
                    // and an empty app list also gives true. With excluded uids {1001, 1002}, apps
                    // 1001 and 1002 give true, while adding app 1003 gives false.
                    while (true) {
                        if (!iterator.hasNext()) {
                            allExcluded = true;
                            break;
                        }
                        AppData appData = (AppData) iterator.next();
                        if (!((HashSet) ramManager.excludedUids).contains(appData.getUid())) {
                            allExcluded = false;
                            break;
                        }
                    }
                    activeAppCollector.allExcluded = allExcluded;
                    activeAppCollector.setExcludedUids((HashSet) ramManager.excludedUids);
                    ((b0_2) ramManager.liveData).i(new TaggedValue(1, activeAppCollector));
                    // The collector is kept so that a later mode 1 update can change it in place.
                    ramManager.activeCollector = activeAppCollector;
                    return;
                }
            case 1:
                // Clean finished: store the cleaned size and publish the updated collector
                synchronized (ramManager.lock) {
                    ActiveAppCollector collector = (ActiveAppCollector) ramManager.activeCollector;
                    collector.cleanedSize = ((BackgroundRunningAppFactory) ramManager.factory).ramData.cleanedSize;
                    // Freed memory is reset to 0 here because the cleaned amount is now held in
                    // cleanedSize.
                    collector.freedMemory = 0L;
                    collector.appsMap = map;
                    // The snapshot is a shallow clone, so later changes to excludedUids do not
                    // alter it.
                    ramManager.excludedSnapshot = (HashSet) ((HashSet) ramManager.excludedUids).clone();
                    ((ActiveAppCollector) ramManager.activeCollector).setExcludedUids((HashSet) ramManager.excludedUids);
                    ramManager.tracking = true;
                    y_2 liveData = (b0_2) ramManager.liveData;
                    ActiveAppCollector current = (ActiveAppCollector) ramManager.activeCollector;
                    // Tag 2 tells this post apart from the tag 1 post made in mode 0.
                    liveData.i(new TaggedValue(2, current));
                    return;
                }
            default:
                synchronized (ramManager.lock) {
                    ActiveAppCollector activeAppCollector2 = new ActiveAppCollector();
                    activeAppCollector2.appsMap = map;
                    ((b0_2) ramManager.resultLiveData).i(new TaggedValue(1, activeAppCollector2));
                    return;
                }
        }
    }
}
