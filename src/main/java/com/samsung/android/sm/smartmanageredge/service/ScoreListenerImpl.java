package com.samsung.android.sm.smartmanageredge.service;

import com.samsung.android.sm.opt.OptData;
import com.samsung.android.sm.opt.score.ScoreListener;

/**
 * Takes a clean-up's result into the score service: each closed app gives a point back (result
 * type 1000); the edge service hears the fix and the wait ends.
 */
final class ScoreListenerImpl implements ScoreListener {
    private final SMEdgeScoreManagerService service;

    ScoreListenerImpl(SMEdgeScoreManagerService service) {
        this.service = service;
    }

    @Override
    public void onCleanFinished(long ramClearedKb, int appsClosed) {
        OptData data = new OptData();
        data.setVersion(appsClosed);
        service.optDataMap.put(1000, data);
        service.handleAutoFixComplete();
        if (service.cleanLatch != null) {
            service.cleanLatch.countDown();
        }
    }
}
