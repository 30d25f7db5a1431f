package com.samsung.android.sm.service;

import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.sm.score.model.optimisation.callback.OptimisationListener;

/** Records the finished auto optimization and stops the service. */
final class AutoOptimizationListener implements OptimisationListener {
    private final AutoOptimizationService service;

    AutoOptimizationListener(AutoOptimizationService service) {
        this.service = service;
    }

    @Override
    public void onOptimisationCompleted() {
        new EventLogger(service.getApplicationContext()).log(AutoOptimizationService.class.getSimpleName(),
                "Auto Optimization done", System.currentTimeMillis());
        service.stopSelf();
    }
}
