package com.samsung.android.sm.service;

import android.content.Context;

/**
 * The weekly job's work, off the main thread: the status reports, then the abusing-app check; the
 * job is then finished.
 */
final class WeeklyReportTask implements Runnable {
    private final WeeklyBgJobService service;

    WeeklyReportTask(WeeklyBgJobService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Context context = service.getApplicationContext();
        try {
            service.reportAllStatus(context);
            service.runAutoOptimization(context);
        } finally {
            service.jobFinished(service.jobParams, false);
        }
    }
}
