package com.samsung.android.sm.service;

/** The auto optimization service's worker-thread job: runs the optimiser it prepared. */
final class AutoOptimizationTask implements Runnable {
    private final AutoOptimizationService service;

    AutoOptimizationTask(AutoOptimizationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.optimizer.optimise();
    }
}
