/*
 * A ThreadFactory that makes one PriorityThread per task, numbered from zero, under a fixed name
 * prefix and with a priority the threads read back from the factory.
 */
package app.analytics.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskThreadFactory implements ThreadFactory {
    public final String namePrefix = "AlreTo-TaskRunner";
    public final int priority = 10;
    public final AtomicInteger threadCount = new AtomicInteger();


    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement gives each call its own number even across threads, so names run
        // AlreTo-TaskRunner-0, -1, -2. The thread is returned unstarted.
        PriorityThread thread = new PriorityThread(this, runnable, this.namePrefix + "-" + this.threadCount.getAndIncrement());
        return thread;
    }
}
