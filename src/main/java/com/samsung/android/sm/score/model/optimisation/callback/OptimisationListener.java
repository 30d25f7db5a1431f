package com.samsung.android.sm.score.model.optimisation.callback;

/** Told when an optimisation run that {@code Optimizer.prepare} set up has finished. */
public interface OptimisationListener {
    void onOptimisationCompleted();
}
