package com.samsung.android.sm.smartmanageredge.service;

import com.samsung.android.sm.opt.score.ScoreObserver;

/** Takes a fix's result into the score service and counts the wait down once. */
final class ScoreObserverImpl implements ScoreObserver {
    private final SMEdgeScoreManagerService service;

    ScoreObserverImpl(SMEdgeScoreManagerService service) {
        this.service = service;
    }

    @Override
    public void onManualFixCompleted(int type, int score) {
        service.manualFixType = type;
        service.manualFixScore = score;
        if (service.fixLatch != null) {
            service.fixLatch.countDown();
        }
    }
}
