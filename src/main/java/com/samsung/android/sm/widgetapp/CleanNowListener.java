package com.samsung.android.sm.widgetapp;

import com.samsung.android.sm.opt.score.ScoreListener;

/** Keeps the totals of the widget's clean-up and lets the waiting clean task go on. */
final class CleanNowListener implements ScoreListener {
    private final CleanNowWidgetService service;

    CleanNowListener(CleanNowWidgetService service) {
        this.service = service;
    }

    @Override
    public void onCleanFinished(long ramClearedKb, int appsClosed) {
        service.ramCleared = ramClearedKb;
        service.appsClosed = appsClosed;
        if (service.cleanLatch != null) {
            service.cleanLatch.countDown();
        }
    }
}
