/*
 * Keeps time limiters and listeners in two maps keyed by work id, both guarded by one lock.
 * stopTimer drops both entries for an id.
 */
package app.work3;

import java.util.HashMap;

import app.monitor.WorkGenerationalId;
import app.bridge.MultiTypeDelegate;
import app.work.Logger2;

public final class WorkTimer
{
    public static final String TAG = Logger2.tagWithPrefix("WorkTimer");

    /**
     * Guards both maps, so a limiter and its listener are removed together.
     */
    public final Object lock;

    public final MultiTypeDelegate scheduler;

    public final HashMap timeLimiters;
    public final HashMap listeners;

    public WorkTimer(MultiTypeDelegate scheduler)
    {
        this.timeLimiters = new HashMap();
        this.listeners = new HashMap();
        this.lock = new Object();

        this.scheduler = scheduler;
    }

    public final void stopTimer(WorkGenerationalId workId)
    {
        synchronized (this.lock)
        {
            // The listener is removed only when a limiter was present. Stopping an unknown id
            // changes nothing and logs nothing.
            TimeLimiter timer = (TimeLimiter) this.timeLimiters.remove(workId);

            if (timer != null)
            {
                String TAG = WorkTimer.TAG;

                Logger2 logger = Logger2.get();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Stopping timer for ");
                stringBuilder.append(workId);
                String string = stringBuilder.toString();

                logger.debug(TAG, string);

                this.listeners.remove(workId);
            }
        }
    }
}
