package com.samsung.android.sm.battery.system.scpmdata;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs one policy task on a background thread. */
public final class PolicyTaskRunner {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Runnable task;

    private PolicyTaskRunner(Runnable task) {
        this.task = task;
    }

    public static PolicyTaskRunner create(Runnable task) {
        return new PolicyTaskRunner(task);
    }

    public void execute() {
        EXECUTOR.execute(task);
    }
}
