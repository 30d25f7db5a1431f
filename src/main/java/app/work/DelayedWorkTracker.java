/*
 * Keeps the work scheduler, runnable scheduler and logger passed to its constructor, along with a
 * HashMap of runnables that starts empty.
 */
package app.work;

import java.util.HashMap;

import app.bridge.MultiTypeDelegate;

import n6.o_2;
import n6.p_2;

public final class DelayedWorkTracker {
    public static final String TAG = o_2.f("DelayedWorkTracker");
    public final WorkScheduler mAlarmManager;
    public final MultiTypeDelegate mRunnableScheduler;
    public final p_2 mLogger;
    public final HashMap mRunnables;

    public DelayedWorkTracker(WorkScheduler workScheduler, MultiTypeDelegate multiTypeDelegate, p_2 logger) {
        this.mAlarmManager = workScheduler;
        this.mRunnableScheduler = multiTypeDelegate;
        this.mLogger = logger;
        this.mRunnables = new HashMap<>();
    }
}
