package com.samsung.android.sm.battery.service;

/**
 * The job's check, run off the main thread; the job is reported finished once it is done.
 */
final class OptimizeCheckRunnable implements Runnable {
    private final BatteryLifeOptimizeJobService service;

    OptimizeCheckRunnable(BatteryLifeOptimizeJobService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.checkBatteryOptimizeStatus(service.context);
        service.jobFinished(service.params, false);
    }
}
