package com.samsung.android.sm.smartmanageredge.service;

import com.samsung.android.sm.opt.score.ScoreCallback;

import java.util.ArrayList;

/** Takes a scan's result into the score service, reports it to the edge service and ends the wait. */
final class ScoreCallbackImpl implements ScoreCallback {
    private final SMEdgeScoreManagerService service;

    ScoreCallbackImpl(SMEdgeScoreManagerService service) {
        this.service = service;
    }

    @Override
    public void onScanCompleted(int score, ArrayList<String> batteryDrainingApps, ArrayList<String> malwareApps,
            ArrayList<String> crashedApps) {
        service.scanScore = score;
        service.batteryDrainingApps = batteryDrainingApps;
        service.malwareApps = malwareApps;
        service.crashedApps = crashedApps;
        service.handleScanComplete2();
        if (service.scanLatch != null) {
            service.scanLatch.countDown();
        }
    }
}
