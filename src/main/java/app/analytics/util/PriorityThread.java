/*
 * A thread built by TaskThreadFactory that takes the factory's priority and prepares a Looper
 * before running its task.
 */
package app.analytics.util;

import android.os.Looper;
import android.os.Process;

public final class PriorityThread extends Thread {
    public final TaskThreadFactory factory;

    public PriorityThread(TaskThreadFactory threadFactory, Runnable runnable, String name) {
        super(runnable, name);
        this.factory = threadFactory;
    }

    @Override
    public final void run() {
        // setThreadPriority acts on the calling thread, so it has to be called here inside run, on
        // the new thread.
        Process.setThreadPriority(this.factory.priority);
        // Prepares a Looper so the task can create Handlers on this thread. The loop itself is not
        // started here.
        Looper.prepare();
        super.run();
    }
}
